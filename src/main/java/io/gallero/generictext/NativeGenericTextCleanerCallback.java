package io.gallero.generictext;

import org.jetbrains.annotations.NotNull;

/**
 * For internal use only
 */
public interface NativeGenericTextCleanerCallback {
    /**
     * Implementations must return a non-null string; the result replaces the given text.
     */
    @NotNull
    String process(@NotNull String text);
}

package io.gallero.generictext;

import org.jetbrains.annotations.NotNull;

/**
 * For internal use only
 */
public interface NativeGenericTextValidationCallback {
    /**
     * The boolean result reports whether the given text passes validation.
     */
    boolean validate(@NotNull String text);
}

/*
 * Logging contract with debug, error, info and warning methods, plus exception and calling-method
 * logging; every tag, message and throwable may be null.
 */
package io.gallero.sdk.util.log;

import org.jetbrains.annotations.Nullable;

/**
 * The SDK's log: tag first, then the message.
 */
public interface Logger {

    void d(@Nullable String tag, @Nullable String message);

    void e(@Nullable String tag, @Nullable String message);

    void i(@Nullable String tag, @Nullable String message);

    void w(@Nullable String tag, @Nullable String warning);

    void logException(@Nullable Throwable e);

    /**
     * Logs the name of the calling method.
     */
    void logMethod();
}

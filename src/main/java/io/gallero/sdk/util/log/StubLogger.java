/*
 * Logger implementation in which every method has an empty body, so debug, info, warning and error
 * messages, exceptions and method traces are all discarded. It accepts null for each argument and
 * can stand wherever a Logger is required.
 */
package io.gallero.sdk.util.log;

import org.jetbrains.annotations.Nullable;

public final class StubLogger implements Logger {
    @Override
    public void d(@Nullable String message, @Nullable String tag) {
    }

    @Override
    public void e(@Nullable String message, @Nullable String tag) {
    }

    @Override
    public void i(@Nullable String message, @Nullable String tag) {
    }

    @Override
    public void logException(@Nullable Throwable e) {
    }

    @Override
    public void logMethod() {
    }

    @Override
    public void w(@Nullable String warning, @Nullable String tag) {
    }
}

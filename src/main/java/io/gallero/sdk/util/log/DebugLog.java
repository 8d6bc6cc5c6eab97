/*
 * Logger backed by Logcat. Each level method forwards to the android.util.Log call of the same
 * level, using the given tag or, if it is null, the package name read once at construction.
 */
package io.gallero.sdk.util.log;

import android.app.Application;
import android.util.Log;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Logger writing to android.util.Log, tagged with the application's package.
 */
public final class DebugLog implements Logger {

    @NotNull private final String appTag;

    public DebugLog(@NotNull Application application) {
        appTag = application.getPackageName();
    }

    private String tag(@Nullable String tag) {
        return tag == null ? appTag : tag;
    }

    @Override
    public void d(@Nullable String tag, @Nullable String message) {
        // String.valueOf turns a null message into the text null rather than passing null on to
        // Log.
        Log.d(tag(tag), String.valueOf(message));
    }

    @Override
    public void e(@Nullable String tag, @Nullable String message) {
        Log.e(tag(tag), String.valueOf(message));
    }

    @Override
    public void i(@Nullable String tag, @Nullable String message) {
        Log.i(tag(tag), String.valueOf(message));
    }

    @Override
    public void w(@Nullable String tag, @Nullable String warning) {
        Log.w(tag(tag), String.valueOf(warning));
    }

    @Override
    public void logException(@Nullable Throwable e) {
        // Uses the package tag and passes the throwable itself, so its stack trace is printed.
        Log.e(appTag, String.valueOf(e), e);
    }

    @Override
    public void logMethod() {
        // [0] getStackTrace, [1] logMethod, [2] the caller
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        // Index 3 is read only when it exists, so a short trace logs nothing.
        if (trace.length > 3) {
            StackTraceElement caller = trace[3];
            Log.d(appTag, caller.getClassName() + "." + caller.getMethodName());
        }
    }
}

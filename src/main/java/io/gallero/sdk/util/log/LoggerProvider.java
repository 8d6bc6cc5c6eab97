/*
 * A static, replaceable logger that any class can read without setup.
 */
package io.gallero.sdk.util.log;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the SDK's logger. Read as {@code LoggerProvider.logger} or {@code getLogger()}; a StubLogger
 * until GalleroSDKInitializer sets one.
 */
public final class LoggerProvider {

    /**
     * Volatile, so a logger installed with setLogger on one thread is seen by reads on every other
     * thread.
     */
    @NotNull
    public static volatile Logger logger = new StubLogger();

    private LoggerProvider() {
    }

    @NotNull
    public static Logger getLogger() {
        return logger;
    }

    public static void setLogger(@NotNull Logger logger) {
        LoggerProvider.logger = logger;
    }
}

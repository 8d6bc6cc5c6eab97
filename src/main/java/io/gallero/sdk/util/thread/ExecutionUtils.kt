/*
 * Main-thread guard: check throws unless the calling thread's Looper is the main Looper.
 */
package io.gallero.sdk.util.thread

import android.os.Looper

object ExecutionUtils {

    /**
     * Throws IllegalStateException when called off the main thread.
     */
    @JvmStatic
    fun ensureMainThread() {
        check(Looper.myLooper() == Looper.getMainLooper()) { "This method must be called on the main thread" }
    }
}

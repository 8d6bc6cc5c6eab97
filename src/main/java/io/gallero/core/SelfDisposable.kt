/*
 * Holds a native object handle that is built on demand and released on the main thread after idle
 * time. Each runDisposing call cancels any pending release, calls ctor if the handle is zero,
 * passes the handle to the callback, and then schedules finalizeNative again. Subclasses supply
 * ctor and dtor.
 */
package io.gallero.core

import android.os.Handler
import android.os.Looper
import java.lang.Runnable

/**
 * Invalidates the pointer [nativeImplPtr]
 * unless [runDisposing] is called again within [DISPOSE_TIMEOUT_MS] msec.
 */
abstract class SelfDisposable {
    private var nativeImplPtr = 0L
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val disposeRunnable by lazy {
        Runnable { finalizeNative() }
    }

    protected fun finalize() {
        finalizeNative()
    }

    internal fun finalizeNative() {
        dtor(nativeImplPtr)
        // Zeroing the handle makes the next runDisposing build a fresh object through ctor.
        nativeImplPtr = 0
    }

    protected fun <T> runDisposing(recognizeFunc: (nativePtr: Long) -> T): T {
        handler.removeCallbacks(disposeRunnable)
        if (nativeImplPtr == 0L) {
            nativeImplPtr = ctor()
        }
        val o = recognizeFunc(nativeImplPtr)
        handler.postDelayed(disposeRunnable, DISPOSE_TIMEOUT_MS)
        return o
    }

    companion object {
        private const val DISPOSE_TIMEOUT_MS = 5000L
    }

    protected abstract fun ctor(): Long
    protected abstract fun dtor(nativePtr: Long)
}

/*
 * Creates daemon threads, which do not keep the JVM alive, each with a set priority and a numbered
 * name, for use by an executor.
 */
package io.gallero.sdk.util.thread

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class BackgroundThreadFactory @JvmOverloads constructor(private val priority: Int = defaultPriority,
                                                        private val threadNamePrefix: String = workerThreadPrefix) : ThreadFactory {

    private val threadCounter = AtomicInteger(0)

    override fun newThread(r: Runnable): Thread {
        val thread = Thread(r)
        thread.priority = priority
        // Numbering starts at 1, giving WORKER_THREAD_1, WORKER_THREAD_2 and so on with the
        // default prefix. The atomic counter keeps names unique when threads are created
        // concurrently.
        thread.name = threadNamePrefix + threadCounter.incrementAndGet()
        thread.isDaemon = true
        return thread
    }

    companion object {
        private const val defaultPriority = 4
        private const val workerThreadPrefix = "WORKER_THREAD_"
    }
}

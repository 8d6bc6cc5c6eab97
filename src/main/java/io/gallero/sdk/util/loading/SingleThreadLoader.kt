/*
 * Runs a loader's doInBackground work on one background thread shared by all instances and hands
 * the result back through a Handler on the thread that built the loader. Each forced load bumps a
 * generation counter, cancels the prior Future and submits a new task. The task posts its result
 * back, and it is delivered only if no newer load or reset happened since. Delivered data is
 * cached and re-sent when loading starts again.
 */
package io.gallero.sdk.util.loading

import android.content.Context
import android.content.Loader
import android.os.Handler
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionException

abstract class SingleThreadLoader<D>(context: Context?) : Loader<D>(context) {

    private val logger: Logger = LoggerProvider.getLogger()
    private var data: D? = null
    private val handler = Handler()
    private var future: Future<*>?
    /**
     * Counts requested loads, so a result from an earlier load is not delivered.
     */
    @Volatile
    private var loadGeneration = 0

    init {
        // The executor lives in the companion object and is created once under the class lock, so
        // loads from every instance queue on one thread.
        synchronized(SingleThreadLoader::class.java) {
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor()
            }
        }

        future = null
    }

    protected abstract fun doInBackground(): D

    private fun dispatchOnLoadComplete(data: D) {
        future = null

        this.data = data

        // Make sure we don't go if we were stopped.
        if (isAbandoned) {
            logger.d("Loader", "Loader was abandoned, not delivering")
        } else if (isStarted) {
            logger.d("Loader", "Delivering new result=$data")
            deliverResult(data)
        } else {
            logger.d("Loader", "Loader was stopped, not delivering")
        }
    }

    override fun onForceLoad() {
        super.onForceLoad()
        try {
            // Bumping the generation before resubmitting makes the handler drop any result still
            // arriving from an older task.
            loadGeneration++
            future?.cancel(true)
            future = executor?.submit(loadDataTask)
        } catch (e: RejectedExecutionException) {
            deliverResult(null)
        }
    }

    override fun onReset() {
        super.onReset()
        loadGeneration++
        future?.cancel(true)
        data = null
        future = null
    }

    override fun onStartLoading() {
        super.onStartLoading()

        if (data != null) {
            deliverResult(data)
        } else if (takeContentChanged() || future == null) {
            forceLoad()
        } else {
            logger.d("OCR", "Doing nothing")
        }
    }

    private val loadDataTask = Runnable {
        // The generation is read when the task starts running, so a load begun at 3 is dropped if
        // a reset moved it to 4.
        val generation = loadGeneration
        val data = doInBackground()

        handler.post {
            if (generation == loadGeneration) {
                dispatchOnLoadComplete(data)
            }
        }
    }

    companion object {
        private var executor: ExecutorService? = null
    }
}

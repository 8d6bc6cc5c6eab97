/*
 * Keeps a scratch directory named composer under the app's cache directory, and clear deletes that
 * directory with all its contents.
 */
package io.gallero.sdk.docprocessing.compose

import android.content.Context

import java.io.File

internal class InternalComposerCache(private val context: Context) : ComposerCache {

    override fun getCacheDir(): File =
            context.cacheDir.resolve(
                    CACHE_DIR_NAME
            )

    override fun clear() {
        getCacheDir().deleteRecursively()
    }

    companion object {
        private const val CACHE_DIR_NAME = "composer"
    }
}

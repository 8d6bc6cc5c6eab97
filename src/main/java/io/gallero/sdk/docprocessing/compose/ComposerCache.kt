/*
 * Composers write scratch files under getCacheDir() and wipe them with clear().
 */
package io.gallero.sdk.docprocessing.compose

import java.io.File

/**
 * A folder for a composer's temporary files.
 */
interface ComposerCache {
    fun getCacheDir(): File

    fun clear()
}

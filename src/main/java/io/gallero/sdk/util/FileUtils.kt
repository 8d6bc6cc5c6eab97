/*
 * Directory helpers that create a folder and its missing parents with mkdirs when it is not
 * already a directory.
 */
package io.gallero.sdk.util

import android.content.Context
import io.gallero.sdk.exceptions.files.blobManager.BlobsDirectoryException
import java.io.File

object FileUtils {

    /**
     * The folder [name] under the app's files directory, made if missing.
     */
    @JvmStatic
    @Throws(BlobsDirectoryException::class)
    fun getAppFilesDirOrShowError(context: Context, name: String): File =
            ensureDir(File(context.filesDir, name))

    /**
     * The folder [name] under [parentPath], made if missing.
     */
    @JvmStatic
    @Throws(BlobsDirectoryException::class)
    fun getFilesDirOrShowError(parentPath: String, name: String): File = ensureDir(File(parentPath, name))

    /**
     * True when [path] is set and names a directory that exists or could be made.
     */
    @JvmStatic
    fun ensureDirExists(path: String?): Boolean {
        // A null or empty path gives false without touching the file system.
        if (path.isNullOrEmpty()) return false
        val dir = File(path)
        // False when the path names a regular file, since isDirectory is false and mkdirs then
        // fails.
        return dir.isDirectory || dir.mkdirs()
    }

    private fun ensureDir(dir: File): File {
        // Throwing instead of returning a flag guarantees the two public getters only return
        // existing directories.
        if (!dir.isDirectory && !dir.mkdirs()) {
            throw BlobsDirectoryException("Could not create the directory ${dir.path}")
        }
        return dir
    }
}

/*
 * Maps blob types to local files under a binaries directory. That directory sits below a custom
 * path from shared preferences, or else below the app's own SDK files directory. OCR blobs live in
 * a tessdata subdirectory and all other blobs sit directly inside it.
 */
package io.gallero.sdk.persistence

import android.app.Application
import android.content.SharedPreferences
import io.gallero.sdk.blob.BlobType
import io.gallero.sdk.util.FileUtils
import java.io.File
import java.io.IOException

class BlobStoreStrategy(
        private val application: Application,
        private val preferences: SharedPreferences
) {

    @get:Throws(IOException::class)
    val binariesDirectory: File
        get() {
            // A missing or empty custom path falls back to "binaries" under the app's
            // "gallero-sdk" files directory. The preference is read again on every access.
            val customFilesPath = preferences.getString("CUSTOM_SDK_FILES_PATH", "")
            return if (customFilesPath.isNullOrEmpty()) {
                val sdkFilesDirectory = FileUtils.getAppFilesDirOrShowError(application, "gallero-sdk").path
                FileUtils.getFilesDirOrShowError(sdkFilesDirectory, BINARIES_DIR_NAME)
            } else {
                FileUtils.getFilesDirOrShowError(customFilesPath, BINARIES_DIR_NAME)
            }
        }

    @get:Throws(IOException::class)
    val ocrDataDirectory: File
        get() = org.apache.commons.io.FileUtils.getFile(binariesDirectory, "tessdata")

    fun getLocalFileFor(blobType: BlobType): File =
            if (blobType.isOcrBlob) {
                org.apache.commons.io.FileUtils.getFile(ocrDataDirectory, blobType.filename)
            } else {
                org.apache.commons.io.FileUtils.getFile(binariesDirectory, blobType.filename)
            }

    private companion object {
        const val BINARIES_DIR_NAME = "binaries"
    }

}

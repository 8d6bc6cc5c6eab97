/*
 * Locates the folder for NFC passport scan images and deletes its contents on request. The folder
 * is resolved again from the default shared preferences on every access.
 */
package io.gallero.sdk.persistence

import android.app.Application
import android.preference.PreferenceManager
import io.gallero.sdk.util.log.LoggerProvider
import java.io.File
import java.io.IOException
import org.apache.commons.io.FileUtils

class NfcPassportFileStorage(private val application: Application) {

    @get:Throws(IOException::class)
    val nfcPassportImagesDirectory: File
        get() {
            // The custom path is used only when ensureDirExists accepts it. Otherwise results go
            // under the app's "gallero-sdk" files directory.
            val customFilesPath = PreferenceManager.getDefaultSharedPreferences(application).getString("CUSTOM_SDK_FILES_PATH", "")
            return  if (!io.gallero.sdk.util.FileUtils.ensureDirExists(customFilesPath)) {
                        val sdkFilesDirectory = io.gallero.sdk.util.FileUtils.getAppFilesDirOrShowError(application, "gallero-sdk").path
                        io.gallero.sdk.util.FileUtils.getFilesDirOrShowError(sdkFilesDirectory, RESULTS_DIR_NAME)
                    } else {
                        io.gallero.sdk.util.FileUtils.getFilesDirOrShowError(customFilesPath, RESULTS_DIR_NAME)
                    }
        }

    /**
     * Deletes the entries inside the directory but not the directory itself. deleteQuietly removes
     * subdirectories recursively and suppresses its own failures. Any exception raised while
     * resolving or listing the directory is logged and never thrown to the caller.
     */
    fun cleanupNfcPassportImagesDirectory() {
        try {
            val dir = nfcPassportImagesDirectory
            dir.listFiles().forEach {
                FileUtils.deleteQuietly(it)
            }
        } catch (ex: Exception) {
            LoggerProvider.getLogger().logException(ex)
        }
    }

    companion object {
        private const val RESULTS_DIR_NAME = "nfc_passport_scan_results"
    }
}

/*
 * Every directory getter resolves the base folder again, so a change to the custom path preference
 * applies to the next lookup. ensureDocumentDirectory gives each document a subfolder named by its
 * id under documents. getDocumentFile places the named file inside that subfolder: id "abc" with
 * name "abc.pdf" gives documents/abc/abc.pdf. DraftPageStorage shares the companion's
 * sdkDirectory.
 */
package io.gallero.sdk.persistence

import android.app.Application
import android.content.SharedPreferences
import io.gallero.sdk.util.FileUtils
import java.io.File
import java.io.IOException

/**
 * Where pages and composed documents are kept: "snapping_pages" and "documents" under the SDK files
 * folder (the custom path set by GalleroSDKInitializer.sdkFilesDirectory, else the app's
 * "gallero-sdk" files folder). It is the SDK's PageStorage.
 */
class DocumentStoreStrategy(
        private val application: Application,
        private val preferences: SharedPreferences,
        pageStorageSettings: PageStorageSettings
) : PageStorageBase(pageStorageSettings) {

    @Throws(IOException::class)
    override fun getPagesDirectory(): File = sdkDirectory(application, preferences, PAGES_DIR_NAME)

    @get:Throws(IOException::class)
    val documentsDirectory: File
        get() = sdkDirectory(application, preferences, DOCUMENTS_DIR_NAME)

    @Throws(IOException::class)
    fun ensureDocumentDirectory(documentId: String): File =
            FileUtils.getFilesDirOrShowError(documentsDirectory.path, documentId)

    @Throws(IOException::class)
    fun getDocumentFile(documentId: String, documentName: String): File =
            File(ensureDocumentDirectory(documentId), documentName)

    companion object {
        private const val PAGES_DIR_NAME = "snapping_pages"
        private const val DOCUMENTS_DIR_NAME = "documents"

        @Throws(IOException::class)
        internal fun sdkDirectory(application: Application, preferences: SharedPreferences, name: String): File {
            val customFilesPath = preferences.getString("CUSTOM_SDK_FILES_PATH", "")
            // Null and "" are both treated as unset, so the default folder is used in either case.
            return if (customFilesPath.isNullOrEmpty()) {
                val sdkFilesDirectory = FileUtils.getAppFilesDirOrShowError(application, "gallero-sdk").path
                FileUtils.getFilesDirOrShowError(sdkFilesDirectory, name)
            } else {
                FileUtils.getFilesDirOrShowError(customFilesPath, name)
            }
        }
    }
}

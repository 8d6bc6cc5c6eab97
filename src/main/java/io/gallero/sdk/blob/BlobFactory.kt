/*
 * Builds the list of blobs, each pairing a local target path with an asset path, that must be
 * copied out of the app's assets for one blob type. For OCR blobs it also adds every language file
 * found in the tessdata assets.
 */
package io.gallero.sdk.blob

import android.content.Context
import io.gallero.sdk.entity.Blob
import io.gallero.sdk.exceptions.files.blobManager.BlobsException
import io.gallero.sdk.persistence.BlobStoreStrategy
import java.io.IOException

/**
 * Lists the blobs of a type as they ship in the app's assets, under "gallero-sdk" (OCR blobs under
 * "gallero-sdk/tessdata", where every language's traineddata file is an OCR_BLOBS blob too).
 */
class BlobFactory(private val context: Context, private val blobStoreStrategy: BlobStoreStrategy) {

    /**
     * An exception is thrown when the blob's asset file is missing.
     */
    @Throws(IOException::class)
    fun getBlobsForType(blobType: BlobType): List<Blob> {
        if (!isAvailableInAssets(blobType)) {
            throw BlobsException("No $blobType blob in the app's assets")
        }
        // The type's own file always comes first in the list.
        val blobs = mutableListOf(Blob(blobStoreStrategy.getLocalFileFor(blobType).path, assetPath(blobType)))
        if (blobType == BlobType.OCR_BLOBS) {
            // The type's own traineddata file is left out here because it is already listed above.
            val languages = context.assets.list(OCR_ASSETS_DIR).orEmpty()
                    .filter { it.endsWith(TRAINEDDATA) && it != blobType.filename }
            languages.forEach {
                // Language files go to the OCR data directory under their asset names.
                blobs += Blob(blobStoreStrategy.ocrDataDirectory.resolve(it).path, "$OCR_ASSETS_DIR/$it")
            }
        }
        return blobs
    }

    /**
     * Lists the parent folder and looks for the name in it. An I/O error counts as unavailable.
     */
    fun isAvailableInAssets(blobType: BlobType): Boolean {
        val path = assetPath(blobType)
        val parent = path.substringBeforeLast('/')
        return try {
            context.assets.list(parent).orEmpty().contains(path.substringAfterLast('/'))
        } catch (e: IOException) {
            false
        }
    }

    /**
     * OCR blobs live under the tessdata folder, and all others directly under gallero-sdk.
     */
    private fun assetPath(blobType: BlobType) =
            (if (blobType.isOcrBlob) OCR_ASSETS_DIR else ASSETS_DIR) + "/" + blobType.filename

    companion object {
        const val ASSETS_DIR = "gallero-sdk"
        const val OCR_ASSETS_DIR = "gallero-sdk/tessdata"
        const val TRAINEDDATA = ".traineddata"
    }
}

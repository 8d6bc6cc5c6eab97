/*
 * Creates draft pages from captured camera images. It wraps the capture parameters in a storage
 * processor configuration that always asks for a document to be created.
 */
package io.gallero.sdk.persistence

import android.graphics.RectF
import io.gallero.sdk.core.contourdetector.PageAspectRatio
import java.io.IOException

class DraftPagesRepository(
    private val pageStorageProcessor: PageStorageProcessor
) {

    private fun createDraftPage(image: ByteArray, configuration: PageStorageProcessor.Configuration) =
        pageStorageProcessor.createDraftPage(image, configuration)

    @Throws(IOException::class)
    fun addTakenPicture(image: ByteArray,
                        imageOrientation: Int,
                        imageScale: Float,
                        requiredAspectRatios: List<PageAspectRatio>,
                        rectOfInterest: RectF,
                        documentImageSizeLimit: PageStorageProcessor.Configuration.Size,
                        pageImageSource: PageImageSource): Page {
        val configuration = PageStorageProcessor.Configuration(
            createDocument = true,
            documentImageSizeLimit = documentImageSizeLimit,
            imageScale = imageScale,
            imageOrientation = imageOrientation,
            requiredAspectRatios = requiredAspectRatios,
            rectOfInterest = rectOfInterest,
            pageImageSource = pageImageSource
        )
        // An OutOfMemoryError from the first attempt leads to exactly one more attempt with the
        // same image and configuration. An error from that second attempt reaches the caller, as
        // does an IOException from either attempt.
        return try {
            createDraftPage(image, configuration)
        } catch (outOfMemoryError: OutOfMemoryError) {
            createDraftPage(image, configuration)
        }
    }

}

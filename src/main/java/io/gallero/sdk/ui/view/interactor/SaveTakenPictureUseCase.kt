/*
 * Stores a full camera capture as a draft page and emits that page once from a cold Flow. Unlike
 * the camera-frame path, the image bytes reach the repository exactly as given, with no format
 * conversion. The page source is picked from how the capture was triggered. imageScale and
 * documentImageSizeLimit have no defaults, so every caller must supply them.
 */
package io.gallero.sdk.ui.view.interactor

import android.graphics.RectF
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.core.contourdetector.PageAspectRatio
import io.gallero.sdk.persistence.DraftPagesRepository
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.persistence.PageImageSource
import io.gallero.sdk.persistence.PageStorageProcessor
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

class SaveTakenPictureUseCase @Inject constructor(
    private val draftSnapRepository: DraftPagesRepository
) {

    /**
     * Stores a picture taken by the camera and emits the resulting page.
     *
     * @param image The source image data.
     * @param captureInfo Contains the image orientation required to display the result image in correct rotation.
     */
    fun saveTakenPicture(
        image: ByteArray,
        captureInfo: CaptureInfo,
        imageScale: Float,
        requiredAspectRatios: List<PageAspectRatio> = PageStorageProcessor.Configuration.DEFAULT().requiredAspectRatios,
        rectOfInterest: RectF = PageStorageProcessor.Configuration.DEFAULT().rectOfInterest,
        documentImageSizeLimit: PageStorageProcessor.Configuration.Size
    ): Flow<Page> = flow {
        // Only the isCapturedAutomatically flag picks the tag: true gives AUTOSNAPPING, and any
        // other capture is MANUAL_SNAP.
        val source = if (captureInfo.isCapturedAutomatically) {
            PageImageSource.AUTOSNAPPING
        } else {
            PageImageSource.MANUAL_SNAP
        }

        // The orientation is read from captureInfo, not from a separate parameter.
        val pageSnap = draftSnapRepository.addTakenPicture(
            image,
            captureInfo.imageOrientation,
            imageScale,
            requiredAspectRatios = requiredAspectRatios,
            rectOfInterest = rectOfInterest,
            documentImageSizeLimit = documentImageSizeLimit,
            pageImageSource = source
        )
        emit(pageSnap)
    }.take(1)
}

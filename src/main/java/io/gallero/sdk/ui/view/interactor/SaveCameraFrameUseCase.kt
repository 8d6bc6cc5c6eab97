/*
 * Turns a raw NV21 camera preview frame into a JPEG and hands it to the draft pages repository as
 * a new page tagged CAMERA_FRAME, emitting that page once from a cold Flow. convertNV21ToJPEG
 * changes the format in memory, and saveCameraFrame calls it inside the flow, so conversion and
 * storage run only on collection. When omitted, the scale, aspect ratios, rect of interest and
 * size limit come from the storage processor's default configuration.
 */
package io.gallero.sdk.ui.view.interactor

import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.YuvImage
import androidx.annotation.VisibleForTesting
import io.gallero.sdk.core.contourdetector.PageAspectRatio
import io.gallero.sdk.persistence.DraftPagesRepository
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.persistence.PageImageSource
import io.gallero.sdk.persistence.PageStorageProcessor
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

class SaveCameraFrameUseCase @Inject constructor(
    private val draftSnapRepository: DraftPagesRepository
) {

    @VisibleForTesting
    internal fun convertNV21ToJPEG(bytes: ByteArray, imageWidth: Int, imageHeight: Int): ByteArray = bytes.let {
        ByteArrayOutputStream().use { out ->
            val yuvImage = YuvImage(it, ImageFormat.NV21, imageWidth, imageHeight, null)
            // The crop rect spans the whole frame, so nothing is cut away. With null strides, a
            // 640x480 frame needs 640*480*3/2 = 460800 bytes of NV21 data.
            yuvImage.compressToJpeg(Rect(0, 0, imageWidth, imageHeight), 100, out)
            out.toByteArray()
        }
    }

    fun saveCameraFrame(
        nv21Image: ByteArray,
        imageWidth: Int,
        imageHeight: Int,
        imageOrientation: Int,
        imageScale: Float = PageStorageProcessor.Configuration.DEFAULT().imageScale,
        requiredAspectRatios: List<PageAspectRatio> = PageStorageProcessor.Configuration.DEFAULT().requiredAspectRatios,
        rectOfInterest: RectF = PageStorageProcessor.Configuration.DEFAULT().rectOfInterest,
        documentImageSizeLimit: PageStorageProcessor.Configuration.Size = PageStorageProcessor.Configuration.DEFAULT().documentImageSizeLimit
    ): Flow<Page> = flow {
        // The JPEG is not rotated in this class; imageOrientation is passed to the repository
        // unchanged, alongside the converted bytes.
        val pageSnap =
            draftSnapRepository.addTakenPicture(
                convertNV21ToJPEG(nv21Image, imageWidth, imageHeight),
                imageOrientation,
                imageScale,
                requiredAspectRatios = requiredAspectRatios,
                rectOfInterest = rectOfInterest,
                documentImageSizeLimit = documentImageSizeLimit,
                pageImageSource = PageImageSource.CAMERA_FRAME
            )
        emit(pageSnap)
    }.take(1)

}

package io.gallero.sdk.camera

import android.graphics.Bitmap
import android.graphics.PointF
import io.gallero.sdk.process.CropOperation
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.process.Operation
import io.gallero.sdk.process.RotateOperation

/**
 * Abstract picture callback.
 *
 * Will be called when a still picture should be taken. You receive the taken picture as Bitmap and additional Info.
 *
 * The resulting bitmap will be rotated and, if a finder rectangle is set, cropped via the rectangle.
 */
abstract class FinderPictureCallback(val imageProcessor: ImageProcessor) : BasePictureCallback {

    override fun onPictureTakenInternal(image: ByteArray, rotation: Int, finderRect: List<PointF>, capturedAutomatically: Boolean) {
        val operations: MutableList<Operation> = ArrayList()
        operations += RotateOperation(rotation)

        // An empty finderRect means no crop, so the whole rotated image is returned.
        if (finderRect.isNotEmpty()) {
            val cropOperation = CropOperation(finderRect)
            operations += cropOperation
        }

        // The result may be null, which is why onPictureTaken accepts a nullable Bitmap.
        val bitmap = imageProcessor.processJpeg(
            image,
            operations,
            forceCpu = true
        )

        // Orientation is reported as 0 because RotateOperation has already applied the rotation to
        // the bitmap.
        onPictureTaken(bitmap, CaptureInfo(0, capturedAutomatically))
    }

    /**
     * Called when a still picture was taken. You receive the taken picture as Bitmap and additional Info.
     */
    abstract fun onPictureTaken(image: Bitmap?, captureInfo: CaptureInfo)
}

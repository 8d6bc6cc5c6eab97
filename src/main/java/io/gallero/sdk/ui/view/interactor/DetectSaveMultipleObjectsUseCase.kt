/*
 * Decodes captured image bytes into a bitmap, rotates it using the capture orientation and runs
 * the multiple-objects detector on the result. Each detected object then becomes its own cropped
 * page. detectAndSave runs these steps in that order and emits the whole page list once. For each
 * object, a separate copy of the full rotated bitmap is stored, and pageProcessor crops that copy
 * to the object's polygon.
 */
package io.gallero.sdk.ui.view.interactor

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import io.gallero.multipleobjectsscanner.MultipleObjectsDetector
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.core.contourdetector.DetectionResult
import io.gallero.sdk.docprocessing.PageProcessor
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.persistence.PageFileStorage
import io.gallero.sdk.persistence.PageImageSource
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.process.RotateOperation

import java.util.Collections

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

class DetectSaveMultipleObjectsUseCase @Inject constructor(private val pageProcessor: PageProcessor,
                                                           private val pageFileStorage: PageFileStorage,
                                                           private val imageProcessor: ImageProcessor,
                                                           private val multipleObjectsDetector: MultipleObjectsDetector)
{
    /**
     * Encodes the image from a byte array into a Bitmap and rotates it
     * according to the scanner's orientation
     */
    private fun encodeAndRotateImage(image: ByteArray, scannerOrientation: Int): Bitmap {
        val bitmap = BitmapFactory.decodeByteArray(image, 0, image.size)
        // The !! throws a NullPointerException if processBitmap returns null, so callers never get
        // a null bitmap.
        return imageProcessor.processBitmap(bitmap, listOf(RotateOperation(scannerOrientation)))!!
    }

    /**
     * Detects all objects on a given image and saves each object as a separate page
     */
    private fun detectObjectsIntoPages(imageBitmap: Bitmap, captureInfo: CaptureInfo): List<Page> {

        // Detection runs on the already rotated bitmap, so each returned polygon is in rotated
        // coordinates.
        val result = multipleObjectsDetector.detectOnBitmap(imageBitmap)

        val objectPages: MutableList<Page> = mutableListOf()
        // Automatic captures are tagged AUTOSNAPPING and all other captures MANUAL_SNAP.
        val imageSource = if (captureInfo.isCapturedAutomatically) PageImageSource.AUTOSNAPPING else PageImageSource.MANUAL_SNAP

        for (detectedObject in result) {
            // The full bitmap is stored once per object. For example, three objects give three
            // stored images and three pages, while zero objects give an empty list and store
            // nothing.
            val imageUuid = pageFileStorage.add(imageBitmap)
            // The page starts with an empty polygon and OK status because the crop polygon goes
            // straight to cropAndRotate.
            val page = Page(pageId = imageUuid,
                    polygon = Collections.emptyList(),
                    detectionStatus = DetectionResult.OK,
                    filter = ImageFilterType.NONE,
                    source = imageSource)
            // Rotation 0 is passed because the bitmap was already rotated in encodeAndRotateImage.
            objectPages.add(pageProcessor.cropAndRotate(page, 0, detectedObject.polygonF))
        }
        return objectPages
    }

    fun detectAndSave(image: ByteArray, captureInfo: CaptureInfo): Flow<List<Page>> = flow {
        // Decoding and detection run only when the flow is collected, in the collector's context.
        val imageBitmap = encodeAndRotateImage(image, captureInfo.imageOrientation)
        val results = detectObjectsIntoPages(imageBitmap, captureInfo)
        emit(results)
    }.take(1)
}

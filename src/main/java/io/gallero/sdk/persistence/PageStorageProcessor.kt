/*
 * Turns a source image into a stored page. storePage rotates and scales the image, writes the
 * original and an optional preview into a new page directory, and can also run contour detection,
 * crop to the found polygon, limit the size and write the document images and their previews.
 * createPage and createDraftPage choose between the final and the draft storage, and their
 * ByteArray overloads decode the image first and recycle it afterwards. finalizeDraftPage moves a
 * draft page directory into the final storage, and the erase methods delete whole directories.
 * Every image write goes through saveBitmapTo, which takes its format and quality from the
 * settings.
 */
package io.gallero.sdk.persistence

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.DetectionResult
import io.gallero.sdk.core.contourdetector.PageAspectRatio
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor
import io.gallero.sdk.process.CropOperation
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.util.PolygonHelper
import io.gallero.sdk.util.bitmap.BitmapUtils
import io.gallero.sdk.util.log.LoggerProvider
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.util.UUID
import kotlin.math.max
import org.apache.commons.io.FileUtils

class PageStorageProcessor(
        private val contourDetector: ContourDetector,
        private val pageStorage: PageStorage,
        private val draftPageStorage: DraftPageStorage,
        private val pageStorageSettings: PageStorageSettings,
        private val imageProcessor: ImageProcessor,
        private val imageFileIOProcessor: ImageFileIOProcessor) {

    private val logger = LoggerProvider.getLogger()

    /**
     * Options for a single storePage call. The defaults give a preview, no document, no size
     * limit, no rotation or scaling, and a rect of interest spanning the unit rectangle.
     */
    data class Configuration(
            val createPreview: Boolean = true,
            val createDocument: Boolean = false,
            val documentImageSizeLimit: Size = Size(),
            val imageScale: Float = 1f,
            val imageOrientation: Int = 0,
            val requiredAspectRatios: List<PageAspectRatio> = arrayListOf(),
            val rectOfInterest: RectF = RectF(0f, 0f, 1f, 1f),
            val pageImageSource: PageImageSource = PageImageSource.UNDEFINED
    ) {

        // Int.MAX_VALUE means no limit. storePage applies the limit only when neither field is
        // Int.MAX_VALUE, so setting just one side has no effect.
        data class Size(val width: Int = Int.MAX_VALUE, val height: Int = Int.MAX_VALUE) : Serializable

        companion object {
            /**
             * JvmStatic lets Java callers write Configuration.DEFAULT() and get a Configuration
             * with every default.
             */
            @JvmStatic
            fun DEFAULT() = Configuration()
        }
    }

    /**
     * Returns a Page with a random UUID id. The caller keeps ownership of srcImage, because every
     * recycle below skips bitmaps that are identical to it.
     */
    private fun storePage(srcImage: Bitmap, configuration: Configuration, storage: PageStorage): Page {
        val pageId = UUID.randomUUID().toString()
        FileUtils.forceMkdir(storage.getPageDir(pageId))

        var oImage = srcImage

        val imageOrientation = configuration.imageOrientation
        // When there is no rotation and the scale is 1, oImage stays the same object as srcImage,
        // and the identity checks before each recycle depend on this.
        if (imageOrientation > 0 || configuration.imageScale != 1f) {
            val matrix = Matrix()
            if (imageOrientation > 0) {
                // The rotation is about the centre, and createBitmap fits the output to the
                // rotated bounds, so a 4000x3000 image turned by 90 comes out as 3000x4000.
                // Orientations of zero or less are ignored.
                matrix.setRotate(imageOrientation.toFloat(), oImage.width / 2f, oImage.height / 2f)
            }
            if (configuration.imageScale != 1f) {
                // postScale runs after the rotation, so with imageScale 0.5 the rotated 3000x4000
                // image becomes 1500x2000.
                matrix.postScale(configuration.imageScale, configuration.imageScale)
            }
            oImage = Bitmap.createBitmap(oImage, 0, 0, oImage.width, oImage.height, matrix, false)
        }

        // save image
        val originalImageFile = storage.getOriginalImage(pageId)
        saveBitmapTo(originalImageFile, oImage)

        // maybe create preview
        if (configuration.createPreview) {
            // The longest side is scaled to previewTargetMax. With a target of 1000, a 4000x3000
            // image gives a factor of 0.25 and a 1000x750 preview. Images smaller than the target
            // are scaled up.
            val scaleFactor: Double = pageStorageSettings.previewTargetMax.toDouble() / max(oImage.height, oImage.width)
            val previewImage = Bitmap.createScaledBitmap(oImage, (oImage.width * scaleFactor).toInt(), (oImage.height * scaleFactor).toInt(), false)
            saveBitmapTo(storage.getOriginalImagePreview(pageId), previewImage)
            // createScaledBitmap can return its input when the size does not change, and the
            // identity check keeps oImage from being recycled while it is still needed.
            if (previewImage !== oImage) previewImage.recycle()
        }

        // When createDocument is false these defaults go into the Page unchanged: nothing detected
        // and the full polygon.
        var detectionResult = DetectionResult.ERROR_NOTHING_DETECTED
        var polygon = PolygonHelper.fullPolygon
        var dImage = oImage
        var dImageCropped: Bitmap? = null

        // maybe create document
        if (configuration.createDocument) {
            // detect polygon
            contourDetector.setRequiredAspectRatios(configuration.requiredAspectRatios)
            contourDetector.setRectOfInterest(configuration.rectOfInterest)
            // A null result from the detector counts as nothing detected.
            detectionResult = contourDetector.detect(dImage) ?: DetectionResult.ERROR_NOTHING_DETECTED
            // For the three error results the polygon stays the full polygon. For any other result
            // the detector's polygon is used, or an empty list if that polygon is null.
            if (detectionResult !== DetectionResult.ERROR_NOTHING_DETECTED && detectionResult !== DetectionResult.ERROR_TOO_DARK && detectionResult !== DetectionResult.ERROR_TOO_NOISY) {
                polygon = contourDetector.polygonF ?: listOf()
            }

            val cropOperation = CropOperation(polygon)

            // An empty or full polygon skips cropping, so the document image is oImage itself.
            dImageCropped = if (polygon.isEmpty() || polygon == PolygonHelper.fullPolygon) {
                dImage
            } else {
                // If the processor returns null, a default Page() is returned at once, and the
                // original and preview files written above stay on disk. dImage is reassigned so
                // that the crop output is recycled further down.
                dImage = imageProcessor.processBitmap(dImage, listOf(cropOperation)) ?: return Page()
                dImage
            }

            if (configuration.documentImageSizeLimit.height != Int.MAX_VALUE && configuration.documentImageSizeLimit.width != Int.MAX_VALUE) {
                // The result replaces dImageCropped, so the size-limited bitmap is the one that is
                // saved, previewed and recycled.
                dImageCropped = BitmapUtils.scaleIfNeeded(dImageCropped, configuration.documentImageSizeLimit.width, configuration.documentImageSizeLimit.height)
            }

            // save cropped document image
            saveBitmapTo(storage.getDocumentImage(pageId), dImageCropped)

            // save cropped document image unfiltered
            saveBitmapTo(storage.getUnfilteredDocumentImage(pageId), dImageCropped)

            // maybe create document preview
            if (configuration.createPreview) {
                val scaleFactor: Double = pageStorageSettings.previewTargetMax.toDouble() / max(dImageCropped.height, dImageCropped.width)
                val previewImage = Bitmap.createScaledBitmap(dImageCropped, (dImageCropped.width * scaleFactor).toInt(), (dImageCropped.height * scaleFactor).toInt(), false)
                // One preview bitmap is written twice, as the filtered and the unfiltered document
                // preview, so both files start out identical.
                saveBitmapTo(storage.getDocumentImagePreview(pageId), previewImage)
                // save document preview unfiltered
                saveBitmapTo(storage.getUnfilteredDocumentImagePreview(pageId), previewImage)
                if (previewImage !== dImageCropped) previewImage.recycle()
            }

            // Each recycle skips srcImage, which belongs to the caller. dImageCropped, dImage and
            // oImage can be the same object when no crop or transform happened.
            if (dImageCropped !== srcImage) dImageCropped.recycle()
            if (dImage !== srcImage) dImage.recycle()
            if (oImage !== srcImage) oImage.recycle()
        }

        // documentImageSizeLimit is copied as given, including Int.MAX_VALUE for no limit.
        return Page(
                pageId = pageId,
                polygon = polygon,
                detectionStatus = detectionResult,
                documentImageSizeLimit = Page.Size(configuration.documentImageSizeLimit.width, configuration.documentImageSizeLimit.height),
                source = configuration.pageImageSource
        )
    }

     /**
      * Deletes the whole draft pages directory. An IOException is logged and not rethrown, so
      * callers get no sign that the delete failed.
      */
     fun eraseAllDraftPagesData() {
        try {
            val pagesDir = draftPageStorage.pagesDirectory
            if (pagesDir.exists() && pagesDir.isDirectory) {
                FileUtils.deleteDirectory(pagesDir)
            }
        } catch (e: IOException) {
            logger.logException(e)
        }

    }

    /**
     * Deletes only this page's directory in draft storage. A directory that does not exist is
     * skipped, and an IOException is only logged.
     */
    fun eraseDraftPageData(page: Page) {
        try {
            val pageDir = draftPageStorage.getPageDir(page.pageId)
            if (pageDir.exists() && pageDir.isDirectory) {
                FileUtils.deleteDirectory(pageDir)
            }
        } catch (e: IOException) {
            logger.logException(e)
        }

    }

    /**
     * Does the same as eraseDraftPageData, but in the final page storage.
     */
    fun erasePageData(page: Page) {
        try {
            val pageDir = pageStorage.getPageDir(page.pageId)
            if (pageDir.exists() && pageDir.isDirectory) {
                FileUtils.deleteDirectory(pageDir)
            }
        } catch (e: IOException) {
            logger.logException(e)
        }
    }

    /**
     * Moves the draft directory to the same page id in final storage. Commons IO moveDirectory
     * throws if the target already exists, and that exception is caught and logged here.
     */
    fun finalizeDraftPage(page: Page) {
        try {
            val pageDir = draftPageStorage.getPageDir(page.pageId)
            val finalPageDir = pageStorage.getPageDir(page.pageId)
            if (pageDir.exists() && pageDir.isDirectory) {
                FileUtils.moveDirectory(pageDir, finalPageDir)
            }
        } catch (e: IOException) {
            logger.logException(e)
        }

    }

    /**
     * Write failures are logged and thrown on, so callers do not take a page as stored without its file.
     */
    fun saveBitmapTo(file: File, bitmap: Bitmap) {
        try {

            // The when covers every CameraImageFormat, so a new enum value will not compile until
            // it is mapped here.
            val compressFormat = with(pageStorageSettings.imageFormat) {
                when (this) {
                    CameraImageFormat.JPG -> Bitmap.CompressFormat.JPEG
                    CameraImageFormat.PNG -> Bitmap.CompressFormat.PNG
                }
            }

            imageFileIOProcessor.writeImage(
                    bitmap,
                    compressFormat,
                    pageStorageSettings.imageQuality,
                    file
            )
        } catch (e: IOException) {
            logger.logException(e)
            throw e
        }
    }

    /**
     * Decodes the bytes with default options and writes the result through saveBitmapTo with the
     * configured format.
     */
    fun saveByteArrayTo(file: File, bitmap: ByteArray) {
        val options = BitmapFactory.Options()
        saveBitmapTo(file, BitmapFactory.decodeByteArray(bitmap, 0, bitmap.size, options))
    }

    /**
     * The decoded bitmap can be recycled right after storePage, because storePage never recycles
     * its source and keeps only files.
     */
    internal fun createDraftPage(srcImage: ByteArray, configuration: Configuration): Page {
        val options = BitmapFactory.Options()
        val bitmap: Bitmap = BitmapFactory.decodeByteArray(srcImage, 0, srcImage.size, options)
        val page = createDraftPage(bitmap, configuration)
        bitmap.recycle()
        return page
    }

    /**
     * Stores the page in draft storage. finalizeDraftPage later moves it into pageStorage.
     */
    internal fun createDraftPage(srcImage: Bitmap, configuration: Configuration): Page {
        return storePage(srcImage, configuration, draftPageStorage)
    }

    internal fun createPage(srcImage: ByteArray, configuration: Configuration): Page {
        val options = BitmapFactory.Options()
        val bitmap = BitmapFactory.decodeByteArray(srcImage, 0, srcImage.size, options)
        val page = createPage(bitmap, configuration)
        bitmap.recycle()
        return page
    }

    /**
     * Stores the page directly in the final pageStorage.
     */
    internal fun createPage(srcImage: Bitmap, configuration: Configuration): Page {
        return storePage(srcImage, configuration, pageStorage)
    }

    /**
     * Scales the longest side to previewTargetMax, writes the preview and returns it. The returned
     * bitmap belongs to the caller.
     */
    fun createPreviewTo(previewFile: File, image: ByteArray): Bitmap {
        val bitmap = BitmapFactory.decodeByteArray(image, 0, image.size)
        val scaleFactor: Double = pageStorageSettings.previewTargetMax.toDouble() / max(bitmap.height, bitmap.width)
        val previewImage = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scaleFactor).toInt(), (bitmap.height * scaleFactor).toInt(), false)
        saveBitmapTo(previewFile, previewImage)
        return previewImage
    }

    /**
     * The returned preview can be the same object as the input bitmap when no resize was needed,
     * so check identity before recycling both.
     */
    fun createPreviewTo(previewFile: File, bitmap: Bitmap): Bitmap {
        val scaleFactor: Double = pageStorageSettings.previewTargetMax.toDouble() / max(bitmap.height, bitmap.width)
        val previewImage = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scaleFactor).toInt(), (bitmap.height * scaleFactor).toInt(), false)
        saveBitmapTo(previewFile, previewImage)
        return previewImage
    }


}

/*
 * Produces a page's DOCUMENT and UNFILTERED_DOCUMENT bitmaps from its stored ORIGINAL image and
 * keeps them consistent with the page's polygon, filter, tunes and rotation. Each public method
 * loads a bitmap from PageFileStorage by pageId and file type, runs a list of Operations through
 * ImageProcessor, and writes the result back under a file type. Each method that returns a Page
 * returns an updated copy instead of changing the one passed in. detectDocument and cropAndRotate
 * create UNFILTERED_DOCUMENT, and applyFilterTunes and generateFilteredPreview throw
 * FileAccessException until that file exists. Detection, crop-and-rotate and rotate also clear the
 * filtered previews, which are derived from the earlier document.
 */
package io.gallero.sdk.docprocessing

import android.graphics.Bitmap
import android.graphics.PointF
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.exceptions.files.FileAccessException
import io.gallero.sdk.exceptions.imageprocessing.BitmapAccessException
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.persistence.PageFileStorage
import io.gallero.sdk.persistence.PageFileStorage.PageFileType
import io.gallero.sdk.process.CropOperation
import io.gallero.sdk.process.FilterOperation
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.process.Operation
import io.gallero.sdk.process.RotateOperation
import io.gallero.sdk.process.TuneOperation
import io.gallero.sdk.util.PolygonHelper
import io.gallero.sdk.util.bitmap.BitmapUtils
import java.io.File
import kotlin.math.abs

/**
 * Holds no state besides the three collaborators, so every result depends only on the Page passed
 * in and the files currently stored for its pageId.
 */
class PageProcessor(
    private val pageFileStorage: PageFileStorage,
    private val contourDetector: ContourDetector,
    private val imageProcessor: ImageProcessor
) {

    /**
     * Returns the page unchanged, with no files written, when the original fails to load or
     * contour detection returns null. It throws FileAccessException when the ORIGINAL file is
     * missing and BitmapAccessException when cropping or scaling yields no bitmap.
     */
    @Throws(FileAccessException::class, BitmapAccessException::class)
    fun detectDocument(page: Page): Page {
        val uri = pageFileStorage.getImageURI(page.pageId, PageFileType.ORIGINAL)
        if (!File(uri.path).exists()) throw FileAccessException("Original image does not exists for this page.")

        var newPage = page
        val image = pageFileStorage.getImage(newPage.pageId, PageFileType.ORIGINAL)
        if (image != null) {
            val detectionResult = contourDetector.detect(image)
            if (detectionResult != null) {
                // Reads the polygon the detector holds after the detect call above, so it must
                // come after detect. A null polygon becomes an empty list.
                val polygon = contourDetector.polygonF ?: emptyList()
                val documentImage = cropFilterRotate(imageProcessor, image, polygon, newPage)
                // Scales only when both width and height limits are set, because Int.MAX_VALUE in
                // either means no limit. A null crop result reaches the elvis and throws on either
                // branch.
                val scaled =
                    if (newPage.documentImageSizeLimit.height != Int.MAX_VALUE && newPage.documentImageSizeLimit.width != Int.MAX_VALUE) {
                        documentImage?.let {
                            BitmapUtils.scaleIfNeeded(
                                it,
                                newPage.documentImageSizeLimit.width,
                                newPage.documentImageSizeLimit.height
                            )
                        }
                    } else {
                        documentImage
                    } ?: throw BitmapAccessException("Unable to scale image")
                // With a filter or tunes set, the unfiltered copy is a fresh crop of the original,
                // without filter, tunes or scaling. With NONE and no tunes, the scaled document
                // bitmap is stored as the unfiltered copy as well.
                val unfiltered = if (newPage.filter != ImageFilterType.NONE || newPage.tunes.isNotEmpty()) {
                    imageProcessor.processBitmap(image, listOf(CropOperation(polygon)))
                } else {
                    scaled
                } ?: throw BitmapAccessException("Unable to crop image")

                // Previews are removed after the new document files are written, because they were
                // generated from the previous unfiltered document.
                pageFileStorage.setImageForId(scaled, newPage.pageId, PageFileType.DOCUMENT)
                pageFileStorage.setImageForId(unfiltered, newPage.pageId, PageFileType.UNFILTERED_DOCUMENT)
                pageFileStorage.removeFilteredPreviewImages(newPage.pageId)

                // Every bitmap is recycled after both files are saved, so any further use of them
                // has to go before this point. With NONE and no tunes, unfiltered and scaled are
                // the same object.
                image.recycle()
                scaled.recycle()
                unfiltered.recycle()
                documentImage?.recycle()

                // The polygon and detection status are stored only when detection succeeded.
                newPage = newPage.copy(
                    polygon = polygon,
                    detectionStatus = detectionResult
                )
            }
        }
        return newPage
    }

    /**
     * Changes only the filter and reuses the page's own tunes and filterOrder.
     */
    @Throws(FileAccessException::class, BitmapAccessException::class)
    fun applyFilter(page: Page, filter: ImageFilterType) =
        applyFilterTunes(page, filter, page.tunes, page.filterOrder)

    /**
     * Re-renders DOCUMENT from the stored UNFILTERED_DOCUMENT, so filters never stack on earlier
     * filtered output. The tunes and filterOrder arguments affect only the pixels, because only
     * the filter is copied onto the returned page. A failed load or failed processing throws
     * BitmapAccessException.
     */
    @Throws(FileAccessException::class, BitmapAccessException::class)
    fun applyFilterTunes(
        page: Page,
        filter: ImageFilterType,
        tunes: List<TuneOperation>,
        filterOrder: Int,
    ): Page {
        var newPage = page

        val uri = pageFileStorage.getImageURI(page.pageId, PageFileType.UNFILTERED_DOCUMENT)
        if (!File(uri.path).exists())
            throw FileAccessException("Unfiltered document image does not exists for this page.")

        val image = pageFileStorage.getImage(page.pageId, PageFileType.UNFILTERED_DOCUMENT)
        if (image != null) {
            val processedImage = imageProcessor.processBitmap(
                image,
                buildOperations(filterOrder, filter, tunes)
            )
            if (processedImage != null) {
                pageFileStorage.setImageForId(processedImage, page.pageId, PageFileType.DOCUMENT)
                newPage = newPage.copy(filter = filter)
                processedImage.recycle()
                return newPage
            }
        }
        throw BitmapAccessException("Unable to apply filter and tunes")
    }

    /**
     * Builds a preview with the page's current tunes and filterOrder.
     */
    @Throws(FileAccessException::class, BitmapAccessException::class)
    fun generateFilteredPreview(
        page: Page,
        filter: ImageFilterType,
    ) = generateFilteredPreview(page, filter, page.tunes, page.filterOrder)

    /**
     * Leaves DOCUMENT untouched. The storage saves the preview keyed by filter and returns it, and
     * this method does not recycle that bitmap, so the caller owns it.
     */
    @Throws(FileAccessException::class, BitmapAccessException::class)
    fun generateFilteredPreview(
        page: Page,
        filter: ImageFilterType,
        tunes: List<TuneOperation>,
        filterOrder: Int,
    ): Bitmap {
        val uri = pageFileStorage.getImageURI(page.pageId, PageFileType.UNFILTERED_DOCUMENT)
        if (!File(uri.path).exists())
            throw FileAccessException("Unfiltered document image does not exists for this page.")

        val image = pageFileStorage.getImage(page.pageId, PageFileType.UNFILTERED_DOCUMENT)
        if (image != null) {
            val processedImage = imageProcessor.processBitmap(
                image,
                buildOperations(filterOrder, filter, tunes),
            )
            if (processedImage != null) {
                val previewImage = pageFileStorage.generateAndSetFilteredPreviewForId(
                    processedImage,
                    page.pageId,
                    filter
                )
                image.recycle()
                processedImage.recycle()
                return previewImage
            }
        }
        throw BitmapAccessException("Unable to generate filtered preview")
    }

    /**
     * degrees counts quarter turns. The method writes UNFILTERED_DOCUMENT as crop plus rotate,
     * then DOCUMENT as crop, filter and tunes, then rotate, with both scaled to the size limit.
     * Finally it rotates ORIGINAL itself and stores the polygon rotated to match the new original.
     */
    @Throws(FileAccessException::class, BitmapAccessException::class)
    fun cropAndRotate(page: Page, degrees: Int, polygon: List<PointF>): Page {
        val uri = pageFileStorage.getImageURI(page.pageId, PageFileType.ORIGINAL)
        if (!File(uri.path).exists()) throw FileAccessException("Original image does not exists for this page.")

        var newPage = page
        val normalizedRotation = normalizeRotation(degrees)

        val croppedAndRotated = pageFileStorage.getImage(newPage.pageId, PageFileType.ORIGINAL)?.let { original ->
            imageProcessor.processBitmap(
                original, listOf(
                CropOperation(polygon),
                RotateOperation(normalizedRotation)
            ))?.let { croppedAndRotatedImage ->
                val scaledCroppedAndRotatedImage = newPage.documentImageSizeLimit.scaleToLimit(
                    croppedAndRotatedImage
                )
                pageFileStorage.setImageForId(
                    scaledCroppedAndRotatedImage,
                    newPage.pageId,
                    PageFileType.UNFILTERED_DOCUMENT
                )
                scaledCroppedAndRotatedImage.recycle()

                // Crops the untouched original a second time so that filter and tunes run before
                // the rotation, in the same order detectDocument uses.
                val filteredCroppedAndRotatedImage = cropFilterRotate(
                    imageProcessor,
                    original, polygon, newPage,
                    normalizedRotation
                ) ?: run {
                    throw BitmapAccessException("Unable to filter")
                }
                val scaledFilteredCroppedAndRotatedImage = newPage.documentImageSizeLimit.scaleToLimit(
                    filteredCroppedAndRotatedImage
                )
                pageFileStorage.setImageForId(
                    scaledFilteredCroppedAndRotatedImage,
                    newPage.pageId,
                    PageFileType.DOCUMENT
                )
                scaledFilteredCroppedAndRotatedImage.recycle()

                // ORIGINAL is rotated only after both crops. The polygon is in the unrotated
                // original's coordinates, so rotating earlier would crop the wrong region.
                rotateAndSave(
                    original,
                    normalizedRotation,
                    newPage.pageId,
                    PageFileType.ORIGINAL,
                    imageProcessor
                )
                original.recycle()
                pageFileStorage.removeFilteredPreviewImages(newPage.pageId)

                newPage = newPage.copy(
                    polygon = if (polygon.isNotEmpty()) PolygonHelper.rotatePolygon(polygon, normalizedRotation)
                    else polygon
                )
            }
        } ?: run {
            throw BitmapAccessException("Unable to crop and rotate")
        }
        return newPage
    }

    /**
     * Rotates ORIGINAL, and rotates DOCUMENT and UNFILTERED_DOCUMENT only when those files exist,
     * so it also works on pages that were never detected. If the original fails to load, that step
     * is skipped without an error.
     */
    @Throws(FileAccessException::class, BitmapAccessException::class)
    fun rotate(page: Page, degrees: Int): Page {
        val uri = pageFileStorage.getImageURI(page.pageId, PageFileType.ORIGINAL)
        if (!File(uri.path).exists()) throw FileAccessException("Original image does not exists for this page.")

        var newPage = page
        val normalizedRotation = normalizeRotation(degrees)
        pageFileStorage.getImage(newPage.pageId, PageFileType.ORIGINAL)?.let { original ->
            rotateAndSave(
                original,
                normalizedRotation,
                newPage.pageId,
                PageFileType.ORIGINAL,
                imageProcessor
            )
            original.recycle()
        }

        val documentUri = pageFileStorage.getImageURI(newPage.pageId, PageFileType.DOCUMENT)
        // Document files exist only after detection or cropping, which is why their presence is
        // checked before loading.
        if (File(documentUri.path).exists()) {
            pageFileStorage.getImage(newPage.pageId, PageFileType.DOCUMENT)?.let {
                rotateAndSave(
                    it,
                    normalizedRotation,
                    newPage.pageId,
                    PageFileType.DOCUMENT,
                    imageProcessor
                )
                it.recycle()
            }
        }

        val unfilteredUri = pageFileStorage.getImageURI(newPage.pageId, PageFileType.UNFILTERED_DOCUMENT)
        if (File(unfilteredUri.path).exists()) {
            pageFileStorage.getImage(newPage.pageId, PageFileType.UNFILTERED_DOCUMENT)?.let {
                rotateAndSave(
                    it,
                    normalizedRotation,
                    newPage.pageId,
                    PageFileType.UNFILTERED_DOCUMENT,
                    imageProcessor
                )
                it.recycle()
            }
        }

        pageFileStorage.removeFilteredPreviewImages(newPage.pageId)

        // The polygon is rotated together with the original so that it still outlines the same
        // region. An empty polygon stays empty.
        newPage = newPage.copy(
            polygon = if (newPage.polygon.isNotEmpty()) PolygonHelper.rotatePolygon(
                newPage.polygon,
                normalizedRotation
            ) else newPage.polygon
        )
        return newPage
    }

    /**
     * Operations run in this order: crop, then the filter and tunes sequence, then rotation. A
     * rotation of 0 adds no RotateOperation, which is the detectDocument case.
     */
    private fun cropFilterRotate(
        processor: ImageProcessor,
        bitmap: Bitmap,
        polygon: List<PointF>,
        page: Page,
        rotation: Int = 0,
    ): Bitmap? {
        val ops: MutableList<Operation> = mutableListOf(CropOperation(polygon))
        ops.addAll(buildOperations(page.filterOrder, page.filter, page.tunes))
        if (rotation != 0) ops.add(RotateOperation(rotation))
        return processor.processBitmap(bitmap, ops)
    }

    // The first filterOrder tunes, then the filter, then the remaining tunes
    private fun buildOperations(
        filterOrder: Int = 0,
        filter: ImageFilterType = ImageFilterType.NONE,
        tunes: List<TuneOperation> = emptyList(),
    ): List<Operation> {
        // For example, tunes [a, b, c] with filterOrder 1 give [a, Filter, b, c], and filterOrder
        // 0 puts every tune after the filter. filterOrder must lie between 0 and tunes.size,
        // because outside that range take or takeLast throws IllegalArgumentException.
        val specificOrder = mutableListOf<Operation>()
        specificOrder.addAll(tunes.take(filterOrder))
        specificOrder.add(FilterOperation(filter))
        specificOrder.addAll(tunes.takeLast(tunes.size - filterOrder))
        return specificOrder
    }

    /**
     * Turns quarter turns into degrees with the sign inverted. For example, 1 gives -90 and then
     * 270, -1 gives 90, 2 gives 180, and 4 gives -360 and then 360. The result therefore lies
     * between 0 and 360 inclusive.
     */
    private fun normalizeRotation(rotation: Int): Int {
        val inverseRotation = -1 * rotation * 90
        return if (inverseRotation < 0) 360 - abs(inverseRotation) % 360 else inverseRotation % 360
    }

    /**
     * Overwrites the file of the given type with a rotated copy and recycles only that copy, so
     * the caller still has to recycle the input. A null result throws BitmapAccessException.
     */
    private fun rotateAndSave(
        image: Bitmap,
        rotation: Int,
        id: String,
        type: PageFileType,
        processor: ImageProcessor,
    ) {
        val rotated = processor.processBitmap(image, listOf(RotateOperation(rotation)))
        if (rotated != null) {
            pageFileStorage.setImageForId(rotated, id, type)
            rotated.recycle()
        } else {
            throw BitmapAccessException("Unable to rotate")
        }
    }

    /**
     * Applies the same rule as detectDocument: the bitmap is scaled only when neither limit is
     * Int.MAX_VALUE, and otherwise the same bitmap is returned.
     */
    private fun Page.Size.scaleToLimit(bitmap: Bitmap): Bitmap {
        return if (height != Int.MAX_VALUE && width != Int.MAX_VALUE)
            BitmapUtils.scaleIfNeeded(bitmap, width, height) else bitmap
    }

}

/*
 * Processes business-card pages in two passes. First each page is optionally auto-rotated by the
 * text orientation detected in its stored document image. Then each resulting page is filtered
 * with Otsu binarization and, if requested, run through OCR. Each result keeps the rotated page
 * rather than the filtered one, next to the OCR output.
 */
package io.gallero.sdk.businesscard

import android.graphics.Bitmap
import io.gallero.sdk.docprocessing.PageProcessor
import io.gallero.sdk.entity.Language
import io.gallero.sdk.ocr.OpticalCharacterRecognizer
import io.gallero.sdk.ocr.process.OcrResult
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.persistence.PageFileStorage
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.textorientation.TextOrientationScanner
import io.gallero.textorientation.model.TextOrientation
import java.io.IOException
import javax.inject.Inject

class DefaultBusinessCardsImageProcessor @Inject constructor(
    private val opticalCharacterRecognizer: OpticalCharacterRecognizer,
    private val pageFileStorage: PageFileStorage,
    private val pageProcessor: PageProcessor,
    private val textOrientationScanner: TextOrientationScanner,
) : BusinessCardsImageProcessor {

    /**
     * Returns the input page unchanged when no document image is stored or the orientation is
     * normal, low-confidence or not recognized. Otherwise it returns the page from
     * pageProcessor.rotate, called with 1, 2 or 3 for a detected 90, 180 or 270 orientation.
     */
    private fun autoRotatePage(page: Page): Page {
        var rotated = page
        val documentImage: Bitmap? = pageFileStorage.getImage(page.pageId, PageFileStorage.PageFileType.DOCUMENT)
        if (documentImage != null) {
            when (textOrientationScanner.recognizeBitmap(documentImage, 0.0f)) {
                TextOrientation.TEXT_ORIENTATION_NOTRECOGNIZED -> {
                }
                TextOrientation.TEXT_ORIENTATION_NORMAL -> {
                }
                TextOrientation.TEXT_ORIENTATION_LOWCONFIDENCE -> {
                }
                TextOrientation.TEXT_ORIENTATION_ROTATED90 -> rotated = pageProcessor.rotate(page, 1)
                TextOrientation.TEXT_ORIENTATION_ROTATED180 -> rotated = pageProcessor.rotate(page, 2)
                TextOrientation.TEXT_ORIENTATION_ROTATED270 -> rotated = pageProcessor.rotate(page, 3)
            }
        }
        return rotated
    }

    @Throws(IOException::class)
    override fun processPages(
        pages: List<Page>,
        ocrLanguages: Set<Language>,
        performOCR: Boolean,
        performAutoRotation: Boolean
    ): List<BusinessCardsImageProcessor.BusinessCardProcessingResult> {

        val realPages = ArrayList<Page>(pages.size)

        // Every page finishes rotation before any filtering or OCR starts, and realPages keeps the
        // input order.
        pages.forEach { page ->
            realPages.add(if (performAutoRotation) autoRotatePage(page) else page)
        }

        val result: ArrayList<BusinessCardsImageProcessor.BusinessCardProcessingResult> = arrayListOf()
        realPages.forEach { realPage ->
            val filteredPage = pageProcessor.applyFilter(realPage, ImageFilterType.OTSU_BINARIZATION)
            val ocrResult: OcrResult? =
                if (performOCR) opticalCharacterRecognizer.recognizeTextFromPages(listOf(filteredPage), ocrLanguages)
                else null
            // The result stores the unfiltered realPage; filteredPage is used only as the OCR
            // input.
            result.add(BusinessCardsImageProcessor.BusinessCardProcessingResult(page = realPage, ocrResult = ocrResult))
        }
        return result
    }

}

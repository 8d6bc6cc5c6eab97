/*
 * Declares the contract for processing business-card pages. Callers pass pages plus OCR and
 * rotation switches, get back pairs of page and OCR result, and may receive an IOException.
 */
package io.gallero.sdk.businesscard

import io.gallero.sdk.entity.Language
import io.gallero.sdk.ocr.process.OcrResult
import io.gallero.sdk.persistence.Page
import java.io.IOException

interface BusinessCardsImageProcessor {

    /**
     * ocrResult is nullable so a result can carry a page without recognized text.
     */
    data class BusinessCardProcessingResult(
        val page: Page,
        val ocrResult: OcrResult?)

    /**
     * Applies filter, OCR (optional) and auto rotation (optional) for each page
     */
    @Throws(IOException::class)
    fun processPages(pages: List<Page>,
                     ocrLanguages: Set<Language> = emptySet(),
                     performOCR: Boolean = true,
                     performAutoRotation: Boolean = true
    ): List<BusinessCardProcessingResult>

}

/*
 * recognizedText joins the page texts with newlines on each read. Pages "a" and "b" give "a\nb",
 * and no pages give an empty string.
 */
package io.gallero.sdk.ocr.process

import io.gallero.sdk.entity.Document
import java.io.File

/**
 * The text recognised on each page, in page order, and the PDF document composed with it (null
 * when none was asked for).
 */
data class OcrResult(
        val sandwichedPdfDocument: Document?,
        val sandwichedPdfDocumentFile: File?,
        val pageTexts: List<String>
) {
    val recognizedText: String
        get() = pageTexts.joinToString("\n")
}

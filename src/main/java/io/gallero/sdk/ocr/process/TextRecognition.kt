/*
 * Builds OcrPerformer objects that turn a bitmap, stored pages or image file URIs into a list of
 * recognized text strings, optionally along with a PDF of the same input. Each public method wraps
 * its work in a lambda given to performer, so the licence is checked when the performer is built.
 * No image is read, no PDF written and no OCR run until recognize is called. Every bitmap goes to
 * OcrEngine with the OCR blobs directory and the chosen language codes.
 */
package io.gallero.sdk.ocr.process

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.docprocessing.DocumentProcessor
import io.gallero.sdk.docprocessing.compose.ComposerFactory
import io.gallero.sdk.docprocessing.compose.PdfConfig
import io.gallero.sdk.docprocessing.compose.PdfRendererUriInput
import io.gallero.sdk.entity.Document
import io.gallero.sdk.entity.DocumentDraft
import io.gallero.sdk.entity.Language
import io.gallero.sdk.ocr.intelligence.StubOcrPerformer
import io.gallero.sdk.persistence.DocumentStoreStrategy
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.persistence.PageFileStorage
import io.gallero.sdk.process.PDFPageSize
import java.io.File

/**
 * Prepares text recognitions of bitmaps, pages or image files, with or without a PDF of them.
 * Without an OCR licence each one is a StubOcrPerformer, which tells the licence error handler.
 */
class TextRecognition(
        private val sapManager: SapManager,
        private val blobManager: BlobManager,
        private val pageFileStorage: PageFileStorage,
        private val documentStoreStrategy: DocumentStoreStrategy,
        private val composerFactory: ComposerFactory,
        private val documentProcessor: DocumentProcessor
) {

    /**
     * The licence is checked only here, so a performer built while licensed runs the recognition
     * lambda on every recognize call without checking again.
     */
    private fun performer(recognition: () -> OcrResult): OcrPerformer =
            if (sapManager.checkLicenseStatusSilently(SdkFeature.OCR)) {
                object : OcrPerformer {
                    override fun recognize() = recognition()
                }
            } else {
                StubOcrPerformer(sapManager)
            }

    /**
     * A missing bitmap yields an empty string rather than a skipped entry, so the result list
     * stays index-aligned with the input pages or URIs.
     */
    private fun text(bitmap: Bitmap?, languages: Set<Language>): String =
            if (bitmap == null) "" else OcrEngine.recognizeText(bitmap, blobManager.getOcrBlobsDirectory().path, Language.languageCodes(languages))

    private fun pageImage(page: Page): Bitmap? {
        // Throws if the URI has no path; the processed DOCUMENT image is used when its file
        // exists, otherwise the ORIGINAL one.
        val document = File(pageFileStorage.getImageURI(page.pageId, PageFileStorage.PageFileType.DOCUMENT).path!!)
        val type = if (document.exists()) PageFileStorage.PageFileType.DOCUMENT else PageFileStorage.PageFileType.ORIGINAL
        return pageFileStorage.getImage(page.pageId, type)
    }

    private fun pagesText(pages: List<Page>, languages: Set<Language>) = pages.map { text(pageImage(it), languages) }

    /**
     * BitmapFactory.decodeFile returns null for a file it cannot decode, which text turns into an
     * empty string for that URI.
     */
    private fun urisText(uris: List<Uri>, languages: Set<Language>) = uris.map { text(BitmapFactory.decodeFile(it.path), languages) }

    fun onBitmap(bitmap: Bitmap, languages: Set<Language>): OcrPerformer =
            performer { OcrResult(null, null, listOf(text(bitmap, languages))) }

    fun withoutPDF(pages: List<Page>, languages: Set<Language>): OcrPerformer =
            performer { OcrResult(null, null, pagesText(pages, languages)) }

    fun withoutPDF(uris: List<Uri>, autoRotate: Boolean, languages: Set<Language>): OcrPerformer =
            performer { OcrResult(null, null, urisText(uris, languages)) }

    fun withPDF(document: Document, pages: List<Page>, pageSize: PDFPageSize, languages: Set<Language>): OcrPerformer =
            performer {
                // The PDF is produced before any OCR runs, so an exception from processDocument
                // ends recognize before any page is recognized.
                val file = documentProcessor.processDocument(DocumentDraft(document, pages, pageSize)).documentFile
                OcrResult(document, file, pagesText(pages, languages))
            }

    fun withPDF(document: Document, uris: List<Uri>, autoRotate: Boolean, pageSize: PDFPageSize, languages: Set<Language>): OcrPerformer =
            performer {
                // The document directory is ensured before composing; the resulting PDF is then
                // looked up by document id and name, not taken from the composer's return value.
                documentStoreStrategy.ensureDocumentDirectory(document.id)
                composerFactory.composerForDocument(document).composeDocument(document, PdfRendererUriInput(uris), PdfConfig(pageSize))
                OcrResult(document, documentStoreStrategy.getDocumentFile(document.id, document.name), urisText(uris, languages))
            }
}

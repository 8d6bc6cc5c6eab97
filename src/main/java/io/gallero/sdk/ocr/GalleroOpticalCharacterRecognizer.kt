/*
 * Runs OCR by first checking that every requested language has OCR data installed, then handing
 * the input to a TextRecognition builder and calling recognize() on it. Installed languages and
 * the data directory both come from BlobManager. Image URIs are turned into file URIs before
 * recognition. The PDF variants also create a new pending Document to hold the output.
 */
package io.gallero.sdk.ocr

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.entity.Document
import io.gallero.sdk.entity.Language
import io.gallero.sdk.entity.OcrStatus
import io.gallero.sdk.exceptions.ocr.LanguageNotFoundException
import io.gallero.sdk.ocr.process.OcrResult
import io.gallero.sdk.ocr.process.TextRecognition
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.process.PDFPageSize
import io.gallero.sdk.util.FileChooserUtils

import java.io.File
import java.io.IOException
import java.util.UUID

/**
 * Implementation of [OpticalCharacterRecognizer] interface
 */
class GalleroOpticalCharacterRecognizer(private val context: Context,
                                        private val textRecognition: TextRecognition,
                                        private val blobManager: BlobManager) : OpticalCharacterRecognizer {

    /**
     * Each PDF run gets its own Document whose name is its random UUID id plus ".pdf", with OCR
     * status set to PENDING.
     */
    private fun createPdfDocument(): Document {
        val document = Document()
        document.id = UUID.randomUUID().toString()
        document.name = document.id + ".pdf"
        document.ocrStatus = OcrStatus.PENDING
        return document
    }

    @Throws(IOException::class)
    override fun getInstalledLanguages(): Set<Language> {
        return blobManager.getAllLanguagesWithAvailableOcrBlobs()
    }

    @Throws(IOException::class)
    override fun getLanguageDataPath(): File {
        return blobManager.getOcrBlobsDirectory()
    }

    @Throws(IOException::class)
    override fun recognizeTextFromBitmap(bitmap: Bitmap, languages: Set<Language>): OcrResult {
        checkLanguagesInstalled(languages)
        // The language check runs before any recognition work, so a missing language fails fast
        // with no partial output.
        return textRecognition.onBitmap(bitmap, languages).recognize()
    }

    @Throws(IOException::class)
    override fun recognizeTextFromPages(pages: List<Page>, languages: Set<Language>): OcrResult {
        checkLanguagesInstalled(languages)
        // The non-PDF paths use withoutPDF, so no Document is created for them.
        return textRecognition.withoutPDF(pages, languages).recognize()
    }

    @Throws(IOException::class)
    override fun recognizeTextFromUris(imageFileUris: List<Uri>, autoRotate:Boolean, languages: Set<Language>): OcrResult {
        checkLanguagesInstalled(languages)
        val filesUris =
                ArrayList<Uri>(imageFileUris.size)
        for (fileUri in imageFileUris) {
            // Each incoming URI is resolved to a file path through FileChooserUtils and rewrapped
            // as a file URI, keeping the input order.
            val imageFile =
                    Uri.fromFile(File(FileChooserUtils.getPath(context, fileUri)))
            filesUris.add(imageFile)
        }
        return textRecognition.withoutPDF(filesUris, autoRotate, languages).recognize()
    }

    @Throws(IOException::class)
    override fun recognizeTextWithPdfFromPages(pages: List<Page>, pageSize: PDFPageSize, languages: Set<Language>): OcrResult {
        checkLanguagesInstalled(languages)
        val processor = textRecognition.withPDF(createPdfDocument(), pages, pageSize, languages)
        return processor.recognize()
    }

    @Throws(IOException::class)
    override fun recognizeTextWithPdfFromUris(imageFileUris: List<Uri>, autoRotate: Boolean, pageSize: PDFPageSize, languages: Set<Language>): OcrResult {
        checkLanguagesInstalled(languages)
        val document = createPdfDocument()
        val filesUris = ArrayList<Uri>(imageFileUris.size)

        for (fileUri in imageFileUris) {
            val imageFile = Uri.fromFile(File(FileChooserUtils.getPath(context, fileUri)))
            filesUris.add(imageFile)
        }

        // The same fresh document from createPdfDocument is passed in along with the converted
        // file URIs.
        val processor = textRecognition.withPDF(document, filesUris, autoRotate, pageSize, languages)
        return processor.recognize()
    }

    @Throws(IOException::class)
    private fun checkLanguagesInstalled(languages: Set<Language>) {
        val installedLanguages = getInstalledLanguages()
        // Set difference of requested minus installed: if {A, B} is requested and only A is
        // installed, {B} remains and is named in the exception message. An empty request always
        // passes.
        val notInstalled = languages.minus(installedLanguages)

        if (notInstalled.isNotEmpty()){
            throw LanguageNotFoundException("$notInstalled Provided set of languages was not presented on device")
        }
    }
}

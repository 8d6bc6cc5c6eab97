package io.gallero.sdk.ocr

import android.graphics.Bitmap
import android.net.Uri

import io.gallero.sdk.entity.Language
import io.gallero.sdk.ocr.process.OcrResult
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.process.PDFPageSize

import java.io.File
import java.io.IOException

/**
 * Interface which defines Optical Character Recognition (OCR) methods.
 * Provides API for text recognition in scanned document pages.
 */
interface OpticalCharacterRecognizer {
    /**
     * Get list of installed languages for OCR.
     */
    @Throws(IOException::class)
    fun getInstalledLanguages(): Set<Language>

    /**
     *  Get storage path where language data files will be downloaded.
     */
    @Throws(IOException::class)
    fun getLanguageDataPath(): File



    /**
     * Performs optical character recognition on a bitmap.
     *
     * @param bitmap to analyze
     * @param languages set of languages for text recognition
     *
     * @return [OcrResult]
     *
     * @throws LanguageNotFoundException if no OCR data files available for any of the given languages
     */
    @Throws(IOException::class)
    fun recognizeTextFromBitmap(bitmap: Bitmap, languages: Set<Language>): OcrResult

    /**
     * Performs optical character recognition on a Array of [Page].
     *
     * @param pages pages to process
     * @param languages set of languages for text recognition
     *
     * @return [OcrResult]
     *
     * @throws LanguageNotFoundException if no OCR data files available for any of the given languages
     */
    @Throws(IOException::class)
    fun recognizeTextFromPages(pages: List<Page>, languages: Set<Language>): OcrResult

    /**
     * Performs optical character recognition on a Array of image files [Uri].
     * The files are expected to be either a JPEG or PNG images.
     *
     * @param imageFileUris list of image file [Uri]
     * @param autoRotate sets the autorotation logic
     * @param languages set of languages for text recognition
     *
     * @return [OcrResult]
     *
     * @throws LanguageNotFoundException if no OCR data files available for any of the given languages
     */
    @Throws(IOException::class)
    fun recognizeTextFromUris(imageFileUris: List<Uri>, autoRotate:Boolean = false, languages: Set<Language>): OcrResult

    /**
     * Performs optical character recognition on a Array of [Page]. Returns searchable PDF document
     * along with recognized OCR data.
     *
     * @param pages pages to process
     * @param pageSize size of resulting PDF document
     * @param languages set of languages for text recognition
     *
     * @return [OcrResult]
     *
     * @throws LanguageNotFoundException if no OCR data files available for any of the given languages
     */
    @Throws(IOException::class)
    fun recognizeTextWithPdfFromPages(pages: List<Page>, pageSize: PDFPageSize, languages: Set<Language>): OcrResult

    /**
     * Performs optical character recognition on a Array of image files [Uri]. Returns searchable
     * PDF document along with recognized OCR data.
     * The files are expected to be either a JPEG or PNG images.
     *
     * @param imageFileUris list of image file [Uri]
     * @param autoRotate sets the autorotation logic
     * @param pageSize size of resulting PDF document
     * @param languages set of languages for text recognition
     *
     * @return [OcrResult]
     *
     * @throws LanguageNotFoundException if no OCR data files available for any of the given languages
     */
    @Throws(IOException::class)
    fun recognizeTextWithPdfFromUris(imageFileUris: List<Uri>, autoRotate:Boolean = false, pageSize: PDFPageSize, languages: Set<Language>): OcrResult
}

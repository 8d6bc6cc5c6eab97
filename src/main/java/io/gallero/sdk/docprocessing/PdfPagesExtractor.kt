package io.gallero.sdk.docprocessing

import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.io.IOException

/**
 * Both methods are declared to return entries in PDF page index order, and each entry is nullable,
 * so callers must handle a missing one.
 */
interface PdfPagesExtractor {

    companion object {
        /**
         * Default compression quality for imageUrlsFromPdf, used together with the JPEG default
         * format.
         */
        private const val defaultQuality = 90
        /**
         * Default scale shared by both methods. The doc comments tie it to output width, height
         * and resolution.
         */
        private const val defaultScale = 2F
    }

    /**
     * Extracts the pages of a PDF file and returns a list of file paths to the extracted images
     *
     * @param pdfFile: The PDF file to extract the pages from
     * @param outputDirectory: Output file directory where the results are saved
     * @param imageFilePrefix: URLs will be named using a file prefix
     * @param compressFormat: The output image compress format type
     * @param quality: The output image compression quality
     * @param scale: The scale to apply for each image (to control image width/height and resolution of the images)
     *
     * @return A list containing all the image file paths in the order of the PDF page index.
     */
    @Throws(IOException::class)
    fun imageUrlsFromPdf(
        pdfFile: File,
        outputDirectory: File,
        imageFilePrefix: String,
        compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
        quality: Int = defaultQuality,
        scale: Float = defaultScale,
        config: Bitmap.Config = Bitmap.Config.ARGB_8888
    ): List<Uri?>

    /**
     * Extracts the pages of a PDF file and returns a list of the extracted images.
     *
     * @param pdfFile: The PDF file to extract the pages from
     * @param scale: The scale to apply for each image (to control image width/height and resolution of the images)
     *
     * @return A list containing all the extracted images in the order of the PDF page index.
     */
    @Throws(IOException::class)
    fun pagesFromPdf(pdfFile: File,
                     scale: Float = defaultScale,
                     config: Bitmap.Config = Bitmap.Config.ARGB_8888
    ): List<String?>
}

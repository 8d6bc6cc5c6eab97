/*
 * Renders every page of a PDF into a bitmap with Android's PdfRenderer and then hands each bitmap
 * to one of two sinks. pagesFromPdf stores the bitmaps in page storage and returns the strings
 * that storage gives back. imageUrlsFromPdf compresses them into numbered files in an output
 * directory and returns their Uris. Both paths share the pixel-size and rendering helpers and
 * follow the same per-page order: open, size, render, write, then release. An IOException on
 * either path is rethrown as PdfImportException.
 */
package io.gallero.sdk.docprocessing

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor

import io.gallero.sdk.exceptions.docprocessing.PdfImportException
import io.gallero.sdk.persistence.PageFileStorage
import io.gallero.sdk.persistence.PageImageSource
import io.gallero.sdk.persistence.fileio.FileIOProcessor

import java.io.File
import java.io.IOException
import java.util.Locale

class DefaultPdfPagesExtractor(
        val pageFileStorage: PageFileStorage,
        val fileIOProcessor: FileIOProcessor
) : PdfPagesExtractor {

    /**
     * Returns one string per page, in page order, as produced by pageFileStorage.add; a PDF with
     * zero pages yields an empty list.
     */
    override fun pagesFromPdf(pdfFile: File, scale: Float, bitmapConfig: Bitmap.Config): List<String> {
        val pages = mutableListOf<String>()
        try {
            val renderer = PdfRenderer(ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY))

            // Each page is closed before the next openPage call, because PdfRenderer permits only
            // one open page at a time.
            for (i in 0 until renderer.pageCount) {
                val page = renderer.openPage(i)
                val (pageWidth, pageHeight) = pageSizeInPixels(scale, page)
                val bitmap = renderPage(pageWidth, pageHeight, bitmapConfig, page)
                val pageFile = pageFileStorage.add(bitmap, PageImageSource.IMPORT)
                // The bitmap is recycled only after storage has consumed it, so add must finish
                // using it before returning.
                bitmap.recycle()
                page.close()

                pages += pageFile
            }
            renderer.close()

        } catch (ex: IOException) {
            // Falls back to a fixed message when the IOException has none.
            throw PdfImportException(ex.message ?: "Error while converting pdf to pages")
        }

        return pages
    }

    /**
     * quality is passed straight to the compressor, and files are named from the prefix, the
     * 1-based page number and the format.
     */
    override fun imageUrlsFromPdf(pdfFile: File, outputDir: File, prefix: String,
                                  compression: Bitmap.CompressFormat, quality: Int, scale: Float,
                                  bitmapConfig: Bitmap.Config): List<Uri> {
        val files = mutableListOf<Uri>()
        try {
            val renderer = PdfRenderer(ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY))
            for (i in 0 until renderer.pageCount) {
                val page = renderer.openPage(i)
                val (pageWidth, pageHeight) = pageSizeInPixels(scale, page)
                val bitmap = renderPage(pageWidth, pageHeight, bitmapConfig, page)
                val f = writePageImage(fileIOProcessor, prefix, i, compression, outputDir, bitmap, quality)
                page.close()
                bitmap.recycle()
                files += Uri.fromFile(f)
            }
            renderer.close()

        } catch (ex: IOException) {
            throw PdfImportException(ex.message ?: "Error while converting pdf to images")
        }

        return files
    }

    private fun renderPage(pageWidth: Int, pageHeight: Int, bitmapConfig: Bitmap.Config, page: PdfRenderer.Page): Bitmap {
        val bitmap = Bitmap.createBitmap(pageWidth, pageHeight, bitmapConfig)
        // The bitmap is filled with white first so transparent areas of the page do not come out
        // blank or black; the null clip and transform draw the page over the whole bitmap.
        bitmap.eraseColor(Color.WHITE)
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
        return bitmap
    }

    private fun writePageImage(fileIOProcessor: FileIOProcessor, prefix: String, index: Int,
                               format: Bitmap.CompressFormat, outputDir: File, bitmap: Bitmap,
                               compressionQuality: Int): File {
        // Page index 0 becomes page number 1, so the first file is named, for example,
        // page_1.jpeg.
        val pageFileName = buildPageFileName(prefix, index + 1, format)
        val file = outputDir.resolve(pageFileName)
        fileIOProcessor.writeImage(bitmap, format, compressionQuality, file)
        return file
    }

    /**
     * Converts PDF page units to pixels by multiplying and truncating, for example 595 × 1.5 =
     * 892.5, which gives 892.
     */
    private fun pageSizeInPixels(scale: Float, page: PdfRenderer.Page) =
            ((page.width * scale).toInt() to (page.height * scale).toInt())

    // Examples:
    // page_1.jpeg
    // page_120.png
    private fun buildPageFileName(prefix: String, pageNumber: Int, format: Bitmap.CompressFormat) =
            "${prefix}_${pageNumber}.${format.name.lowercase(Locale.getDefault())}"
}

/*
 * Builds a PDF for an empty document from page images or file URIs, writing one PDF page per
 * image. composeDocument creates one PDFWriter and passes it to writeInput. writeInput hands each
 * image to writeFile, which sizes the page from the image's bounds and re-encodes PNGs as JPG
 * copies in the composer cache. writeDocument then streams the finished PDF to the document's
 * file. Encrypted images are read and opened through the FileIOProcessor, and plain ones are read
 * directly from disk.
 */
package io.gallero.sdk.docprocessing.compose

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.RectF

import crl.android.pdfwriter.JPGXObjectImage
import crl.android.pdfwriter.PDFWriter

import io.gallero.sdk.entity.Document
import io.gallero.sdk.persistence.CameraImageFormat
import io.gallero.sdk.persistence.DocumentStoreStrategy
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.persistence.PageFileStorage
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.process.PDFPageSize
import io.gallero.sdk.util.pdf.PdfUtils

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.UUID

internal class SimpleComposer(private val documentStoreStrategy: DocumentStoreStrategy,
                              private val pageFileStorage: PageFileStorage,
                              private val composerCache: ComposerCache,
                              private val fileIOProcessor: FileIOProcessor
) : Composer {


    override fun composeDocument(document: Document, input: PdfRendererInput, composerConfig: ComposerConfig) {
        // Check if the document already exists
        if (document.size > 0) {
            throw IOException("Document already exists")
        }
        val pdfWriter = PDFWriter()
        // Only a PdfConfig can choose the page size; any other config, including the default
        // DummyConfig, falls back to FROM_IMAGE.
        val pdfSize =  (composerConfig as? PdfConfig)?.let { it.pdfPageSize } ?: PDFPageSize.FROM_IMAGE

        writeInput(pdfWriter, input, pdfSize)
        writeDocument(document, pdfWriter)
        // The cache is cleared after writeDocument because the JPG copies are handed to the writer
        // by path, so deleting them earlier would remove files the write still refers to.
        composerCache.clear()
    }

    private fun writeInput(writer: PDFWriter, input: PdfRendererInput, size: PDFPageSize = PDFPageSize.FROM_IMAGE) {
        // Pages use their stored image file and are always treated as encrypted; a URI with a null
        // path is skipped silently, so the PDF can have fewer pages than input.size.
        when (input) {
            is PdfRendererPagesInput -> input.pages.forEach { page ->
                writeFile(getPageFile(page), true, size, writer)
            }
            is PdfRendererUriInput -> input.uris.forEach { uri ->
                uri.path?.let { path ->
                    writeFile(File(path), input.inputEncrypted, size, writer)
                }
            }
        }
    }

    @Suppress("nothing_to_inline")
    private inline fun writeFile(file: File, encrypted: Boolean, size: PDFPageSize, writer: PDFWriter) {

        // Bounds are read from the source file before any PNG conversion, so the page size follows
        // the original image.
        val rect = PdfUtils.calculatePageBounds(size, readImageBounds(encrypted, file), 0)

        // PNG images are re-encoded as JPG in the cache dir, since the PDF writer embeds JPG only
        if (file.extension == CameraImageFormat.PNG.formatExtension.replace(".", "")) {
            val cacheDir = composerCache.getCacheDir()

            // The directory is created here each time because an earlier clear deletes it.
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            // A name of its own: the writer reads each JPG only when the document is written, and
            // the pages' images share one name.
            val jpgCompressed = File(cacheDir, "${file.nameWithoutExtension}-${UUID.randomUUID()}${CameraImageFormat.JPG.formatExtension}")

            val bitmap: Bitmap? = if (encrypted) {
                fileIOProcessor.readImage(file)
            } else {
                BitmapFactory.decodeFile(file.path)
            }

            // If decoding fails, no page is added for this image and no error is raised.
            if (bitmap != null) {
                fileIOProcessor.writeImage(bitmap, Bitmap.CompressFormat.JPEG, 100, jpgCompressed)
                // The JPG copy was written through the FileIOProcessor, so it is opened as
                // encrypted regardless of the source flag.
                addImagePage(rect, writer, jpgCompressed, true)
            }

        } else {
            addImagePage(rect, writer, file, encrypted)
        }
    }

    private fun readImageBounds(encrypted: Boolean, file: File): Rect {
        val bounds = Rect()
        val options = BitmapFactory.Options()
        // This decodes only the image size, without pixels; for example, a 3000x4000 image yields
        // Rect(0, 0, 3000, 4000), and Android sets both values to -1 when decoding fails.
        options.inJustDecodeBounds = true
        if (encrypted) {
            fileIOProcessor.readImage(file, options)
        } else {
            BitmapFactory.decodeFile(file.path, options)
        }
        bounds.set(0, 0, options.outWidth, options.outHeight)
        return bounds
    }

    /**
     * Prefers the processed DOCUMENT image and falls back to the ORIGINAL image's path when no
     * document image file exists.
     */
    private fun getPageFile(page: Page): File {
        val documentImageFile = File(pageFileStorage.getImageURI(page.pageId, PageFileStorage.PageFileType.DOCUMENT).path)
        val originalImageFile = File(pageFileStorage.getImageURI(page.pageId, PageFileStorage.PageFileType.ORIGINAL).path)

        return if (documentImageFile.exists()) documentImageFile else originalImageFile
    }

    private fun addImagePage(bounds: RectF, writer: PDFWriter, file: File, encrypted: Boolean) {

        // The float bounds are truncated to whole numbers, so a width of 595.7 becomes 595.
        val pageWidth = bounds.width().toInt()
        val pageHeight = bounds.height().toInt()

        writer.newPage(pageWidth, pageHeight)
        // The image is fitted into the whole page while keeping its aspect ratio, and the reader
        // callback decides whether the writer opens the file through the FileIOProcessor or
        // directly.
        writer.addJPGImageKeepRatio(pageWidth, pageHeight, 0, file.path,
                object : JPGXObjectImage.JPGXObjectImageReader {
                override fun openInputStream(inputFile: File): InputStream {
                    return if (encrypted) {
                        fileIOProcessor.openFileInputStream(inputFile)
                    } else {
                        FileInputStream(inputFile)
                    }
                }
        })
    }

    private fun writeDocument(document: Document, writer: PDFWriter) {
        val file = documentStoreStrategy.getDocumentFile(document.id, document.name)
        // If no output stream is returned, nothing is written and no error is raised.
        fileIOProcessor.openFileOutputStream(file)?.use {
            writer.write(it)
            it.flush()
        }
    }

}

/*
 * Each render makes a fresh document whose id is a random UUID and whose name is that id plus
 * ".pdf". From images, the document folder is resolved, the files, recompressed if asked, are
 * composed, and the path comes from the document store; an IOException propagates. From pages, the
 * document processor does the work, and an IOException is logged and turned into null.
 */
package io.gallero.sdk.process

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import io.gallero.sdk.docprocessing.DocumentProcessor
import io.gallero.sdk.docprocessing.compose.ComposerCache
import io.gallero.sdk.docprocessing.compose.ComposerFactory
import io.gallero.sdk.docprocessing.compose.PdfConfig
import io.gallero.sdk.docprocessing.compose.PdfRendererUriInput
import io.gallero.sdk.entity.Document
import io.gallero.sdk.entity.DocumentDraft
import io.gallero.sdk.persistence.DocumentStoreStrategy
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.util.log.LoggerProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

/**
 * Renders PDFs into new documents of the document store: pages through the document processor,
 * image files through the composer. With compress, each image is first re-encoded as a JPEG of
 * quality 50.
 */
class DefaultPDFRenderer(
        private val documentStoreStrategy: DocumentStoreStrategy,
        private val composerFactory: ComposerFactory,
        private val composerCache: ComposerCache,
        private val documentProcessor: DocumentProcessor
) : PDFRenderer {

    private fun newDocument() = Document().apply {
        id = UUID.randomUUID().toString()
        name = "$id.pdf"
    }

    @Throws(IOException::class)
    override fun renderDocumentFromImages(images: List<Uri>, compress: Boolean, size: PDFPageSize): File? {
        val document = newDocument()
        documentStoreStrategy.ensureDocumentDirectory(document.id)
        // Compressed copies are new JPEG files in the composer cache folder, and the source files
        // are left as they are.
        val input = if (compress) images.map { compressed(it) } else images
        composerFactory.composerForDocument(document).composeDocument(document, PdfRendererUriInput(input), PdfConfig(size))
        return documentStoreStrategy.getDocumentFile(document.id, document.name)
    }

    override fun renderDocumentFromPages(pages: List<Page>, size: PDFPageSize): File? =
            try {
                documentProcessor.processDocument(DocumentDraft(newDocument(), pages, size)).documentFile
            } catch (e: IOException) {
                LoggerProvider.getLogger().logException(e)
                null
            }

    private fun compressed(image: Uri): Uri {
        // A file that cannot be decoded is passed on uncompressed, so one unreadable image does
        // not stop the rest.
        val bitmap = BitmapFactory.decodeFile(image.path) ?: return image
        val dir = composerCache.getCacheDir().apply { mkdirs() }
        val file = File(dir, UUID.randomUUID().toString() + ".jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESSED_QUALITY, it) }
        // Recycled right after the JPEG is written, which frees its pixels before the next image
        // is decoded.
        bitmap.recycle()
        return Uri.fromFile(file)
    }

    private companion object {
        const val COMPRESSED_QUALITY = 50
    }
}

package io.gallero.sdk.process

import android.net.Uri

import io.gallero.sdk.persistence.Page

import java.io.File
import java.io.IOException

/**
 * The Pdf generation tool.
 *
 * You can ask this object to create a Pdf document from a list of images.
 *
 */
interface PDFRenderer {

    /**
     * Renders the given images to a Pdf document file with a given page size.
     *
     * @param images List of image Uris.
     * @return A Pdf file containing the document or null in case of any error.
     */
    @Throws(IOException::class)
    fun renderDocumentFromImages(images: List<Uri>, compress: Boolean = false, size: PDFPageSize): File?

    /**
     * Renders the given document pages to a PDF document file with a given page size.
     *
     * @param pages List of [Page] objects.
     * @return A Pdf file containing the document or null in case of any error.
     */
    fun renderDocumentFromPages(pages: List<Page>, size: PDFPageSize): File?
}

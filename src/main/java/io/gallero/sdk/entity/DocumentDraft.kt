package io.gallero.sdk.entity

import io.gallero.sdk.persistence.Page
import io.gallero.sdk.process.PDFPageSize

/**
 * A document to be composed from its pages at the given page size.
 */
data class DocumentDraft(val document: Document, val pages: List<Page>, val pageSize: PDFPageSize = PDFPageSize.FROM_IMAGE)

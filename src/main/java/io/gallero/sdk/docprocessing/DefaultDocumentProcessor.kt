/*
 * Turns a document draft into a composed document and reports it to the monitor. processDocument
 * first has the store prepare the document's directory, then asks the factory for a composer and
 * passes it the draft's pages and page size. Only after composition returns does it notify the
 * monitor and look up the finished file in the same store. It then wraps the document, its pages
 * and that file in the result.
 */
package io.gallero.sdk.docprocessing

import io.gallero.sdk.docprocessing.compose.ComposerFactory
import io.gallero.sdk.docprocessing.compose.PdfConfig
import io.gallero.sdk.docprocessing.compose.PdfRendererPagesInput
import io.gallero.sdk.entity.Document
import io.gallero.sdk.entity.DocumentDraft
import io.gallero.sdk.persistence.DocumentStoreStrategy
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.process.PDFPageSize
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider

import java.io.File
import java.io.IOException

/**
 * Composes a document from its drafted pages and reports it to the monitor.
 */
class DefaultDocumentProcessor(
        private val documentStore: DocumentStoreStrategy,
        private val composerFactory: ComposerFactory,
        // Notified when a document has been processed
        private val monitor: ProcessorMonitor<Document>
) : DocumentProcessor {

    private val logger: Logger = LoggerProvider.getLogger()

    private fun composeDocument(document: Document, pages: List<Page>, size: PDFPageSize) {
        // Runs before the composer is obtained and invoked, so the document's directory exists by
        // the time composition starts.
        documentStore.ensureDocumentDirectory(document.id)

        val composer = composerFactory.composerForDocument(document)
                .also { logger.d("Processing", "(${document.name}) Using composer: ${it::class.java.simpleName}") }
        composer.composeDocument(document, PdfRendererPagesInput(pages), PdfConfig(size))
    }

    /**
     * Runs a document processing sequence
     */
    @Throws(IOException::class)
    override fun processDocument(documentDraft: DocumentDraft): DocumentProcessingResult {
        val document = documentDraft.document
        composeDocument(document, documentDraft.pages, documentDraft.pageSize)
        // Reached only if composition returns without throwing, so a failed compose produces
        // neither a notification nor a result.
        monitor.onProcessed(document)

        // The output file is looked up from the store by id and name rather than taken from the
        // composer.
        val doneFile = documentStore.getDocumentFile(document.id, document.name)
        return DocumentProcessingResult(document, documentDraft.pages, doneFile)
    }
}

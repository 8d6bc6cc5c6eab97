/*
 * Hands out composers for documents: every call builds a new SimpleComposer from the same four
 * dependencies given to the factory, whatever the document.
 */
package io.gallero.sdk.docprocessing.compose

import io.gallero.sdk.entity.Document
import io.gallero.sdk.persistence.DocumentStoreStrategy
import io.gallero.sdk.persistence.PageFileStorage
import io.gallero.sdk.persistence.fileio.FileIOProcessor

/**
 * Composes every document with a [SimpleComposer] (a PDF of the page images).
 */
class SimpleComposerFactory(
        private val documentStoreStrategy: DocumentStoreStrategy,
        private val pageFileStorage: PageFileStorage,
        private val composerCache: ComposerCache,
        private val fileIOProcessor: FileIOProcessor
) : ComposerFactory {

    /**
     * Returns a new composer per call, so composers share no state besides the injected storage,
     * cache and file processor.
     */
    override fun composerForDocument(document: Document): Composer =
            SimpleComposer(documentStoreStrategy, pageFileStorage, composerCache, fileIOProcessor)
}

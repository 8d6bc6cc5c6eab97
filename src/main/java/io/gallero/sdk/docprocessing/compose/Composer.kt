package io.gallero.sdk.docprocessing.compose

import io.gallero.sdk.entity.Document

import java.io.IOException

/**
 * Implementations write every input entry into one document file and report failures as
 * IOException.
 */
interface Composer {
    /**
     * Composes document file from pages provided by [PdfRendererInput].
     *
     * @param document the document to compose into
     * @param input pages or files to compose
     * @param config that will be used for composing
     */
    @Throws(IOException::class)
    fun composeDocument(document: Document, input: PdfRendererInput, config: ComposerConfig = DummyConfig())
}

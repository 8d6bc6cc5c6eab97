package io.gallero.sdk.docprocessing.compose

import io.gallero.sdk.entity.Document

import java.io.IOException

/**
 * Creates [Composer] instances.
 */
interface ComposerFactory {
    /**
     * Create a composer instance for the given [Document].
     */
    fun composerForDocument(document: Document): Composer

    /**
     * Always throws IOException, so a compose call through it reports an error instead of writing
     * a file.
     */
    private class DummyComposer : Composer {
        @Throws(IOException::class)
        override fun composeDocument(document: Document, input: PdfRendererInput, config: ComposerConfig) {
            throw IOException("Dummy composer")
        }
    }
}

/*
 * Common base for composer inputs, letting callers count entries without knowing their kind.
 */
package io.gallero.sdk.docprocessing.compose

/**
 * What a [Composer] composes: pages or image files; size counts the entries.
 */
abstract class PdfRendererInput {
    abstract val size: Int
}

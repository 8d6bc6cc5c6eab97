package io.gallero.sdk.docprocessing.compose

import io.gallero.sdk.process.PDFPageSize

/**
 * Settings for a [Composer].
 */
interface ComposerConfig

/**
 * No settings: a composer uses its defaults.
 */
class DummyConfig : ComposerConfig

/**
 * Compose a PDF with pages of the given size.
 */
data class PdfConfig(val pdfPageSize: PDFPageSize) : ComposerConfig

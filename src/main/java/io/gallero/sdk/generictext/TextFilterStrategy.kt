/*
 * Filter presets for recognized text: documents, classic or ML license plates, and LCD dot-matrix
 * displays.
 */
package io.gallero.sdk.generictext

/**
 * Preprocessing applied to recognized text to drop characters that don't fit the scanned subject.
 */
enum class TextFilterStrategy {
    Document,
    LicensePlateClassic,
    LicensePlateML,
    LcdDotMatrixDisplay
}

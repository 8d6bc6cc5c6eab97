/*
 * Top-level scanner settings as an immutable value. The defaults are COMMON_CODES, no document
 * formats, the NextGen engine and default additional settings.
 */
package io.gallero.sdk.barcode.entity

data class BarcodeScannerConfig(
    val barcodeFormats: List<BarcodeFormat> = BarcodeFormat.COMMON_CODES,
    val acceptedDocumentFormats: List<BarcodeDocumentFormat> = emptyList(),
    val engineMode: EngineMode = EngineMode.NextGen,
    val saveCameraPreviewFrame: Boolean = false,
    val additionalConfig: BarcodeScannerAdditionalConfig = BarcodeScannerAdditionalConfig()
)

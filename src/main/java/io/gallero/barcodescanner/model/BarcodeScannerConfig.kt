package io.gallero.barcodescanner.model

import io.gallero.barcodescanner.BarcodeScanner

/**
 * Configuration of the core scanner. A text length limit of 0 means no limit; checkSumOption holds
 * the OR-ed MSI Plessey checksum flags.
 */
data class BarcodeScannerConfig(
    val barcodeFormats: List<BarcodeType>,
    val coreEngineMode: BarcodeScanner.CoreEngineMode,
    val minimumTextLength: Int,
    val maximumTextLength: Int,
    val minimum1DQuietZoneSize: Int,
    val gs1DecodingEnabled: Boolean,
    val checkSumOption: Int,
    val stripCheckDigits: Boolean,
    val lowPowerMode: Boolean
)

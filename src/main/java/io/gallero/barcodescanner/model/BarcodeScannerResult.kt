/*
 * Pairs the barcodes a scan detected with whether the scan succeeded.
 */
package io.gallero.barcodescanner.model

data class BarcodeScannerResult(
        val detectedBarcodes: List<BarcodeItem>,
        val success: Boolean
)

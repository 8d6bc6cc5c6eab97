package io.gallero.sdk.barcode.document

import io.gallero.barcodescanner.model.BarCodeFormattedResult
import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature

/**
 * Stub implementation of [BarcodeDocumentParser]
 * It only checks the license status for the barcode feature and never parses anything.
 */
class StubBarcodeDocumentParser(
    private val sapManager: SapManager?
) : BarcodeDocumentParser {
    override fun parseDocument(input: String): BarCodeFormattedResult? {
        // The license check runs only when a SapManager was given; the result is always null.
        sapManager?.checkLicenseStatus(SdkFeature.Barcode)
        return null
    }

}

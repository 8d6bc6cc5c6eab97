/*
 * Pairs a Swiss QR version with its list of fields as a parcelable result, passing the format
 * string "SwissQR" to its superclass.
 */
package io.gallero.barcodescanner.model.swissqr

import io.gallero.barcodescanner.model.BarCodeFormattedResult
import kotlinx.parcelize.Parcelize

@Parcelize
data class SwissQRDocument(
    @JvmField var version: SwissQRVersion = SwissQRVersion.V2_1,
    @JvmField var fields: List<SwissQRDocumentField> = emptyList()
) : BarCodeFormattedResult(SwissQRDocument.DOCUMENT_FORMAT) {
    companion object {
        const val DOCUMENT_FORMAT = "SwissQR"
    }
}

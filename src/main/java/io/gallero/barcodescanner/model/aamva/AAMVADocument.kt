/*
 * Models an AAMVA document as header strings plus a list of subfiles, each a subfile type and an
 * ordered list of element id/value pairs. Because fields are lists, not maps, an element is found
 * by scanning, and the same id may occur more than once.
 */
package io.gallero.barcodescanner.model.aamva

import android.os.Parcelable
import io.gallero.barcodescanner.model.BarCodeFormattedResult
import kotlinx.parcelize.Parcelize

/**
 * An AAMVA driver licence / ID card: header values and one subfile per designator (e.g. "DL"),
 * each holding its data elements by their three-letter ids (e.g. "DCS" for the family name).
 */
@Parcelize
data class AAMVADocument(
    @JvmField var issuerIdentificationNumber: String = "",
    @JvmField var version: String = "",
    @JvmField var jurisdictionVersion: String = "",
    @JvmField var subfiles: List<AAMVADocumentSubfile> = emptyList()
) : BarCodeFormattedResult(DOCUMENT_FORMAT) {
    companion object {
        const val DOCUMENT_FORMAT = "AAMVA"
    }
}

@Parcelize
data class AAMVADocumentSubfile(
    @JvmField var subFileType: String = "",
    @JvmField var fields: List<AAMVADocumentField> = emptyList()
) : Parcelable

/**
 * elementId holds the three-letter id, and value holds that element's text.
 */
@Parcelize
data class AAMVADocumentField(@JvmField var elementId: String = "", @JvmField var value: String = "") : Parcelable

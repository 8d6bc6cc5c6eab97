/*
 * Models a SEPA credit transfer as a list of fields, each pairing an SEPADocumentFieldType with
 * its text, under the format "SEPA".
 */
package io.gallero.barcodescanner.model.SEPA

import android.os.Parcelable
import io.gallero.barcodescanner.model.BarCodeFormattedResult
import kotlinx.parcelize.Parcelize

/**
 * A SEPA credit transfer code ("BCD" service tag), its lines in the order of the standard.
 */
@Parcelize
data class SEPADocument(@JvmField var fields: List<SEPADocumentField> = emptyList()) : BarCodeFormattedResult(DOCUMENT_FORMAT) {
    companion object {
        const val DOCUMENT_FORMAT = "SEPA"
    }
}

/**
 * A field starts as Unknown with empty text, so it can be built before its type is known.
 */
@Parcelize
data class SEPADocumentField(
    @JvmField var type: SEPADocumentFieldType = SEPADocumentFieldType.Unknown,
    @JvmField var value: String = ""
) : Parcelable

enum class SEPADocumentFieldType {
    /**
     * Declared in the order of the code's lines, from the service tag through to the closing
     * information line.
     */
    ServiceTag, Version, CharacterSet, Identification, ReceiverBIC, ReceiverName, ReceiverIBAN, Amount, Purpose,
    RemittanceReference, RemittanceText, Information, Unknown
}

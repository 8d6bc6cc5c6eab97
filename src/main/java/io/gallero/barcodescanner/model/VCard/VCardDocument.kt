/*
 * Models a vCard as an ordered list of VCardDocumentField entries under the format "VCard".
 */
package io.gallero.barcodescanner.model.VCard

import android.os.Parcelable
import io.gallero.barcodescanner.model.BarCodeFormattedResult
import kotlinx.parcelize.Parcelize

/**
 * A vCard: one field per content line, e.g. type "TEL", typeModifiers ["WORK"], values ["+49 1"].
 */
@Parcelize
data class VCardDocument(@JvmField var fields: List<VCardDocumentField> = emptyList()) : BarCodeFormattedResult(DOCUMENT_FORMAT) {
    companion object {
        const val DOCUMENT_FORMAT = "VCard"
    }
}

/**
 * All four parts default to empty, so a field can be built with only some of them set; values and
 * typeModifiers are lists because one line can hold several of each.
 */
@Parcelize
data class VCardDocumentField(
    @JvmField var type: String = "",
    @JvmField var typeModifiers: List<String> = emptyList(),
    @JvmField var values: List<String> = emptyList(),
    @JvmField var rawText: String = ""
) : Parcelable

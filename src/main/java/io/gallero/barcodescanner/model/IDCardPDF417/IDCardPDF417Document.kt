/*
 * Models an ID card's PDF417 payload as an ordered list of type/value string pairs, tagged with
 * the format string below.
 */
package io.gallero.barcodescanner.model.IDCardPDF417

import android.os.Parcelable
import io.gallero.barcodescanner.model.BarCodeFormattedResult
import kotlinx.parcelize.Parcelize

/**
 * An ID card's PDF417 payload, split into its fields.
 */
@Parcelize
data class IDCardPDF417Document(@JvmField var fields: List<IDCardPDF417DocumentField> = emptyList()) :
    BarCodeFormattedResult(DOCUMENT_FORMAT) {
    companion object {
        const val DOCUMENT_FORMAT = "IDCardPDF417"
    }
}

/**
 * One field; both parts default to empty, so the class has a no-argument constructor.
 */
@Parcelize
data class IDCardPDF417DocumentField(@JvmField var type: String = "", @JvmField var value: String = "") : Parcelable

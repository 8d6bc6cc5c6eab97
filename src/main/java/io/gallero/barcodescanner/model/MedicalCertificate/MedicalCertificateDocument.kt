/*
 * Models a medical certificate's barcode as a flat list of type/value string fields under the
 * format string below.
 */
package io.gallero.barcodescanner.model.MedicalCertificate

import android.os.Parcelable
import io.gallero.barcodescanner.model.BarCodeFormattedResult
import kotlinx.parcelize.Parcelize

/**
 * A German medical (disability) certificate read from its barcode; format "DisabilityCertificate".
 */
@Parcelize
data class MedicalCertificateDocument(@JvmField var fields: List<MedicalCertificateDocumentField> = emptyList()) :
    BarCodeFormattedResult(DOCUMENT_FORMAT) {
    companion object {
        /**
         * Every instance passes this value up as documentFormat, so code that holds only a
         * BarCodeFormattedResult can tell this type apart.
         */
        const val DOCUMENT_FORMAT = "DisabilityCertificate"
    }
}

@Parcelize
data class MedicalCertificateDocumentField(@JvmField var type: String = "", @JvmField var value: String = "") : Parcelable

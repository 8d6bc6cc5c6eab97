package io.gallero.sdk.ui.view.nfc.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The chip's data group 1 (the MRZ data); a field the chip did not give is null.
 */
@Parcelize
data class Dg1ScanningResult(
    val documentType: String?,
    val issuingStateOrOrganization: String?,
    val documentNumber: String?,
    val checkDigitDocNumber: Int?,
    val optionalData: String?,
    val optionalData2: String?,
    val dateOfBirth6Digit: String?,
    val checkDigitDateOfBirth: String?,
    val sex: String?,
    val dateOfExpiry: String?,
    val checkDigitExpiryDate: String?,
    val nationality: String?,
    val checkDigitComposite: Int?,
    val nameOfDocumentHolder: String?,
    val checkDigitOptionalData: Int?
) : Parcelable

/*
 * Holds what MRZRecognizer hands back, a parcelable snapshot of one MRZ read, so it can be passed
 * between Android components. Each field is a name from MRZFieldName with its cleaned value, and
 * each check digit records its printed character and whether it matched.
 */
package io.gallero.mrzscanner.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A machine readable zone read from text or an image: its fields (dates as "dd.MM.yy", names with
 * spaces for fillers) and every check digit with the outcome of its check.
 */
@Parcelize
data class MRZRecognitionResult(
    val recognitionSuccessful: Boolean,
    val documentType: MRZDocumentType,
    val fields: List<MRZField>,
    val checkDigits: List<MRZCheckDigit>
) : Parcelable

/**
 * A value is "" when its MRZ positions held only fillers.
 */
@Parcelize
data class MRZField(val name: MRZFieldName, val value: String) : Parcelable

/**
 * The check digit printed after [checkedField] ("Composite" for the one over several fields).
 */
@Parcelize
data class MRZCheckDigit(val checkedField: String, val value: Char, val successfullyValidated: Boolean) : Parcelable

/**
 * MRZRecognizer appends fields in layout order, not in the order of this enum. Optional2 appears
 * only for TD1.
 */
enum class MRZFieldName {
    DocumentType, IssuingStateOrOrganization, LastName, FirstName, DocumentCode, Nationality, DateOfBirth, Gender,
    DateOfExpiry, Optional1, Optional2
}

/** TD1: ID cards, 3 lines of 30; TD2: 2 lines of 36; TD3: passports, 2 lines of 44. */
enum class MRZDocumentType { TD1, TD2, TD3 }

/*
 * Describes one detected region of a certificate: its box type, its subtype, whether it has
 * contents and a confidence for that. The integer constructor decodes type and subtype separately
 * through two private lookups, so nothing checks that a subtype matches its type.
 */
package io.gallero.mcscanner.model

import android.os.Parcelable
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import kotlinx.parcelize.Parcelize

// Represents one of the following:
// - either patient info rectangle with name, insurance etc. written inside
// - Or one of checkboxes
@Parcelize
class MedicalCertificateInfoBox(
    @JvmField
    val rectType: McInfoBoxType,

    @JvmField
    val subType: McInfoBoxSubtype,

    @JvmField
    val hasContents: Boolean,

    /// Confidence value of whether this info box contains required info to extract afterwards
    @JvmField
    val contentsValidationConfidenceValue: Double
) : Parcelable
{
    // Argument order is type then subtype; swapping them still compiles because both are Int.
    constructor(
        type: Int,
        subType: Int,
        hasContents: Boolean,
        contentsValidationConfidenceValue: Double
    ) : this(
        mcInfoBoxTypeFromInt(type),
        mcInfoBoxSubtypeFromInt(subType),
        hasContents,
        contentsValidationConfidenceValue
    )

    companion object {
        @JvmStatic
        private fun mcInfoBoxSubtypeFromInt(int: Int): McInfoBoxSubtype = when (int) {
            // Code 0 and every unlisted code both yield McBoxUnknown, so an explicit unknown
            // cannot be told apart from an out-of-range value such as 12.
            0 -> McInfoBoxSubtype.McBoxUnknown
            1 -> McInfoBoxSubtype.McBoxPatientInfo

            2 -> McInfoBoxSubtype.McBoxWorkAccident
            3 -> McInfoBoxSubtype.McBoxAssignedToAccidentInsuranceDoctor
            4 -> McInfoBoxSubtype.McBoxInitialCertificate
            5 -> McInfoBoxSubtype.McBoxRenewedCertificate
            6 -> McInfoBoxSubtype.McBoxInsuredPayCase
            7 -> McInfoBoxSubtype.McBoxFinalCertificate

            8 -> McInfoBoxSubtype.McBoxRequiresCare
            9 -> McInfoBoxSubtype.McBoxAccident

            else -> McInfoBoxSubtype.McBoxUnknown
        }

        @JvmStatic
        private fun mcInfoBoxTypeFromInt(int: Int): McInfoBoxType =  when (int) {
            0 -> McInfoBoxType.McRectPatientInfoBox
            // Any code other than 0 becomes McRectCheckbox; for example 2 or -1 produce a checkbox
            // rather than an error.
            1 -> McInfoBoxType.McRectCheckbox

            else -> McInfoBoxType.McRectCheckbox
        }
    }
}

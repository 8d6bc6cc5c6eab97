/*
 * Bundles the full outcome of recognizing a medical certificate: a success flag, the patient info
 * box, the checkbox boxes, recognized dates, patient info fields, and three classified values for
 * intention, insured person type and form type. The integer-based secondary constructor decodes
 * those three values through private companion lookups, each mapping unlisted codes to an Unknown
 * entry, and then stores the optional cropped image. Only primary-constructor properties are
 * parceled, so the nested DateRecord, McPatientInfoField and MedicalCertificateInfoBox objects
 * travel with the parcel while croppedImage does not.
 */
package io.gallero.mcscanner.model

import android.graphics.Bitmap
import android.os.Parcelable
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
class MedicalCertificateRecognizerResultInfo(
    @JvmField
    val recognitionSuccessful: Boolean,

    @JvmField
    val patientInfoBox: MedicalCertificateInfoBox,

    @JvmField
    val checkboxes: List<MedicalCertificateInfoBox>,

    @JvmField
    val dates: List<DateRecord>,

    @JvmField
    val intention: MedicalCertificateIntention,

    @JvmField
    val insuredPersonType: MedicalCertificateInsuredPersonType,

    @JvmField
    val patientInfoFields: List<McPatientInfoField>,

    @JvmField
    val mcFormType: McFormType
) : Parcelable
{
    /**
     * Image of a cropped medical certificate area.
     */
    @IgnoredOnParcel
    @JvmField
    var croppedImage: Bitmap? = null

    // Decodes intention, insured person type and form type from integer codes, then sets
    // croppedImage, which the primary constructor does not accept.
    constructor(
        recognitionSuccessful: Boolean,
        patientInfoBox: MedicalCertificateInfoBox,
        checkboxes: List<MedicalCertificateInfoBox>,
        dates: List<DateRecord>,
        intentionInt: Int,
        insuredPersonTypeInt: Int,
        patientInfoFields: List<McPatientInfoField>,
        mcFormTypeInt: Int,
        croppedImage: Bitmap?
    ) : this(
        recognitionSuccessful,
        patientInfoBox,
        checkboxes,
        dates,
        intentionFromInt(intentionInt),
        insuredPersonTypeFromInt(insuredPersonTypeInt),
        patientInfoFields,
        mcFormTypeFromInt(mcFormTypeInt)
    ) {
        // Parceling drops the image, so a copy restored from a Parcel has croppedImage null even
        // when one was given here.
        this.croppedImage = croppedImage
    }

    companion object {
        @JvmStatic
        private fun insuredPersonTypeFromInt(int: Int): MedicalCertificateInsuredPersonType = when (int) {
            0 -> MedicalCertificateInsuredPersonType.CertificateInsuredPersonTypeAdult
            1 -> MedicalCertificateInsuredPersonType.CertificateInsuredPersonTypeChild

            else -> MedicalCertificateInsuredPersonType.CertificateInsuredPersonTypeUnknown
        }

        @JvmStatic
        private fun intentionFromInt(int: Int): MedicalCertificateIntention = when (int) {
            0 -> MedicalCertificateIntention.CertificateIntentionEmployer
            1 -> MedicalCertificateIntention.CertificateIntentionInsuranceCompany
            2 -> MedicalCertificateIntention.CertificateIntentionInsuredPerson

            else -> MedicalCertificateIntention.CertificateIntentionUnknown
        }

        @JvmStatic
        private fun mcFormTypeFromInt(int: Int): McFormType = when (int) {
            // Codes 0 to 5 cover the listed forms; for example 5 gives Form_1b_Custom and 6 gives
            // Unknown.
            0 -> McFormType.Form_1a
            1 -> McFormType.Form_1b

            2 -> McFormType.Form_1c
            3 -> McFormType.Form_1d

            4 -> McFormType.Form_21a
            5 -> McFormType.Form_1b_Custom

            else -> McFormType.Unknown
        }
    }
}

package io.gallero.sdk.mcrecognizer.entity

import android.graphics.Bitmap
import android.os.Parcelable
import io.gallero.mcscanner.model.DateRecord
import io.gallero.mcscanner.model.McFormType
import io.gallero.mcscanner.model.McPatientInfoField
import io.gallero.mcscanner.model.MedicalCertificateInfoBox
import io.gallero.mcscanner.model.MedicalCertificateInsuredPersonType
import io.gallero.mcscanner.model.MedicalCertificateIntention
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Only the constructor properties are parcelled and compared, so two results that differ only in
 * croppedImage are equal, and copy() returns one with croppedImage null.
 */
@Parcelize
data class MedicalCertificateRecognizerResult(
    @JvmField val recognitionSuccessful: Boolean,
    @JvmField val patientInfoBox: MedicalCertificateInfoBox? = null,
    @JvmField val checkboxes: List<MedicalCertificateInfoBox> = emptyList(),
    @JvmField val dates: List<DateRecord> = emptyList(),
    @JvmField val intention: MedicalCertificateIntention? = null,
    @JvmField val insuredPersonType: MedicalCertificateInsuredPersonType? = null,
    @JvmField val patientInfoFields: List<McPatientInfoField> = emptyList(),
    @JvmField val mcFormType: McFormType = McFormType.Unknown,
) : Parcelable {

    // Not written to the parcel and not part of equals/hashCode/toString
    @IgnoredOnParcel
    @JvmField
    var croppedImage: Bitmap? = null

    /**
     * Additional constructor with croppedImage parameter
     *
     * @param recognitionSuccessful indicates if recognition was successful
     * @param patientInfoBox        patient information box
     * @param checkboxes            list of checkboxes
     * @param dates                 list of date fields
     * @param intention             medical certificate intention
     * @param insuredPersonType     insured person type
     * @param patientInfoFields     additional patient info fields
     * @param mcFormType            form type of the medical certificate
     * @param croppedImage          cropped image of the document
     */
    constructor(
        recognitionSuccessful: Boolean,
        patientInfoBox: MedicalCertificateInfoBox? = null,
        checkboxes: List<MedicalCertificateInfoBox> = emptyList(),
        dates: List<DateRecord> = emptyList(),
        intention: MedicalCertificateIntention? = null,
        insuredPersonType: MedicalCertificateInsuredPersonType? = null,
        patientInfoFields: List<McPatientInfoField> = emptyList(),
        mcFormType: McFormType = McFormType.Unknown,
        croppedImage: Bitmap? = null
    ) : this(
        recognitionSuccessful,
        patientInfoBox,
        checkboxes,
        dates,
        intention,
        insuredPersonType,
        patientInfoFields,
        mcFormType
    ) {
        // Set after the primary constructor runs, because croppedImage is a body property. It
        // survives only in-process: after a parcel round trip it is null.
        this.croppedImage = croppedImage
    }

    /**
     * Returns 0 because no file descriptors are written; the Bitmap is never parcelled.
     */
    override fun describeContents(): Int {
        return 0
    }
}

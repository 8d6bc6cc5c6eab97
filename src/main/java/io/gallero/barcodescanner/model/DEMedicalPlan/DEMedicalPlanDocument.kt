package io.gallero.barcodescanner.model.DEMedicalPlan

import android.os.Parcelable
import io.gallero.barcodescanner.model.BarCodeFormattedResult
import kotlinx.parcelize.Parcelize

/**
 * The object representing the root of the [DEMedicalPlan] format.
 */
@Parcelize
data class DEMedicalPlanDocument(
        /**
         * The document GUID.
         */
        @JvmField var GUID: String = "",
        /**
         * The current page.
         */
        @JvmField var currentPage: Int = 0,
        /**
         * The total number of pages.
         */
        @JvmField var totalNumberOfPages: Int = 0,
        /**
         * The document version number.
         */
        @JvmField var documentVersionNumber: String = "",
        /**
         * The patch version number.
         */
        @JvmField var patchVersionNumber: String = "",
        /**
         * The language country code.
         */
        @JvmField var languageCountryCode: String = "",
        /**
         * The patient information.
         */
        @JvmField var patient: DEMedicalPlanPatientInformation = DEMedicalPlanPatientInformation(),
        /**
         * The doctor's information.
         */
        @JvmField var doctor: DEMedicalPlanDoctorInformation = DEMedicalPlanDoctorInformation(),
        /**
         * The standard subheadings of the plan.
         */
        @JvmField var subheadings: List<DEMedicalPlanStandardSubheading> = emptyList()
) : BarCodeFormattedResult(DOCUMENT_FORMAT), Parcelable {

    /**
     * Keeps the format identifier on the class itself, so it can be read without an instance.
     */
    companion object {
        /**
         * Passed to the BarCodeFormattedResult constructor, so every instance carries this format
         * tag whatever its field values. Because it is const, Java callers see it as a static
         * field. Changing the string changes the tag on every document of this type.
         */
        const val DOCUMENT_FORMAT = "DEMedicalPlan"
    }
}

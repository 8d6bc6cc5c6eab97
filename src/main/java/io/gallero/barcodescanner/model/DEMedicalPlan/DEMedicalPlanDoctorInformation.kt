package io.gallero.barcodescanner.model.DEMedicalPlan

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The object representing a doctor's information.
 */
@Parcelize
data class DEMedicalPlanDoctorInformation(
        /**
         * The list of doctor's information fields.
         */
        @JvmField var fields: List<DEMedicalPlanDoctorField> = emptyList()
) : Parcelable

package io.gallero.barcodescanner.model.DEMedicalPlan

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The object representing a doctor's information field.
 */
@Parcelize
data class DEMedicalPlanDoctorField(
        /**
         * The information.
         */
        @JvmField var value: String = "",
        /**
         * The field type.
         */
        @JvmField var type: DEMedicalPlanDoctorFieldType
) : Parcelable

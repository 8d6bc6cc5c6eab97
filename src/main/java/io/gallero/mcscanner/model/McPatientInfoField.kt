/*
 * Carries one extracted patient information value with its field type and a confidence score. As a
 * Parcelable data class it gets value-based equality over those three properties, and the
 * integer-code constructor decodes the type through a private lookup.
 */
package io.gallero.mcscanner.model

import android.os.Parcelable
import kotlin.jvm.JvmStatic
import kotlinx.parcelize.Parcelize

@Parcelize
data class McPatientInfoField(
    val patientInfoFieldType: McPatientInfoFieldType,
    val value: String,
    val confidenceValue: Double,
) : Parcelable {

    /**
     * Lets callers pass the field type as an integer; 6 yields HealthInsuranceNumber, and any code
     * outside 0..10 yields Undefined.
     */
    constructor(
        typeIntValue: Int,
        value: String,
        confidenceValue: Double,
    ) : this(
        patientInfoFieldType = patientInfoFieldTypeFromInt(typeIntValue),
        value = value,
        confidenceValue =  confidenceValue
    )

    companion object {
        @JvmStatic
        private fun patientInfoFieldTypeFromInt(int: Int): McPatientInfoFieldType = when(int) {
            0 -> McPatientInfoFieldType.InsuranceProvider
            1 -> McPatientInfoFieldType.FirstName
            2 -> McPatientInfoFieldType.LastName
            3 -> McPatientInfoFieldType.AddressString1
            4 -> McPatientInfoFieldType.AddressString2
            5 -> McPatientInfoFieldType.Diagnose
            6 -> McPatientInfoFieldType.HealthInsuranceNumber
            7 -> McPatientInfoFieldType.InsuredPersonNumber
            8 -> McPatientInfoFieldType.Status
            9 -> McPatientInfoFieldType.PlaceOfOperationNumber
            10 -> McPatientInfoFieldType.DoctorNumber
            else -> McPatientInfoFieldType.Undefined
        }
    }

}

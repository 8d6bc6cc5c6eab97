package io.gallero.hicscanner.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The Health Insurance Card field.
 */
@Parcelize
data class HealthInsuranceCardField(
    /**
     * Field type based on @see[HealthInsuranceCardFieldType].
     */
    val type: HealthInsuranceCardFieldType,
    /**
     * String representation of health insurance card field value.
     */
    val value: String,
    /**
     * Text recognition confidence of this field.
     * A higher number means better text recognition.
     */
    val confidence: Double
) : Parcelable {
    /**
     * Takes the native integer type and maps it before the primary constructor runs, so type is
     * never null.
     */
    internal constructor(
        type: Int,
        value: String,
        confidence: Double
    ) : this(
        healthInsuranceCardFieldTypeFromInt(type),
        value,
        confidence
    )

    companion object {
        /**
         * Maps the native field type index to [HealthInsuranceCardFieldType]; unknown values fall back to SURNAME.
         */
        @JvmStatic
        private fun healthInsuranceCardFieldTypeFromInt(type: Int): HealthInsuranceCardFieldType {
            // Indices 0 to 8 must match the native numbering. Any other value, such as -1 or 9,
            // becomes SURNAME, so an unknown type looks the same as a real surname.
            return when (type) {
                0 -> HealthInsuranceCardFieldType.SURNAME
                1 -> HealthInsuranceCardFieldType.GIVEN_NAME
                2 -> HealthInsuranceCardFieldType.DATE_OF_BIRTH
                3 -> HealthInsuranceCardFieldType.PERSONAL_IDENTIFICATION_NUMBER
                4 -> HealthInsuranceCardFieldType.INSTITUTION_NUMBER
                5 -> HealthInsuranceCardFieldType.INSTITUTION_NAME
                6 -> HealthInsuranceCardFieldType.CARD_NUMBER
                7 -> HealthInsuranceCardFieldType.CARD_EXPIRATION_DATE
                8 -> HealthInsuranceCardFieldType.COUNTRY
                else -> HealthInsuranceCardFieldType.SURNAME
            }
        }
    }
}

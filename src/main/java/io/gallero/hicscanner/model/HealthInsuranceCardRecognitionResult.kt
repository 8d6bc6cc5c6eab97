package io.gallero.hicscanner.model

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Returned Result of Health Insurance Card Recognition.
 */
@Parcelize
data class HealthInsuranceCardRecognitionResult(
    /**
     * List containing all detected fields on health insurance card.
     */
    val fields: List<HealthInsuranceCardField>,
    /**
     * Status of card detection [HealthInsuranceCardDetectionStatus], i.e. if detection was successful or not
     */
    val status: HealthInsuranceCardDetectionStatus
) : Parcelable {

    /**
     * Debug Bitmap generated after card recognition.
     */
    @IgnoredOnParcel
    var debugImage: Bitmap? = null

    internal constructor(
        fields: List<HealthInsuranceCardField>,
        status: Int,
        debugImage: Bitmap?
    ) : this(
        fields,
        healthInsuranceCardDetectionStatusFromInt(status)
    ) {
        // debugImage is not a constructor property, so it is set here. Being @IgnoredOnParcel, it
        // comes back null after parceling.
        this.debugImage = debugImage
    }

    companion object {
        /**
         * Maps the native status index to [HealthInsuranceCardDetectionStatus]; unknown values mean FAILED_DETECTION.
         */
        @JvmStatic
        private fun healthInsuranceCardDetectionStatusFromInt(status: Int): HealthInsuranceCardDetectionStatus {
            // Indices 0 to 2 must match the native numbering. Any other value is read as
            // FAILED_DETECTION.
            return when (status) {
                0 -> HealthInsuranceCardDetectionStatus.SUCCESS
                1 -> HealthInsuranceCardDetectionStatus.FAILED_DETECTION
                2 -> HealthInsuranceCardDetectionStatus.INCOMPLETE_VALIDATION
                else -> HealthInsuranceCardDetectionStatus.FAILED_DETECTION
            }
        }
    }
}

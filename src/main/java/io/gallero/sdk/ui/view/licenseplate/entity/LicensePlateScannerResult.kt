package io.gallero.sdk.ui.view.licenseplate.entity

import android.os.Parcelable
import io.gallero.sdk.licenseplate.LicensePlateScanResult
import kotlinx.parcelize.Parcelize

/**
 * The licence plate screen's result: the plate as the user confirmed it.
 */
@Parcelize
data class LicensePlateScannerResult(
    val countryCode: String,
    val licensePlate: String,
    val rawString: String,
    val confidence: Double
) : Parcelable

/**
 * The scanner's result without its cropped image, which does not travel with the screen's result.
 */
fun LicensePlateScanResult.toRtuResult(): LicensePlateScannerResult =
    LicensePlateScannerResult(countryCode, licensePlate, rawString, confidenceValue)

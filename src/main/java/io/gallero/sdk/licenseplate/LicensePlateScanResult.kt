/*
 * Parcelable scan outcome holding the recognized plate and country, raw text, confidence,
 * validation flag and an optional cropped bitmap.
 */
package io.gallero.sdk.licenseplate

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LicensePlateScanResult(
    val countryCode: String,
    val licensePlate: String,
    val rawString: String,
    val confidenceValue: Double,
    val validationSuccessful: Boolean,
    val croppedImage: Bitmap?
) : Parcelable

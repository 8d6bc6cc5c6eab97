/*
 * Holds one license plate scan outcome, with its confidence, validation flag and an optional
 * cropped Bitmap.
 */
package io.gallero.licenseplate

import android.graphics.Bitmap

data class NativeLicensePlateScanResult(
    val countryCode: String,
    val licensePlate: String,
    val rawString: String,
    val confidenceValue: Double,
    val validationSuccessful: Boolean,
    val croppedImage: Bitmap?
)

/*
 * Implements HealthInsuranceCardScanner without any recognition. Each method only asks the
 * optional SapManager for the EHICRecognition license status and discards the answer. Every
 * recognize call returns null, whatever the input.
 */
package io.gallero.sdk.hicscanner

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult
import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature

/**
 * licenseChecker may be null, in which case every method does nothing beyond returning null.
 */
internal class StubHealthInsuranceCardScanner(private val licenseChecker: SapManager?) : HealthInsuranceCardScanner {

    override fun clear() {
        // clear performs only the license check, since there is no recognizer state to reset.
        licenseChecker?.checkLicenseStatus(SdkFeature.EHICRecognition)
    }

    override fun recognizeBitmap(image: Bitmap, orientation: Int): HealthInsuranceCardRecognitionResult? {
        // The Boolean from checkLicenseStatus is ignored, so a valid and an invalid license give
        // the same null result.
        licenseChecker?.checkLicenseStatus(SdkFeature.EHICRecognition)
        return null
    }

    override fun recognizeJPEG(image: ByteArray, orientation: Int): HealthInsuranceCardRecognitionResult? {
        licenseChecker?.checkLicenseStatus(SdkFeature.EHICRecognition)
        return null
    }

    override fun recognizeNv21(
            image: ByteArray,
            width: Int,
            height: Int,
            frameOrientation: Int
    ): HealthInsuranceCardRecognitionResult? {
        licenseChecker?.checkLicenseStatus(SdkFeature.EHICRecognition)
        return null
    }

    override fun recognizeNv21WithFinderOverlay(
            image: ByteArray,
            width: Int,
            height: Int,
            frameOrientation: Int,
            finderRect: Rect
    ): HealthInsuranceCardRecognitionResult? {
        licenseChecker?.checkLicenseStatus(SdkFeature.EHICRecognition)
        return null
    }
}

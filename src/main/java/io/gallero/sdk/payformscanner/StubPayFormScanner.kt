/*
 * Fulfils the pay form scanner contract without doing any recognition. Every detection and
 * recognition method returns null, so a caller such as the frame handler dispatches nothing. Each
 * method still asks the license manager about the PayformDetection feature and discards the
 * answer. With a null manager, no check is made at all.
 */
package io.gallero.sdk.payformscanner

import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature
import io.gallero.sdk.core.payformscanner.DetectionResult
import io.gallero.sdk.core.payformscanner.model.PayFormRecognitionResult

class StubPayFormScanner(private val sapManager: SapManager?) : PayFormScanner {

    override fun preVerifyForm(
            image: ByteArray,
            width: Int,
            height: Int,
            frameOrientation: Int
    ): DetectionResult? {
        // The check's result never changes the return value, and the same call opens each of the
        // four methods below.
        sapManager?.checkLicenseStatus(SdkFeature.PayformDetection)
        return null
    }

    override fun preVerifyFormBGR(
            image: ByteArray,
            width: Int,
            height: Int,
            frameOrientation: Int
    ): DetectionResult? {
        sapManager?.checkLicenseStatus(SdkFeature.PayformDetection)
        return null
    }

    override fun recognizeForm(
            nv21: ByteArray,
            width: Int,
            height: Int,
            frameOrientation: Int
    ): PayFormRecognitionResult? {
        sapManager?.checkLicenseStatus(SdkFeature.PayformDetection)
        return null
    }

    override fun recognizeFormBGR(
            bgr: ByteArray,
            width: Int,
            height: Int,
            frameOrientation: Int
    ): PayFormRecognitionResult? {
        sapManager?.checkLicenseStatus(SdkFeature.PayformDetection)
        return null
    }

    override fun recognizeFormJPEG(
            jpeg: ByteArray,
            width: Int,
            height: Int,
            frameOrientation: Int
    ): PayFormRecognitionResult? {
        sapManager?.checkLicenseStatus(SdkFeature.PayformDetection)
        return null
    }
    
}

/*
 * Provides a MedicalCertificateRecognizer that never recognizes anything. Each of its five methods
 * ignores its input, asks the SapManager (when one is given) for the MedicalCertRecognition
 * license status, and returns null. Callers such as a frame handler therefore see every frame as
 * having no result.
 */
package io.gallero.sdk.mcrecognizer

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult

/**
 * sapManager may be null. In that case every method skips the license check and only returns null.
 */
internal class StubMedicalCertificateRecognizer(private var sapManager: SapManager?) : MedicalCertificateRecognizer {

    override fun recognizeMc(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ): MedicalCertificateRecognizerResult? {
        // The status returned by the check is discarded. Only the call itself happens, and the
        // result stays null whatever it reports.
        sapManager?.checkLicenseStatus(SdkFeature.MedicalCertRecognition)
        return null
    }

    override fun recognizeMc(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        recognizePatientInfo: Boolean,
        extractDocumentImage: Boolean,
        recognizeBarcode: Boolean,
        visibleRect: Rect
    ): MedicalCertificateRecognizerResult? {
        sapManager?.checkLicenseStatus(SdkFeature.MedicalCertRecognition)
        // Null here matches what the native-backed recognizer returns when nothing is found, so
        // callers need no separate path for this class.
        return null
    }

    override fun recognizeMcBgr(
        bgr: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        recognizePatientInfo: Boolean,
        extractDocumentImage: Boolean,
        recognizeBarcode: Boolean,
        byImage: Boolean
    ): MedicalCertificateRecognizerResult? {
        sapManager?.checkLicenseStatus(SdkFeature.MedicalCertRecognition)
        return null
    }

    override fun recognizeMcBitmap(
        image: Bitmap,
        orientation: Int,
        recognizePatientInfo: Boolean,
        extractDocumentImage: Boolean,
        recognizeBarcode: Boolean,
        byImage: Boolean
    ): MedicalCertificateRecognizerResult? {
        sapManager?.checkLicenseStatus(SdkFeature.MedicalCertRecognition)
        return null
    }

    override fun recognizeMcJpeg(
        image: ByteArray,
        orientation: Int,
        recognizePatientInfo: Boolean,
        extractDocumentImage: Boolean,
        recognizeBarcode: Boolean,
        byImage: Boolean
    ): MedicalCertificateRecognizerResult? {
        sapManager?.checkLicenseStatus(SdkFeature.MedicalCertRecognition)
        return null
    }
}

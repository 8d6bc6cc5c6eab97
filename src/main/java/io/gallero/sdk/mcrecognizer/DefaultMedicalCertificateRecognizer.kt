/*
 * Adapts the native medical certificate recognizer to the public MedicalCertificateRecognizer
 * interface. Construction resolves the OCR blob directory from the BlobManager and builds one
 * native recognizer from it. Every recognition method then forwards its input to that instance and
 * maps a non-null native result through toPublicResult, so a null native result stays null. Most
 * of the work is reordering the boolean flags, because the native calls take them in a different
 * order from the public signatures.
 */
package io.gallero.sdk.mcrecognizer

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.mcscanner.MedicalCertificateRecognizer as NativeMedicalCertificateRecognizer
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.exceptions.mc.MedicalCertificateBlobRuntimeException
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import io.gallero.sdk.mcrecognizer.entity.toPublicResult
import java.io.IOException

/**
 * Recognizes Medical Certificates from various input.
 */
internal class DefaultMedicalCertificateRecognizer(blobManager: BlobManager) :
    MedicalCertificateRecognizer {

    /**
     * Built once in init and shared by every recognition call; it is never reassigned.
     */
    private val nativeRecognizer: NativeMedicalCertificateRecognizer

    init {
        // An IOException while reading the blob directory becomes
        // MedicalCertificateBlobRuntimeException, so construction fails and no native recognizer
        // is created.
        val path = try {
            blobManager.ocrBlobsDirectory.path
        } catch (e: IOException) {
            throw MedicalCertificateBlobRuntimeException("Medical Certificate recognizer OCR blob is not available.")
        }
        nativeRecognizer = NativeMedicalCertificateRecognizer(path)
    }

    override fun recognizeMc(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ): MedicalCertificateRecognizerResult? {
        // The short overload passes false for all three extra native flags, whatever the caller
        // might want.
        return nativeRecognizer.recognizeMc(nv21, width, height, orientation, false, false, false)
            ?.toPublicResult()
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
        // byImage goes into the first native slot and extractDocumentImage into the second. For
        // example, byImage=true with extractDocumentImage=false asks the native side to crop but
        // not to return the crop.
        return nativeRecognizer.recognizeMcBgr(
            bgr,
            width,
            height,
            orientation,
            // native order: shouldCropDocument, returnCroppedDocument, recognizePatientInfo, recognizeBarcode
            byImage,
            extractDocumentImage,
            recognizePatientInfo,
            recognizeBarcode
        )?.toPublicResult()
    }

    override fun recognizeMcBitmap(
        image: Bitmap,
        orientation: Int,
        recognizePatientInfo: Boolean,
        extractDocumentImage: Boolean,
        recognizeBarcode: Boolean,
        byImage: Boolean
    ): MedicalCertificateRecognizerResult? {
        return nativeRecognizer.recognizeMcBitmap(
            image,
            orientation,
            // native order: shouldCropDocument, returnCroppedDocument, recognizePatientInfo, recognizeBarcode
            byImage,
            extractDocumentImage,
            recognizePatientInfo,
            recognizeBarcode
        )?.toPublicResult()
    }

    override fun recognizeMcJpeg(
        image: ByteArray,
        orientation: Int,
        recognizePatientInfo: Boolean,
        extractDocumentImage: Boolean,
        recognizeBarcode: Boolean,
        byImage: Boolean
    ): MedicalCertificateRecognizerResult? {
        return nativeRecognizer.recognizeMcJpeg(
            image,
            orientation,
            // native order: shouldCropDocument, returnCroppedDocument, recognizePatientInfo, recognizeBarcode
            byImage,
            extractDocumentImage,
            recognizePatientInfo,
            recognizeBarcode
        )?.toPublicResult()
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
        // The area variant takes extractDocumentImage before recognizePatientInfo and has no
        // byImage flag. visibleRect is passed through unchanged.
        return nativeRecognizer.recognizeMcInArea(
            nv21,
            width,
            height,
            orientation,
            extractDocumentImage,
            recognizePatientInfo,
            recognizeBarcode,
            visibleRect
        )?.toPublicResult()
    }
}

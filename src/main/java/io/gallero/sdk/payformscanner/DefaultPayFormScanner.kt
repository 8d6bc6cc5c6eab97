/*
 * Builds a pay form recogniser from two blob files found through the blob manager, then forwards
 * every scan call to it unchanged. Construction resolves the OCR blobs directory first and the
 * banks data file second. An IOException from either becomes its own runtime exception, so a
 * scanner that constructs always holds a recogniser. The preverify methods return a detection
 * result and the recognize methods a full recognition result, for NV21 or BGR input, plus JPEG for
 * recognition. A null from the recogniser is passed back as is.
 */
package io.gallero.sdk.payformscanner

import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.core.payformscanner.DetectionResult
import io.gallero.sdk.core.payformscanner.PayFormRecogniser
import io.gallero.sdk.core.payformscanner.model.PayFormRecognitionResult
import io.gallero.sdk.exceptions.ocr.OcrBlobRuntimeException
import io.gallero.sdk.exceptions.payform.PayformBlobRuntimeException
import java.io.IOException

/**
 * Default implementation of Pay Form Scanner interface.
 */
class DefaultPayFormScanner(blobManager: BlobManager) : PayFormScanner {

    /**
     * Set once in init, and all five scan methods share this one instance.
     */
    private val recogniser: PayFormRecogniser

    init {
        // The OCR directory is checked first, so when both files are missing the caller sees
        // OcrBlobRuntimeException, not the pay form one.
        val ocrBlobDirectory = try {
            blobManager.ocrBlobsDirectory
        } catch (e: IOException) {
            throw OcrBlobRuntimeException("OCR blobs directory is not available.")
        }
        val banksDataFile = try {
            blobManager.banksDataFile
        } catch (e: IOException) {
            throw PayformBlobRuntimeException("Banks data file is not available.")
        }
        recogniser = PayFormRecogniser(ocrBlobDirectory.path, banksDataFile.path)
    }

    override fun preVerifyForm(
            nv21: ByteArray,
            width: Int,
            height: Int,
            frameOrientation: Int
    ): DetectionResult? =
        recogniser.preVerifyForm(nv21, width, height, frameOrientation)


    override fun preVerifyFormBGR(
            bgr: ByteArray,
            width: Int,
            height: Int,
            frameOrientation: Int
    ): DetectionResult? =
        recogniser.preVerifyFormBGR(bgr, width, height, frameOrientation)

    override fun recognizeForm(
            nv21: ByteArray,
            width: Int,
            height: Int,
            frameOrientation: Int
    ): PayFormRecognitionResult? =
        recogniser.recognizeForm(nv21, width, height, frameOrientation)


    override fun recognizeFormBGR(
            bgr: ByteArray,
            width: Int,
            height: Int,
            frameOrientation: Int
    ): PayFormRecognitionResult? =
        recogniser.recognizeFormBGR(bgr, width, height, frameOrientation)


    override fun recognizeFormJPEG(
            jpeg: ByteArray,
            width: Int,
            height: Int,
            frameOrientation: Int
    ): PayFormRecognitionResult? =
        recogniser.recognizeFormJPEG(jpeg, width, height, frameOrientation)

}

/*
 * Adapts HICRecognizer to the HealthInsuranceCardScanner interface. The constructor resolves the
 * OCR blob directory from BlobManager and builds a single recognizer on it. Every call after that
 * forwards its arguments to the matching recognizer method and returns that method's nullable
 * result unchanged.
 */
package io.gallero.sdk.hicscanner

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.hicscanner.HICRecognizer
import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.exceptions.ehic.EhicBlobRuntimeException
import java.io.IOException

internal class DefaultHealthInsuranceCardScanner(blobManager: BlobManager) : HealthInsuranceCardScanner {

    private var ocrDirectoryPath: String?
    private val recognizer: HICRecognizer

    init {
        val path: String
        // An IOException while resolving the blob directory is rethrown as
        // EhicBlobRuntimeException, so construction fails and no recognizer is ever created.
        try {
            ocrDirectoryPath = blobManager.ocrBlobsDirectory.path
            // A null directory path falls back to an empty string before it is handed to
            // HICRecognizer.
            path = ocrDirectoryPath ?: ""
        } catch (throwable: IOException) {
            throw EhicBlobRuntimeException("HIC scanner OCR blob is not available.")
        }
        recognizer = HICRecognizer(path)
    }

    /**
     * Clears the one recognizer built in init, which later recognition calls keep using.
     */
    override fun clear() = recognizer.clear()

    override fun recognizeBitmap(image: Bitmap, orientation: Int): HealthInsuranceCardRecognitionResult? =
        recognizer.detectAndRecognizeFromBitmap(image, orientation)

    override fun recognizeJPEG(image: ByteArray, orientation: Int): HealthInsuranceCardRecognitionResult? =
        recognizer.detectAndRecognizeFromJPEG(image, orientation)

    override fun recognizeNv21(
        image: ByteArray,
        width: Int,
        height: Int,
        frameOrientation: Int
    ): HealthInsuranceCardRecognitionResult? =
        recognizer.detectAndRecognizeFromNV21(image, width, height, frameOrientation)

    /**
     * The argument order changes here: finderRect is passed before frameOrientation to
     * detectAndRecognizeInAreaFromNV21.
     */
    override fun recognizeNv21WithFinderOverlay(
        image: ByteArray,
        width: Int,
        height: Int,
        frameOrientation: Int,
        finderRect: Rect
    ): HealthInsuranceCardRecognitionResult? = recognizer.detectAndRecognizeInAreaFromNV21(
        image,
        width,
        height,
        finderRect,
        frameOrientation)
}

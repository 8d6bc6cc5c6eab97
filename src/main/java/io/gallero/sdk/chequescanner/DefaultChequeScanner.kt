/*
 * Implements ChequeScanner by passing each recognition call unchanged to one ChequeRecognizer.
 * That recognizer is built at construction from the path of the cheque digit prediction model file
 * supplied by the BlobManager.
 */
package io.gallero.sdk.chequescanner

import android.graphics.Bitmap
import io.gallero.chequescanner.ChequeRecognizer
import io.gallero.chequescanner.model.Result
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.exceptions.cheque.ChequeBlobRuntimeException
import java.io.IOException

class DefaultChequeScanner(blobManager: BlobManager) : ChequeScanner {

    /**
     * Construction fails if the model file cannot be obtained: an IOException from the BlobManager
     * becomes a ChequeBlobRuntimeException, so no instance exists without a recognizer.
     */
    private val recognizer: ChequeRecognizer =
        ChequeRecognizer(
            try {
                blobManager.chequeDigitPredictionModelFile.path
            } catch (e: IOException) {
                throw ChequeBlobRuntimeException("Could not get Cheque scanner model blobs.")
            }
        )

    /**
     * Takes the NV21 bytes that ChequeScannerFrameHandler passes from preview frames. A null from
     * the recognizer is returned as is.
     */
    override fun recognizeCheque(
        nv21: ByteArray,
        width: Int,
        height: Int,
        frameOrientation: Int
    ): Result? {
        return recognizer.recognizeCheque(nv21, width, height, frameOrientation)
    }

    override fun recognizeChequeBGR(
        bgr: ByteArray,
        width: Int,
        height: Int,
        frameOrientation: Int
    ): Result? {
        return recognizer.recognizeChequeBGR(bgr, width, height, frameOrientation)
    }

    override fun recognizeChequeBitmap(image: Bitmap, frameOrientation: Int): Result? {
        return recognizer.recognizeChequeBitmap(image, frameOrientation)
    }

    override fun recognizeChequeJPEG(
        image: ByteArray,
        width: Int,
        height: Int,
        frameOrientation: Int
    ): Result? {
        return recognizer.recognizeChequeJPEG(image, width, height, frameOrientation)
    }
}

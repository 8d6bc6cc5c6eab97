/*
 * Recognizes text orientation in a bitmap or a JPEG buffer by delegating to a
 * TextOrientationRecognizer loaded from the OCR blobs directory. The recognizer is built once in
 * the constructor and reused for every call.
 */
package io.gallero.sdk.textorientation

import android.graphics.Bitmap
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.exceptions.ocr.OcrBlobRuntimeException
import io.gallero.textorientation.TextOrientationRecognizer
import io.gallero.textorientation.model.TextOrientation
import java.io.IOException

class DefaultTextOrientationScanner(blobManager: BlobManager) : TextOrientationScanner {

    private val recognizer: TextOrientationRecognizer

    init {
        val modelPath = try {
            blobManager.getOcrBlobsDirectory().path
        } catch (e: IOException) {
            // If the blob directory cannot be obtained, construction fails with
            // OcrBlobRuntimeException, so a scanner never exists without a model path.
            throw OcrBlobRuntimeException("OCR blob is not available.")
        }
        recognizer = TextOrientationRecognizer(modelPath)
    }


    override fun recognizeBitmap(bitmap: Bitmap, resizeFactor: Float): TextOrientation {
        return recognizer.recognizeBitmap(bitmap, resizeFactor)
    }

    override fun recognizeJPEG(
        jpegBuffer: ByteArray,
        width: Int,
        height: Int,
        resizeFactor: Float,
    ): TextOrientation {
        return recognizer.recognizeJPEG(jpegBuffer, width, height, resizeFactor)
    }

}

/*
 * Implements GenericDocumentRecognizer by handing all work to a native scanner built from the OCR
 * blobs directory. Each settable option keeps its value on the Kotlin side and copies it into the
 * scanner inside its setter. The three scan methods pass their arguments through unchanged and
 * convert the native result into the SDK result type.
 */
package io.gallero.sdk.genericdocument

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.genericdocument.NativeGenericDocumentScanner
import io.gallero.genericdocument.entity.RootDocumentType
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.exceptions.ocr.OcrBlobRuntimeException
import java.io.IOException

class DefaultGenericDocumentRecognizer(blobManager: BlobManager) :
    GenericDocumentRecognizer {

    private val scanner: NativeGenericDocumentScanner

    override var acceptedSharpnessScore = 0f
        set(value) {
            field = value
            // Kotlin does not run this setter for the initial value, so init has to copy that
            // value to the scanner itself.
            scanner.setAcceptedSharpnessScore(value)
        }

    override var acceptedDocumentTypes: List<RootDocumentType> = RootDocumentType.ALL_TYPES
        set(value) {
            field = value
            // Each root type is mapped to its native form before it is handed over.
            scanner.setAcceptedDocumentTypes(value.map { it.mapDocumentType() })
        }

    override var excludedFieldTypes = setOf<String>()
        set(value) {
            field = value
            scanner.setExcludedFieldTypes(value)
        }

    init {
        val blobsPath = try {
            blobManager.ocrBlobsDirectory.path
        } catch (e: IOException) {
            // The IOException becomes an unchecked exception, so construction fails and no scanner
            // is built without trained data.
            throw OcrBlobRuntimeException("OCR trained data is not available.")
        }

        scanner = NativeGenericDocumentScanner(blobsPath, true)
        // These two calls copy the defaults into the scanner, because property initializers skip
        // the setters.
        scanner.setAcceptedSharpnessScore(acceptedSharpnessScore)
        scanner.setAcceptedDocumentTypes(acceptedDocumentTypes.map { it.mapDocumentType() })
    }


    override fun scanBitmap(
        bitmap: Bitmap,
        checkSharpness: Boolean,
        rotation: Int
    ): GenericDocumentRecognitionResult? {
        val result = scanner.scanBitmap(bitmap, checkSharpness, rotation)
        return result.mapGenericScannerResultJniToSdk()
    }

    override fun scanJpeg(
        jpeg: ByteArray,
        checkSharpness: Boolean,
        rotation: Int
    ): GenericDocumentRecognitionResult? {
        val result = scanner.scanJpeg(jpeg, checkSharpness, rotation)
        return result.mapGenericScannerResultJniToSdk()
    }

    override fun scanNv21(
        nv21: ByteArray,
        width: Int,
        height: Int,
        rotation: Int,
        cropRect: Rect?,
        checkSharpness: Boolean
    ): GenericDocumentRecognitionResult? {
        val result = scanner.scanNv21(nv21, width, height, rotation, cropRect, checkSharpness)
        return result.mapGenericScannerResultJniToSdk()
    }

    /**
     * Releases the scanner's native resources.
     */
    override fun clear() {
        scanner.clear()
    }
}

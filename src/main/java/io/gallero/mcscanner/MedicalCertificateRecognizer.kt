/*
 * Wraps a native medical-certificate recognizer built from a tessdata path, with entry points for
 * NV21 frames, BGR buffers, Bitmaps, JPEG bytes and an NV21 sub-area. Each public method runs
 * inside runDisposing, which hands its block a Long as it. The method then forwards its arguments
 * in the same order to the matching private external function. The area variant is the exception:
 * it first flattens a nullable Rect into four ints. The Long comes from the external ctor taking
 * tessDataPath, and dtor is the external counterpart that receives a native pointer. Results are
 * nullable MedicalCertificateRecognizerResultInfo objects returned from native code.
 */
package io.gallero.mcscanner

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.core.SelfDisposable
import io.gallero.mcscanner.model.MedicalCertificateRecognizerResultInfo

/**
 * tessDataPath is kept as a property because ctor() reads it to create the native instance.
 */
class MedicalCertificateRecognizer(
    val tessDataPath: String
) : SelfDisposable() {
    /**
     * Bridges the base class's no-argument hook to the external ctor, which returns the native
     * instance as a Long.
     */
    override fun ctor(): Long = ctor(tessDataPath)
    override external fun dtor(nativeImplPtr: Long)

    /**
     * Takes an NV21 frame with an explicit size; unlike the Bgr, Bitmap and Jpeg variants, it has
     * no shouldCropDocument flag.
     */
    fun recognizeMc(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        returnCroppedDocument: Boolean,
        recognizePatientInfo: Boolean,
        recognizeBarcode: Boolean
    ): MedicalCertificateRecognizerResultInfo? = runDisposing {
        // it is the Long supplied by runDisposing, passed on as coreInstancePtr.
        recognize(it, nv21, width, height, orientation, returnCroppedDocument, recognizePatientInfo, recognizeBarcode)
    }

    fun recognizeMcBgr(
        bgr: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        shouldCropDocument: Boolean,
        returnCroppedDocument: Boolean,
        recognizePatientInfo: Boolean,
        recognizeBarcode: Boolean
    ): MedicalCertificateRecognizerResultInfo? = runDisposing {
        // Forwards the same way as recognizeMc, with the extra shouldCropDocument flag placed
        // before returnCroppedDocument; the order matters because the arguments are positional.
        recognizeBgr(it, bgr, width, height, orientation, shouldCropDocument, returnCroppedDocument, recognizePatientInfo, recognizeBarcode)
    }

    fun recognizeMcBitmap(
        image: Bitmap,
        orientation: Int,
        shouldCropDocument: Boolean,
        returnCroppedDocument: Boolean,
        recognizePatientInfo: Boolean,
        recognizeBarcode: Boolean
    ): MedicalCertificateRecognizerResultInfo? = runDisposing {
        // A Bitmap carries its own size, so no width or height is passed.
        recognizeBitmap(it, image, orientation, shouldCropDocument, returnCroppedDocument, recognizePatientInfo, recognizeBarcode)
    }

    fun recognizeMcInArea(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        returnCroppedDocument: Boolean,
        recognizePatientInfo: Boolean,
        recognizeBarcode: Boolean,
        area: Rect?
    ): MedicalCertificateRecognizerResultInfo? = runDisposing {
        // A null area becomes 0, 0, 0, 0, while Rect(10, 20, 110, 220) becomes left 10, top 20,
        // width 100 and height 200.
        recognizeInArea(
            it,
            nv21,
            width,
            height,
            orientation,
            returnCroppedDocument,
            recognizePatientInfo,
            recognizeBarcode,
            area?.left ?: 0,
            area?.top ?: 0,
            area?.width() ?: 0,
            area?.height() ?: 0
        )
    }

    /**
     * Takes encoded JPEG bytes with no width or height arguments.
     */
    fun recognizeMcJpeg(
        image: ByteArray,
        orientation: Int,
        shouldCropDocument: Boolean,
        returnCroppedDocument: Boolean,
        recognizePatientInfo: Boolean,
        recognizeBarcode: Boolean
    ): MedicalCertificateRecognizerResultInfo? = runDisposing {
        recognizeJpeg(it, image, orientation, shouldCropDocument, returnCroppedDocument, recognizePatientInfo, recognizeBarcode)
    }

    /**
     * The private natives take the instance handle first and otherwise keep their public wrappers'
     * parameter order, since the wrappers pass everything positionally.
     */
    private external fun recognize(
        coreInstancePtr: Long,
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        returnCroppedDocument: Boolean,
        recognizePatientInfo: Boolean,
        recognizeBarcode: Boolean
    ): MedicalCertificateRecognizerResultInfo?

    private external fun recognizeBgr(
        coreInstancePtr: Long,
        bgr: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        shouldCropDocument: Boolean,
        returnCroppedDocument: Boolean,
        recognizePatientInfo: Boolean,
        recognizeBarcode: Boolean
    ): MedicalCertificateRecognizerResultInfo?

    private external fun recognizeBitmap(
        coreInstancePtr: Long,
        image: Bitmap,
        orientation: Int,
        shouldCropDocument: Boolean,
        returnCroppedDocument: Boolean,
        recognizePatientInfo: Boolean,
        recognizeBarcode: Boolean
    ): MedicalCertificateRecognizerResultInfo?

    private external fun recognizeInArea(
        coreInstancePtr: Long,
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        returnCroppedDocument: Boolean,
        recognizePatientInfo: Boolean,
        recognizeBarcode: Boolean,
        areaLeft: Int,
        areaTop: Int,
        areaWidth: Int,
        areaHeight: Int
    ): MedicalCertificateRecognizerResultInfo?

    private external fun recognizeJpeg(
        coreInstancePtr: Long,
        bgr: ByteArray,
        orientation: Int,
        shouldCropDocument: Boolean,
        returnCroppedDocument: Boolean,
        recognizePatientInfo: Boolean,
        recognizeBarcode: Boolean
    ): MedicalCertificateRecognizerResultInfo?

    private external fun ctor(tessDataPath: String): Long
}

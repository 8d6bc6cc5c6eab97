package io.gallero.sdk.mcrecognizer

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult

/**
 * A null return is treated by MedicalCertificateFrameHandler as an unhandled frame, and no result
 * handler is called. The BGR, bitmap and JPEG variants default every feature flag and byImage to
 * true. MedicalCertificateFrameHandler instead passes its own flags, which default to false,
 * through the visibleRect overload. The four-argument recognizeMc takes no flags at all. Defaults
 * declared here apply to calls made through this interface type; overriding implementations
 * inherit them and cannot redeclare them. DefaultMedicalCertificateRecognizer forwards each call
 * to the native recognizer. StubMedicalCertificateRecognizer only runs a license check and returns
 * null.
 */
interface MedicalCertificateRecognizer {
    /**
     * Recognizes Medical Certificate on the captured frame
     *
     * @param nv21 Byte array with pixel data in NV21 format.
     * @param width width Width of the frame
     * @param height height Height of the frame
     * @param orientation orientation
     *
     * @return Complete Medical Certificate information in the result object.
     */
    fun recognizeMc(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ): MedicalCertificateRecognizerResult?

    /**
     * Recognizes Medical Certificate on the captured frame with fine-grained control
     * over recognition features.
     *
     * @param nv21 Byte array with pixel data in NV21 format.
     * @param width Width of the frame
     * @param height Height of the frame
     * @param orientation Orientation
     * @param recognizePatientInfo
     *   If `true` then patient info (name, surname, address, etc) is being recognized.
     *   Otherwise those fields won't be recognized.
     * @param extractDocumentImage
     *   If `true` then document image is being extracted in response.
     *   Otherwise it won't be extracted.
     * @param recognizeBarcode
     *   If `true` then barcode is being recognized.
     *   Otherwise barcode fields won't be recognized. *
     * @param visibleRect
     *   Rectangle with defined limits of area on camera frame that is currently
     *   visible to user.
     *
     * @return Complete Medical Certificate information in the result object.
     */
    fun recognizeMc(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        recognizePatientInfo: Boolean,
        extractDocumentImage: Boolean,
        recognizeBarcode: Boolean,
        visibleRect: Rect
    ): MedicalCertificateRecognizerResult?

    /**
     * Recognizes Medical Certificate on the captured frame with fine-grained control over
     * recognition features.
     *
     * @param bgr         byte array with pixel data in BGR format
     * @param width       width of the frame
     * @param height      height of the frame
     * @param orientation orientation
     * @param recognizePatientInfo
     *   If `true` then patient info (name, surname, address, etc) is being recognized.
     *   Otherwise those fields won't be recognized.
     *   True in default
     * @param extractDocumentImage
     *   If `true` then document image is being extracted in response.
     *   Otherwise it won't be extracted.
     *   True in default
     * @param recognizeBarcode
     *   If `true` then barcode is being recognized.
     *   Otherwise barcode fields won't be recognized. *
     *   True in default
     *
     * @param byImage true if image data should be in the result
     *
     * @return Complete Medical Certificate information in the result object.
     */
    fun recognizeMcBgr(
        bgr: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        recognizePatientInfo: Boolean = true,
        extractDocumentImage: Boolean = true,
        recognizeBarcode: Boolean = true,
        byImage: Boolean = true
    ): MedicalCertificateRecognizerResult?

    /**
     * Recognizes Medical Certificate on the bitmap with fine-grained control over
     * recognition features.
     *
     * @param image       bitmap image
     * @param orientation orientation
     * @param recognizePatientInfo
     *   If `true` then patient info (name, surname, address, etc) is being recognized.
     *   Otherwise those fields won't be recognized.
     *   True in default
     * @param extractDocumentImage
     *   If `true` then document image is being extracted in response.
     *   Otherwise it won't be extracted.
     *   True in default
     * @param recognizeBarcode
     *   If `true` then barcode is being recognized.
     *   Otherwise barcode fields won't be recognized. *
     *   True in default
     * @param byImage true if image data should be in the result
     *
     * @return Complete Medical Certificate information in the result object.
     */
    fun recognizeMcBitmap(
        image: Bitmap,
        orientation: Int,
        recognizePatientInfo: Boolean = true,
        extractDocumentImage: Boolean = true,
        recognizeBarcode: Boolean = true,
        byImage: Boolean = true
    ): MedicalCertificateRecognizerResult?

    /**
     * Recognizes Medical Certificate on the JPEG image byte array with fine grained control over
     * recognition features.
     *
     * @param image       JPEG image byte array
     * @param orientation orientation
     * @param recognizePatientInfo
     *   If `true` then patient info (name, surname, address, etc) is being recognized.
     *   Otherwise those fields won't be recognized.
     *   True in default
     * @param extractDocumentImage
     *   If `true` then document image is being extracted in response.
     *   Otherwise it won't be extracted.
     *   True in default
     * @param recognizeBarcode
     *   If `true` then barcode is being recognized.
     *   Otherwise barcode fields won't be recognized. *
     *   True in default
     * @param byImage true if image data should be in the result
     *
     * @return Complete Medical Certificate information in the result object.
     */
    fun recognizeMcJpeg(
        image: ByteArray,
        orientation: Int,
        recognizePatientInfo: Boolean = true,
        extractDocumentImage: Boolean = true,
        recognizeBarcode: Boolean = true,
        byImage: Boolean = true
    ): MedicalCertificateRecognizerResult?
}

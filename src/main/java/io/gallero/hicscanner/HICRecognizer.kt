/*
 * Wraps a native card detection and text recognition engine behind a Kotlin API. The constructor
 * passes the tessdata path to ctor and keeps the returned handle, and each recognition method
 * forwards that handle plus its image data to a JNI function that returns a result or null. Input
 * can be a Bitmap, JPEG bytes or an NV21 frame with its width and height, optionally limited to
 * one area. clear calls cleanCache on the same handle, and finalize passes it to dtor.
 */
package io.gallero.hicscanner

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult

class HICRecognizer(tessDataPath: String) {

    /**
     * Handle set once by ctor and passed unchanged to every native call; it is given to dtor only
     * in finalize.
     */
    private val nativePtr: Long = ctor(tessDataPath)

    fun clear() {
        cleanCache(nativePtr)
    }

    fun detectAndRecognizeFromBitmap(
        image: Bitmap,
        orientation: Int
    ): HealthInsuranceCardRecognitionResult ? {
        return detectAndRecognizeBitmap(nativePtr, image, orientation)
    }

    fun detectAndRecognizeFromJPEG(
        jpeg: ByteArray,
        orientation: Int
    ): HealthInsuranceCardRecognitionResult ? {
        return detectAndRecognizeJPEG(nativePtr, jpeg, orientation)
    }

    fun detectAndRecognizeFromNV21(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ): HealthInsuranceCardRecognitionResult ? {
        return detectAndRecognize(nativePtr, nv21, width, height, orientation)
    }

    fun detectAndRecognizeInAreaFromNV21(
        nv21: ByteArray,
        width: Int,
        height: Int,
        areaRect: Rect,
        orientation: Int
    ): HealthInsuranceCardRecognitionResult ? {
        // The Rect is split into left, top, width and height, so Rect(10, 20, 110, 70) is passed
        // as 10, 20, 100, 50.
        return detectAndRecognizeInArea(
            nativePtr,
            nv21,
            width,
            height,
            areaRect.left,
            areaRect.top,
            areaRect.width(),
            areaRect.height(),
            orientation
        )
    }

    /**
     * Runs only when the runtime finalizes this object, so the native handle stays allocated until
     * then.
     */
    fun finalize() {
        dtor(nativePtr)
    }

    /**
     * The suppression covers only the ctor declaration below it.
     */
    @Suppress("KotlinJniMissingFunction")
    private external fun ctor(tessDataPath: String): Long

    private external fun dtor(nativePtr: Long)

    private external fun detectAndRecognize(
        nativePtr: Long,
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ): HealthInsuranceCardRecognitionResult ?

    private external fun detectAndRecognizeJPEG(
        nativePtr: Long,
        jpeg: ByteArray,
        orientation: Int
    ): HealthInsuranceCardRecognitionResult ?

    private external fun detectAndRecognizeBitmap(
        nativePtr: Long,
        image: Bitmap,
        orientation: Int
    ): HealthInsuranceCardRecognitionResult ?

    private external fun detectAndRecognizeInArea(
        nativePtr: Long,
        nv21: ByteArray,
        width: Int,
        height: Int,
        areaLeft: Int,
        areaTop: Int,
        areaWidth: Int,
        areaHeight: Int,
        orientation: Int
    ): HealthInsuranceCardRecognitionResult ?

    private external fun cleanCache(nativePtr: Long)
}

package io.gallero.sdk.process

import android.graphics.Bitmap

class NativeBlurEstimator {

    /**
     * The native instance is allocated while this object is constructed, and every estimate call
     * passes this pointer. The native library must already be loaded, or construction fails with
     * UnsatisfiedLinkError.
     */
    private val nativePtr = ctor()

    /**
     *  Calculates image blurriness for a given NV21 image
     *
     *  @param nv21 The NV21 image as a ByteArray
     *  @param width The width of the image
     *  @param height The height of the image
     *  @param orientation The orientation of the image input data
     *
     *  @return Calculated image blurriness as Float
     */
    fun estimate(nv21: ByteArray, width: Int, height: Int, orientation: Int): Float {
        // The native result is a Double. Narrowing it to Float drops any precision beyond what a
        // Float holds.
        return calcBlur(nativePtr, nv21, width, height, orientation).toFloat()
    }

    /**
     *  Calculates image blurriness for a given BGR image
     *
     *  @param bgr The BGR image as a ByteArray
     *  @param width The width of the image
     *  @param height The height of the image
     *  @param orientation The orientation of the image input data
     *
     *  @return Calculated image blurriness as Float
     */
    fun estimateInBGR(bgr: ByteArray, width: Int, height: Int, orientation: Int): Float {
        return calcBlurBGR(nativePtr, bgr, width, height, orientation).toFloat()
    }

    /**
     *  Calculates image blurriness for a given Bitmap
     *
     *  @param bitmap The image as a Bitmap
     *  @param orientation The orientation of the image
     *
     *  @return Calculated image blurriness as Float
     */
    fun estimateInBitmap(bitmap: Bitmap, orientation: Int): Float {
        return calcBlurBitmap(nativePtr, bitmap, orientation).toFloat()
    }

    /**
     *  Calculates image blurriness for a given JPEG image
     *
     *  @param jpeg packed image data as a ByteArray
     *  @param width The width of the image
     *  @param height The height of the image
     *  @param orientation The orientation of the image input data
     *
     *  @return Calculated image blurriness as Float
     */
    fun estimateInJPEG(jpeg: ByteArray, width: Int, height: Int, orientation: Int): Float {
        return calcBlurJPEG(nativePtr, jpeg, width, height, orientation).toFloat()
    }

    /**
     * Native memory is freed only when the garbage collector finalizes this object, so it can
     * outlive the last use by an unpredictable time.
     */
    fun finalize() {
        dtor(nativePtr)
    }

    /**
     * These are JNI entry points; their names and signatures must match the native library
     * exactly.
     */
    private external fun ctor(): Long
    private external fun dtor(coreInstancePtr: Long)
    private external fun calcBlur(coreInstancePtr: Long, nv21: ByteArray, width: Int, height: Int, orientation: Int): Double
    private external fun calcBlurBGR(coreInstancePtr: Long, bgr: ByteArray, width: Int, height: Int, orientation: Int): Double
    private external fun calcBlurBitmap(coreInstancePtr: Long, bitmap: Bitmap, orientation: Int): Double
    private external fun calcBlurJPEG(coreInstancePtr: Long, jpeg: ByteArray, width: Int, height: Int, orientation: Int): Double
}

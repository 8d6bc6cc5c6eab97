/*
 * Implements BlurEstimator by passing every call and its arguments unchanged to a single
 * NativeBlurEstimator that each instance creates, covering NV21, BGR, Bitmap and JPEG input.
 */
package io.gallero.sdk.process

import android.graphics.Bitmap

class DefaultBlurEstimator : BlurEstimator {

    private val nativeEstimator = NativeBlurEstimator()

    override fun estimate(nv21: ByteArray, width: Int, height: Int, stride: Int) =
        nativeEstimator.estimate(nv21, width, height, stride)

    override fun estimateInBGR(bgr: ByteArray, width: Int, height: Int, stride: Int) =
        nativeEstimator.estimateInBGR(bgr, width, height, stride)

    override fun estimateInBitmap(bitmap: Bitmap, scale: Int) =
        nativeEstimator.estimateInBitmap(bitmap, scale)

    override fun estimateInJPEG(jpeg: ByteArray, width: Int, height: Int, stride: Int) =
        nativeEstimator.estimateInJPEG(jpeg, width, height, stride)
}

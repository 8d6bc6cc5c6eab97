package io.gallero.sdk.camera

import android.graphics.Rect
import android.graphics.RectF

interface FrameHandler {

    /**
     * Called with a camera frame to be processed.
     *
     * @param frame the frame data together with its size, orientation and finder geometry.
     * @return the handler's result for this frame.
     */
    fun handleFrame(frame: Frame): Boolean

    /**
     * Because frame is a ByteArray, the generated equals and hashCode compare it by reference, so
     * Frames with equal bytes differ.
     */
    data class Frame(
        val frame: ByteArray,
        val width: Int,
        val height: Int,
        val frameOrientation: Int,
        val finderRect: Rect?,
        val visibleRect: RectF?,
        val finderInnerThresholdPx: Int,
        val finderOuterThresholdPx: Int
    )
}

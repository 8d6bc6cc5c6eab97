package io.gallero.sdk.generictext.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import io.gallero.sdk.generic_text.R
import io.gallero.sdk.generictext.GenericTextWordBox
import io.gallero.sdk.ui.BasePolygonView
import io.gallero.sdk.ui.camera.UiZoomDelegate

class WordboxPreviewView : View, BasePolygonView, UiZoomDelegate {

    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initialize()
    }

    companion object {
        private const val maxAlpha = 50
        private const val confidenceScale = 10000
        private val straightAngles = listOf(0, 180)
    }

    private var cornerRadius = 0F
    private var wordBoxes: List<GenericTextWordBox> = emptyList()
    private var paint: Paint = TextPaint()
    private val scaledRect: RectF = RectF()
    private val normalizedRect: RectF = RectF()

    // frameWidth and frameHeight are required for normalizing wordbox rectangles. frameOrientation is required to
    // determine whether raw frame has width <-> height swap or not.
    var frameWidth = 0
    var frameHeight = 0
    var frameOrientation = 0

    private fun initialize() {
        // read resources to control UI appearance
        cornerRadius = resources.getDimension(
                R.dimen.wordbox_rounded_corner_radius
        )

        paint.apply {
            color = Color.CYAN
            style = Paint.Style.FILL_AND_STROKE
            isAntiAlias = true
        }
    }

    override fun onDraw(canvas: Canvas) {

        super.onDraw(canvas)

        if (canvas == null) {
            return
        }

        // iterate over all word boxes and draw transparent wordboxes
        for (wordbox in wordBoxes) {
            // Box coordinates are in raw frame pixels. Dividing by the frame size gives fractions,
            // which are then scaled to this view's size.
            val normalizedRect = normalizeRect(
                wordbox.boundingRect, frameWidth, frameHeight, frameOrientation
            )

            paint.alpha = alphaFromConfidence(wordbox.confidenceValue)

            scaledRect.left = normalizedRect.left * width
            scaledRect.top = normalizedRect.top * height
            scaledRect.right = normalizedRect.right * width
            scaledRect.bottom = normalizedRect.bottom * height

            canvas.drawRoundRect(scaledRect, cornerRadius, cornerRadius, paint)
        }
    }

    /**
     * onDraw replaces the alpha per box, so only the RGB part of this color shows.
     */
    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }

    override fun setUiZoomLevel(zoomLevel: Float) {
        // Scales the overlay by the preview zoom so the boxes stay over the zoomed words.
        scaleX = zoomLevel
        scaleY = zoomLevel
    }

    fun updateCharacters(wordBoxes: List<GenericTextWordBox>) {
        this.wordBoxes = wordBoxes
        invalidate()
    }

    /**
     * Normalize wordbox rectangle using frame width and height from current image. We also need to take into account
     * current frame orientation to decide whether width <-> height swap is required for normalization or not.
     */
    private fun normalizeRect(rect: Rect, width: Int, height: Int, orientation: Int): RectF {
        // Any orientation other than 0 or 180 means the frame is rotated, so width and height swap
        // roles. For example, a 1920x1080 frame at 90 divides x by 1080 and y by 1920.
        val swapWidthHeight = !straightAngles.contains(orientation)
        val xScale = if (swapWidthHeight) height else width
        val yScale = if (swapWidthHeight) width else height

        // Returns the shared normalizedRect instance, which is overwritten on every call, so each
        // result must be used before the next call.
        return normalizedRect.apply {
            this.left = rect.left.toFloat() / xScale
            this.top = rect.top.toFloat() / yScale
            this.right = rect.right.toFloat() / xScale
            this.bottom = rect.bottom.toFloat() / yScale
        }
    }

    private fun alphaFromConfidence(confidenceValue: Double): Int {
        // Alpha grows with the square of confidence and is truncated toward zero. Confidence 100
        // gives 100*100/10000*50 = 50 (maxAlpha), and 50 gives 12.5, truncated to 12.
        return (((confidenceValue * confidenceValue) / confidenceScale) * maxAlpha).toInt()
    }
}

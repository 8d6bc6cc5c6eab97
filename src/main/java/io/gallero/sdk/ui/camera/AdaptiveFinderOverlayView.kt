/*
 * Chooses the finder shape from detection results. Each call measures the detected quadrilateral's
 * sides in pixels and picks, from the given ratios, the one nearest its width to height.
 * finderRatio then draws with that ratio instead of the base class's. A redraw is queued only when
 * the chosen ratio changes.
 */
package io.gallero.sdk.ui.camera

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import io.gallero.sdk.core.contourdetector.DetectionResult
import kotlin.math.abs
import kotlin.math.hypot

/**
 * A finder overlay that offers several aspect ratios and shows the one nearest to the document found
 * in the last frame.
 */
open class AdaptiveFinderOverlayView(context: Context, attrs: AttributeSet?) : FinderOverlayView(context, attrs) {

    /**
     * null means no adapted ratio, so finderRatio falls back to the base class.
     */
    private var adaptedRatio: Double? = null

    /**
     * Picks among finderAspectRatios the one nearest to the detected polygon (normalized 0..1
     * corners of a frameWidth x frameHeight frame, turned by frameOrientation). Without an OK-type
     * result or polygon the first ratio is kept.
     */
    fun handleDetectionResult(
        finderAspectRatios: List<FinderAspectRatio>,
        detectionResult: DetectionResult,
        frameWidth: Int,
        frameHeight: Int,
        frameOrientation: Int,
        polygon: List<PointF>
    ) {
        val detected = detectionResult.name.startsWith("OK") && polygon.size == 4
        val newRatio = if (!detected || finderAspectRatios.isEmpty()) null else {
            // When the frame is turned by 90 or 270 degrees, the frame's sides and each corner's x
            // and y swap, so w and h are measured upright.
            val swap = frameOrientation % 180 != 0
            val width = (if (swap) frameHeight else frameWidth).toDouble()
            val height = (if (swap) frameWidth else frameHeight).toDouble()
            val p = polygon.map { if (swap) PointF(it.y, it.x) else it }
            // Example: a 1000x500 frame at orientation 0 with corners (0,0), (0.5,0), (0.5,0.5),
            // (0,0.5) gives w = 500 and h = 250, so between ratios 1.0 and 2.0 the pick is 2.0.
            val w = hypot((p[1].x - p[0].x) * width, (p[1].y - p[0].y) * height)
            val h = hypot((p[3].x - p[0].x) * width, (p[3].y - p[0].y) * height)
            if (h == 0.0) null else finderAspectRatios.minByOrNull { abs(it.ratio() - w / h) }?.ratio()
        }
        if (newRatio != adaptedRatio) {
            adaptedRatio = newRatio
            // post queues invalidate onto the UI thread, so this method may be called from another
            // thread.
            post { invalidate() }
        }
    }

    override fun finderRatio(): Float = adaptedRatio?.toFloat() ?: super.finderRatio()
}

/*
 * Runs one detection per call on a gray image made from a bitmap or an NV21 frame. The polygon,
 * score and side lines of that call stay in the public properties, so read them right after detect
 * and before the next call. The outcome is chosen in a fixed order: empty image, too dark, no
 * region, too noisy, too small an area, then the size, angle and aspect-ratio checks.
 */
package io.gallero.sdk.core.contourdetector

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.RectF
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.hypot
import kotlin.math.sqrt

/**
 * Finds a document against a contrasting background: the largest light region of the image (above
 * Otsu's threshold), whose outer corners are the polygon. The size score is 100 * sqrt(the share
 * of the image the polygon covers); the angle score falls from 100 with the corner angle farthest
 * from 90 degrees; the detection score is their mean.
 */
class ContourDetector @JvmOverloads constructor(val type: Type = Type.ML_BASED) {

    enum class Type {
        ML_BASED,
        EDGE_BASED
    }

    /** The polygon of the last detection; empty when nothing was found, null before any. */
    var polygonF: List<PointF>? = null
        private set

    var detectionScore: Double = 0.0
        private set

    var horizontalLines: List<Line2D> = emptyList()
        private set

    var verticalLines: List<Line2D> = emptyList()
        private set

    /** Below this angle score a polygon is OK_BUT_BAD_ANGLES. */
    var acceptedAngleScore: Double = 75.0

    /** Below this size score a polygon is OK_BUT_TOO_SMALL. */
    var acceptedSizeScore: Double = 50.0

    private var rectOfInterest = RectF(0f, 0f, 1f, 1f)

    private var requiredAspectRatios: List<PageAspectRatio> = emptyList()

    /** Only this part of the image (image-relative) is searched. */
    fun setRectOfInterest(rect: RectF) {
        // Copied, so later changes to the caller's RectF do not move the search area.
        rectOfInterest = RectF(rect)
    }

    /** When not empty, a polygon of another shape is OK_BUT_BAD_ASPECT_RATIO. */
    fun setRequiredAspectRatios(aspectRatios: List<PageAspectRatio>) {
        // Keeps its own copy of the list.
        requiredAspectRatios = aspectRatios.toList()
    }

    fun detect(bitmap: Bitmap): DetectionResult? = detect(GrayImage.fromBitmap(bitmap), bitmap.width, bitmap.height)

    /**
     * Returns null when the buffer is shorter than the luma plane; for example, 640x480 needs at
     * least 307,200 bytes. In that case the previous results are left unchanged.
     */
    fun detect(nv21: ByteArray, width: Int, height: Int): DetectionResult? =
            if (nv21.size < width * height) null else detect(GrayImage.fromNv21(nv21, width, height), width, height)

    private fun detect(image: GrayImage, width: Int, height: Int): DetectionResult {
        // Results are cleared first, so every error return leaves an empty polygon and a zero
        // score.
        polygonF = emptyList()
        detectionScore = 0.0
        horizontalLines = emptyList()
        verticalLines = emptyList()
        if (image.lum.isEmpty()) return DetectionResult.ERROR_NOTHING_DETECTED
        // Dark images are rejected before any region search.
        if (image.brightLevel() < DARK_LEVEL) return DetectionResult.ERROR_TOO_DARK

        val regions = image.lightRegions(rectOfInterest)
        val region = regions.firstOrNull() ?: return DetectionResult.ERROR_NOTHING_DETECTED
        val light = regions.sumOf { it.count }
        // Too noisy means more than one region per 50 pixels, with the first region holding under
        // a fifth of the light pixels. For example, a 100x100 image allows 200 regions before the
        // share is checked.
        if (regions.size > image.lum.size / NOISE_AREA_PER_REGION && region.count < light / 5) {
            return DetectionResult.ERROR_TOO_NOISY
        }
        // The region must cover at least 2% of the image's pixels, for example 200 of 10,000.
        if (region.count < image.lum.size * MIN_AREA_SHARE) return DetectionResult.ERROR_NOTHING_DETECTED

        val p = region.corners
        polygonF = p
        horizontalLines = listOf(Line2D(p[0], p[1]), Line2D(p[3], p[2]))
        verticalLines = listOf(Line2D(p[0], p[3]), Line2D(p[1], p[2]))

        // Coordinates are image-relative, so the area is already a share. For example, a polygon
        // covering 0.25 scores 100 * 0.5 = 50, exactly the default acceptance.
        val sizeScore = 100.0 * sqrt(area(p))
        val angleScore = angleScore(p, width.toDouble(), height.toDouble())
        // Stored even when a check below fails, so a caller can see the score of a rejected
        // polygon.
        detectionScore = (sizeScore + angleScore) / 2
        // The checks run in this order and the first failure wins; for example, a small polygon
        // with bad angles reports OK_BUT_TOO_SMALL.
        return when {
            sizeScore < acceptedSizeScore -> DetectionResult.OK_BUT_TOO_SMALL
            angleScore < acceptedAngleScore -> DetectionResult.OK_BUT_BAD_ANGLES
            requiredAspectRatios.isNotEmpty() && !hasRequiredAspectRatio(p, width.toDouble(), height.toDouble()) ->
                DetectionResult.OK_BUT_BAD_ASPECT_RATIO
            else -> DetectionResult.OK
        }
    }

    // shoelace area of the image-relative polygon, as a share of the image
    private fun area(p: List<PointF>): Double {
        var a = 0.0
        for (i in p.indices) {
            // Wraps from the last vertex back to the first.
            val j = (i + 1) % p.size
            a += p[i].x.toDouble() * p[j].y - p[j].x.toDouble() * p[i].y
        }
        return abs(a) / 2
    }

    /**
     * Scales each corner's vectors to its neighbours by the image size, so angles are measured in
     * pixels rather than in the relative units of a non-square image. The indexing mod 4 needs
     * exactly four corners, in order around the polygon.
     */
    private fun angleScore(p: List<PointF>, w: Double, h: Double): Double {
        var worst = 0.0
        for (i in p.indices) {
            val prev = p[(i + 3) % 4]
            val next = p[(i + 1) % 4]
            val ax = (prev.x - p[i].x) * w; val ay = (prev.y - p[i].y) * h
            val bx = (next.x - p[i].x) * w; val by = (next.y - p[i].y) * h
            val norm = hypot(ax, ay) * hypot(bx, by)
            // A zero-length side makes the whole score 0.
            if (norm == 0.0) return 0.0
            // The cosine is clamped because rounding can push it past ±1, where acos returns NaN.
            val angle = Math.toDegrees(acos(((ax * bx + ay * by) / norm).coerceIn(-1.0, 1.0)))
            worst = maxOf(worst, abs(angle - 90))
        }
        // Example: a worst corner of 72 or 108 degrees is 18 off, which scores 100 * (1 - 0.2) =
        // 80; a corner 45 off scores 50.
        return (100.0 * (1 - worst / 90)).coerceIn(0.0, 100.0)
    }

    private fun hasRequiredAspectRatio(p: List<PointF>, w: Double, h: Double): Boolean {
        fun length(a: PointF, b: PointF) = hypot((a.x - b.x) * w, (a.y - b.y) * h)
        // Opposite sides are averaged to give a width and a height in pixels.
        val sideWidth = (length(p[0], p[1]) + length(p[3], p[2])) / 2
        val sideHeight = (length(p[0], p[3]) + length(p[1], p[2])) / 2
        if (sideHeight == 0.0) return false
        val ratio = sideWidth / sideHeight
        // A ratio within 15% of any required ratio passes. For example, against 0.7, a measured
        // 0.77 passes (0.1 off) and 0.84 fails (0.2 off).
        return requiredAspectRatios.any { abs(ratio / it.ratio - 1) <= ASPECT_RATIO_TOLERANCE }
    }

    private companion object {
        const val DARK_LEVEL = 40
        const val MIN_AREA_SHARE = 0.02
        const val NOISE_AREA_PER_REGION = 50
        const val ASPECT_RATIO_TOLERANCE = 0.15
    }
}

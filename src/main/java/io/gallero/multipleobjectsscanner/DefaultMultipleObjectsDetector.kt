/*
 * Finds the light objects in one camera frame or bitmap and reports each as a polygon. The image
 * is converted to grayscale, and its light regions are filtered by size and by side ratio. Their
 * corners are then rotated into display orientation. The ratio bounds come from params, which
 * setParams replaces.
 */
package io.gallero.multipleobjectsscanner

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import io.gallero.multipleobjectsscanner.model.Polygon
import io.gallero.sdk.core.contourdetector.DetectionResult
import io.gallero.sdk.core.contourdetector.GrayImage
import io.gallero.sdk.util.PolygonHelper
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

/**
 * Finds each light object against a darker background: every light region covering at least 1% of
 * the image whose longer to shorter side ratio lies within the params' aspect ratios.
 */
class DefaultMultipleObjectsDetector : MultipleObjectsDetector {

    /**
     * Default params apply until setParams is called. Each detection reads whatever params are
     * current.
     */
    private var params = MultipleObjectsDetector.Params()

    override fun detectOnBitmap(image: Bitmap, rotation: Int): List<Polygon> =
            detect(GrayImage.fromBitmap(image), image.width, image.height, rotation)

    override fun detectOnNV21(nv21: ByteArray, width: Int, height: Int, rotation: Int): List<Polygon> =
            detect(GrayImage.fromNv21(nv21, width, height), width, height, rotation)

    override fun setParams(params: MultipleObjectsDetector.Params) {
        this.params = params
    }

    private fun detect(image: GrayImage, width: Int, height: Int, rotation: Int): List<Polygon> {
        // An image with no pixels yields no polygons.
        if (image.lum.isEmpty()) return emptyList()
        // For a quarter turn the frame's sides swap, so a 1920×1080 frame rotated by 90 maps onto
        // 1080×1920.
        val rotatedWidth = if (rotation % 180 == 0) width else height
        val rotatedHeight = if (rotation % 180 == 0) height else width
        // Region corners are fractions of the frame, as the full-frame rectangle 0..1 and the
        // later scaling by the rotated size show. The size filter needs 1% of the pixel count:
        // 3072 of a 640×480 frame's 307200. The ratio is measured on the unrotated corners, so it
        // uses the unrotated width and height.
        return image.lightRegions(RectF(0f, 0f, 1f, 1f))
                .filter { it.count >= image.lum.size * MIN_AREA_SHARE && hasAcceptedRatio(it.corners, width, height) }
                .map { region ->
                    val polygonF = PolygonHelper.rotatePolygon(region.corners, rotation)
                    // Each polygon carries both the pixel points in rotated coordinates and the
                    // rotated fractional corners.
                    Polygon(DetectionResult.OK,
                            polygonF.map { Point((it.x * rotatedWidth).toInt(), (it.y * rotatedHeight).toInt()) },
                            polygonF)
                }
    }

    private fun hasAcceptedRatio(p: List<PointF>, w: Int, h: Int): Boolean {
        // Fractional differences are scaled back to pixels, so the ratio is correct on non-square
        // frames.
        fun length(a: PointF, b: PointF) = hypot(((a.x - b.x) * w).toDouble(), ((a.y - b.y) * h).toDouble())
        // Each side length is the mean of two opposite sides, which smooths out a perspective
        // skew.
        val sideWidth = (length(p[0], p[1]) + length(p[3], p[2])) / 2
        val sideHeight = (length(p[0], p[3]) + length(p[1], p[2])) / 2
        // A region that collapses to a line or a point is rejected before the division below.
        if (min(sideWidth, sideHeight) == 0.0) return false
        // The ratio is always ≥ 1. Sides of 300 and 200 give 1.5, whichever one is longer.
        val ratio = max(sideWidth, sideHeight) / min(sideWidth, sideHeight)
        return ratio >= params.minAspectRatio && ratio <= params.maxAspectRatio
    }

    private companion object {
        const val MIN_AREA_SHARE = 0.01
    }
}

package io.gallero.multipleobjectsscanner.model

import android.graphics.Point
import android.graphics.PointF
import io.gallero.sdk.core.contourdetector.DetectionResult

/**
 * Detection result represented by a polygon of points.
 *
 * @param[detectionResult] describes the result of the detection.
 * @param[polygon] list of integral points of the polygon.
 * @param[polygonF] list of floating point points of the polygon.
 */
data class Polygon(
    val detectionResult: DetectionResult,
    val polygon: List<Point>,
    val polygonF: List<PointF>
)

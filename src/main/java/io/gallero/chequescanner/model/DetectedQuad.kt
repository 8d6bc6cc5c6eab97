/*
 * Pairs the corner points of a detected outline with the detector's DetectionResult.
 */
package io.gallero.chequescanner.model

import android.graphics.PointF
import io.gallero.sdk.core.contourdetector.DetectionResult
import kotlin.jvm.JvmField

data class DetectedQuad(@JvmField val points: List<PointF>, @JvmField val detectionResult: DetectionResult)

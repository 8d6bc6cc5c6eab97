/*
 * Filters contour detection results before they reach the base auto-snapping predicates. A frame
 * that does not qualify resets the predicates, so the snapping conditions must be met again from
 * the start.
 */
package io.gallero.sdk.autosnapping

import android.graphics.PointF
import io.gallero.sdk.camera.autosnapping.BaseAutoSnappingController
import io.gallero.sdk.core.contourdetector.DetectionResult
import io.gallero.sdk.ui.camera.IGalleroCameraView

/**
 * Auto-snapping on contour detection results: a document found with DetectionResult.OK (or with a
 * bad aspect ratio, when that is ignored) counts as good.
 */
abstract class BaseContourAutoSnappingController(cameraView: IGalleroCameraView) :
    BaseAutoSnappingController<BaseContourAutoSnappingController.Param>(cameraView) {

    data class Param(val detectionResult: DetectionResult, val polygon: List<PointF>)

    /**
     * The flag is volatile because setIgnoreBadAspectRatio and runPredicates may run on different
     * threads.
     */
    @Volatile
    private var ignoreBadAspectRatio = false

    fun setIgnoreBadAspectRatio(ignoreBadAspectRatio: Boolean) {
        this.ignoreBadAspectRatio = ignoreBadAspectRatio
    }

    /**
     * A frame qualifies when the result is OK, or OK_BUT_BAD_ASPECT_RATIO while the flag is set,
     * and it also needs a non-empty polygon.
     */
    override fun runPredicates(param: Param): Boolean {
        val good = param.detectionResult == DetectionResult.OK ||
                (ignoreBadAspectRatio && param.detectionResult == DetectionResult.OK_BUT_BAD_ASPECT_RATIO)
        return if (good && param.polygon.isNotEmpty()) {
            super.runPredicates(param)
        } else {
            // Resetting on every frame that fails means the good frames must come in an unbroken
            // run.
            resetPredicates()
            false
        }
    }
}

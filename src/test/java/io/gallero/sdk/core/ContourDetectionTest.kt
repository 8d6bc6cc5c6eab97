/*
 * Robolectric tests of contour detection on synthetic pictures from CoreTestSupport.
 * ContourDetector must find the known quadrilateral both on a bitmap and on an NV21 frame. It must
 * also classify dark, empty, small, skewed and wrongly proportioned pictures with the matching
 * DetectionResult. DefaultMultipleObjectsDetector must find each of two separate quadrilaterals.
 */
package io.gallero.sdk.core

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import io.gallero.multipleobjectsscanner.DefaultMultipleObjectsDetector
import io.gallero.sdk.core.CoreTestSupport.QUAD
import io.gallero.sdk.core.CoreTestSupport.document
import io.gallero.sdk.core.CoreTestSupport.nv21
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.DetectionResult
import io.gallero.sdk.core.contourdetector.PageAspectRatio
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Contour detection (behind the licence check: the detector is called directly) and multiple objects. */
@RunWith(RobolectricTestRunner::class)
class ContourDetectionTest {

    /**
     * Corners are compared in order, each coordinate within 0.02 of the expected fraction, so the
     * detector must return them in the same order as the expected list.
     */
    private fun assertPolygon(expected: List<PointF>, actual: List<PointF>?) {
        assertEquals(4, actual!!.size)
        expected.zip(actual).forEach { (e, a) ->
            assertEquals(e.x, a.x, 0.02f)
            assertEquals(e.y, a.y, 0.02f)
        }
    }

    @Test
    fun findsTheDocumentOnABitmap() {
        val detector = ContourDetector()
        assertEquals(DetectionResult.OK, detector.detect(document()))
        assertPolygon(QUAD, detector.polygonF)
        assertTrue(detector.detectionScore > 50)
        assertEquals(2, detector.horizontalLines.size)
    }

    @Test
    fun findsTheDocumentOnAnNv21Frame() {
        val detector = ContourDetector()
        // The NV21 bytes come with their size passed separately, 400 by 300 here, and that size
        // must match the data.
        assertEquals(DetectionResult.OK, detector.detect(nv21(document()), 400, 300))
        assertPolygon(QUAD, detector.polygonF)
    }

    @Test
    fun judgesWhatItFinds() {
        val detector = ContourDetector()
        // A fresh ARGB_8888 bitmap has every pixel zero, so it reads as too dark, and the polygon
        // is then empty rather than null.
        assertEquals(DetectionResult.ERROR_TOO_DARK, detector.detect(Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888)))
        assertTrue(detector.polygonF!!.isEmpty())
        val grey = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        assertEquals(DetectionResult.ERROR_NOTHING_DETECTED, detector.detect(grey))

        val small = listOf(PointF(0.4f, 0.4f), PointF(0.6f, 0.4f), PointF(0.6f, 0.6f), PointF(0.4f, 0.6f))
        assertEquals(DetectionResult.OK_BUT_TOO_SMALL, detector.detect(document(quads = listOf(small))))

        val skewed = listOf(PointF(0.1f, 0.1f), PointF(0.9f, 0.3f), PointF(0.7f, 0.9f), PointF(0.3f, 0.9f))
        assertEquals(DetectionResult.OK_BUT_BAD_ANGLES, detector.detect(document(quads = listOf(skewed))))

        // Required aspect ratios stay set on the detector for later calls; a 1.0 to 3.0
        // requirement rejects the default document, while 4.0 to 3.0 accepts it.
        detector.setRequiredAspectRatios(listOf(PageAspectRatio(1.0, 3.0)))
        assertEquals(DetectionResult.OK_BUT_BAD_ASPECT_RATIO, detector.detect(document()))
        detector.setRequiredAspectRatios(listOf(PageAspectRatio(4.0, 3.0)))
        assertEquals(DetectionResult.OK, detector.detect(document()))
    }

    @Test
    fun findsEachOfSeveralObjects() {
        val left = listOf(PointF(0.05f, 0.1f), PointF(0.45f, 0.1f), PointF(0.45f, 0.7f), PointF(0.05f, 0.7f))
        val right = listOf(PointF(0.55f, 0.3f), PointF(0.95f, 0.3f), PointF(0.95f, 0.9f), PointF(0.55f, 0.9f))
        val found = DefaultMultipleObjectsDetector().detectOnBitmap(document(quads = listOf(left, right)))
        assertEquals(2, found.size)
        // The leftmost object is picked by its first corner so that the order of found does not
        // matter.
        assertPolygon(left, found.minByOrNull { it.polygonF[0].x }!!.polygonF)
        assertEquals(DetectionResult.OK, found[0].detectionResult)
    }
}

/*
 * Reads a page's original preview image, runs contour detection on it and emits one BitmapLines
 * holding the polygon, the detector's vertical and horizontal lines, and the bitmap. The polygon
 * and line sets are read as properties of the same ContourDetector right after detect(), so those
 * reads must follow that call. The flow emits a single value and then completes, and that value is
 * null when no image is stored.
 */
package io.gallero.sdk.ui.view.interactor

import android.graphics.Bitmap
import android.graphics.PointF

import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.DetectionResult
import io.gallero.sdk.core.contourdetector.Line2D
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.persistence.PageFileStorage
import io.gallero.sdk.util.PolygonHelper

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

class DetectPolygonOnPageUseCase(private val contourDetector: ContourDetector,
                                 private val pageFileStorage: PageFileStorage) {

    data class BitmapLines(val polygon: List<PointF>,
                           val vertical: List<Line2D>?,
                           val horizontal: List<Line2D>?,
                           val bitmap: Bitmap)

    suspend fun detectPolygonOnPage(page: Page): Flow<BitmapLines?> = flow {

        val imageDownloaded = pageFileStorage.getPreviewImage(page.pageId, PageFileStorage.PageFileType.ORIGINAL)

        /**
         * When no preview image exists, the let block is skipped and null is emitted instead of an
         * error.
         */
        val result: BitmapLines? = imageDownloaded?.let {
            val detectionResult: DetectionResult? = contourDetector.detect(it)
            when (detectionResult) {
                // Every OK variant keeps the detected polygon, even when angles, size or aspect
                // ratio were judged bad; a null polygonF becomes an empty list.
                DetectionResult.OK,
                DetectionResult.OK_BUT_BAD_ANGLES,
                DetectionResult.OK_BUT_TOO_SMALL,
                DetectionResult.OK_BUT_BAD_ASPECT_RATIO -> {

                    val horizontal = contourDetector.horizontalLines
                    val vertical = contourDetector.verticalLines
                    val polygon = contourDetector.polygonF ?: emptyList()

                    BitmapLines(
                            polygon,
                            vertical,
                            horizontal,
                            imageDownloaded
                    )
                }
                else -> {
                    // Fall back to the full-image polygon when nothing was found
                    val polygon = contourDetector.polygonF ?: emptyList()
                    // On failed detection, an empty polygon is replaced by
                    // PolygonHelper.getFullPolygon(). The line sets are still passed on and may be
                    // null.
                    BitmapLines(
                            if (polygon.isEmpty()) PolygonHelper.getFullPolygon() else polygon,
                            contourDetector.verticalLines,
                            contourDetector.horizontalLines,
                            imageDownloaded
                    )
                }
            }
        }

        /**
         * The block emits exactly once, so take(1) ends collection after this value.
         */
        emit(result)
    }.take(1)
}

/*
 * Page is Parcelable through the parcelize plugin and Java-serializable through a proxy.
 * writeReplace swaps the page for Serialized, which flattens the polygon to x, y pairs and each
 * tune to its type and value. Serialized.readResolve rebuilds a Page on reading. For example, the
 * polygon (0.1, 0.2), (0.9, 0.2) is written as [0.1, 0.2, 0.9, 0.2] and read back in twos.
 */
package io.gallero.sdk.persistence

import android.graphics.PointF
import android.os.Parcelable
import io.gallero.sdk.core.contourdetector.DetectionResult
import io.gallero.sdk.process.ImageFilterTuneType
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.process.TuneOperation
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * A stored page: its id (the folder of its images), the document polygon, the detection result,
 * the filter with its tunes (the first filterOrder tunes run before the filter), the size limit of
 * its document image and the source of its image.
 */
@Parcelize
data class Page(
        val pageId: String = "",
        val polygon: List<PointF> = emptyList(),
        val detectionStatus: DetectionResult = DetectionResult.ERROR_NOTHING_DETECTED,
        val filter: ImageFilterType = ImageFilterType.NONE,
        val tunes: List<TuneOperation> = emptyList(),
        val filterOrder: Int = 0,
        val documentImageSizeLimit: Size = Size(),
        val source: PageImageSource = PageImageSource.UNDEFINED
) : Parcelable, Serializable {

    /**
     * Int.MAX_VALUE on a side means that side is unlimited.
     */
    @Parcelize
    data class Size(val width: Int = Int.MAX_VALUE, val height: Int = Int.MAX_VALUE) : Parcelable, Serializable

    // PointF and the operations are not Serializable, so a page is serialized as their plain values
    private fun writeReplace(): Any = Serialized(pageId, polygon.flatMap { listOf(it.x, it.y) }, detectionStatus, filter,
            tunes.map { it.tuneType to it.value }, filterOrder, documentImageSizeLimit, source)

    /**
     * The fields and their order here define the serialized form of a page, so changing them
     * affects reading pages serialized earlier.
     */
    private class Serialized(
            val pageId: String,
            val polygon: List<Float>,
            val detectionStatus: DetectionResult,
            val filter: ImageFilterType,
            val tunes: List<Pair<ImageFilterTuneType, Float>>,
            val filterOrder: Int,
            val documentImageSizeLimit: Size,
            val source: PageImageSource
    ) : Serializable {
        // chunked(2) regroups the flat list into points in their original order, and each pair
        // becomes a new TuneOperation.
        private fun readResolve(): Any = Page(pageId, polygon.chunked(2) { PointF(it[0], it[1]) }, detectionStatus, filter,
                tunes.map { TuneOperation(it.first, it.second) }, filterOrder, documentImageSizeLimit, source)
    }
}

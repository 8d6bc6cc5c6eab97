package io.gallero.sdk.ui.camera

import io.gallero.sdk.core.contourdetector.PageAspectRatio
import java.io.Serializable

/**
 * Width to height ratio of a finder, e.g. FinderAspectRatio(4.0, 1.0) for a wide, low finder.
 */
data class FinderAspectRatio(val width: Double, val height: Double) : Serializable {
    fun ratio(): Double = width / height
}

fun List<PageAspectRatio>.toFinderAspectRatios(): List<FinderAspectRatio> =
    map { FinderAspectRatio(it.width, it.height) }

/*
 * Stores a width and height; ratio divides them on each read, 210 / 297 giving about 0.707.
 */
package io.gallero.sdk.core.contourdetector

import java.io.Serializable

/**
 * A required page shape, width to height (e.g. 210 x 297 for A4 portrait).
 */
data class PageAspectRatio(val width: Double, val height: Double) : Serializable {
    val ratio: Double
        get() = width / height
}

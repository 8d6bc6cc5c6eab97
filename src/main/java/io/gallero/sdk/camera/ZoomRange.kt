package io.gallero.sdk.camera

import java.io.Serializable

/**
 * Optical zoom range as fractions (0..1) of the camera's zoom range.
 */
data class ZoomRange(val minZoomFactor: Float = 0.0f, val maxZoomFactor: Float = 1.0f) : Serializable

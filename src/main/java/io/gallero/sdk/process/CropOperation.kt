package io.gallero.sdk.process

import android.graphics.PointF

import kotlinx.parcelize.Parcelize

/**
 * Provides an operation to crop an image. The image is cropped according to the given polygon.
 * @property polygon a list of vertices which define the polygon
 */
@Parcelize
data class CropOperation(val polygon: List<PointF>) : Operation(OperationType.CROP)

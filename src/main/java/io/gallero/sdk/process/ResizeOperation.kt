package io.gallero.sdk.process

import kotlinx.parcelize.Parcelize

/**
 * This image processing operation resizes an image.
 *
 * @param maxSize The maximum size of the resized image
 */
@Parcelize
data class ResizeOperation constructor(val maxSize: Int) : Operation(OperationType.RESIZE)

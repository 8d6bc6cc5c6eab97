package io.gallero.sdk.process

import kotlinx.parcelize.Parcelize

/**
 * This image processing operation rotates an image the given number of degrees.
 *
 * @param degrees degrees to rotate the image. Must be non-negative and divisible by 90
 */
@Parcelize
data class RotateOperation constructor(val degrees: Int) : Operation(OperationType.ROTATE) {
    init {
        // Accepts 0, 90, 180, 270, 360 and so on. Any negative value, or a value like 45, throws
        // IllegalArgumentException when the object is constructed.
        require(degrees >= 0 && degrees % 90 == 0) { "value should be positive and divisible to 90" }
    }
}

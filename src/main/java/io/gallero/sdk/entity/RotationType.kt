/*
 * Lists the rotation steps in degrees, looks up a step by its degree value, and gives the next
 * clockwise step.
 */
package io.gallero.sdk.entity

enum class RotationType(val degrees: Int) {
    ROTATION_0(0),
    ROTATION_90(90),
    ROTATION_180(180),
    ROTATION_270(270),
    ROTATION_360(360);

    companion object {
        @JvmStatic
        fun getByDegrees(degrees: Int): RotationType {
            RotationType.values().forEach {
                if (it.degrees == degrees) return it
            }
            // Any value other than 0, 90, 180, 270 or 360 throws, so -90 or 450 fails here.
            throw IllegalStateException("no rottation type for: $degrees")
        }

        //gets rotation type for clockwise rotation
        @JvmStatic
        fun rotateClockwise(type: RotationType): RotationType {
            return when (type) {
                ROTATION_90 -> ROTATION_180
                ROTATION_180 -> ROTATION_270
                ROTATION_270 -> ROTATION_360
                // Both 0 and 360 step to 90, so repeated clockwise rotation cycles 90, 180, 270,
                // 360 and never returns to ROTATION_0.
                ROTATION_360 -> ROTATION_90
                ROTATION_0 -> ROTATION_90
            }

        }
    }
}

/*
 * Carries a single contour-detector type. The private constructor makes the Builder, which
 * defaults to ML_BASED, the only way to create one.
 */
package io.gallero.sdk.core.contourdetector

/**
 * The contour detector's settings, set through GalleroSDKInitializer.contourDetectorType.
 */
class ContourDetectorSettings private constructor(val type: ContourDetector.Type) {

    class Builder {
        var type = ContourDetector.Type.ML_BASED
            private set

        fun useType(type: ContourDetector.Type) = apply { this.type = type }

        fun build() = ContourDetectorSettings(type)
    }
}

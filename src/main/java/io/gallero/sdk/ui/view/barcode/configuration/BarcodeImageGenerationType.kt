/*
 * Enum values are Serializable, so setBarcodeImageGenerationType can store one in the
 * configuration map.
 */
package io.gallero.sdk.ui.view.barcode.configuration

/**
 * Which image, if any, comes back with a scanned barcode: none, the camera preview frame the code was
 * found in, or a picture taken right after detection.
 */
enum class BarcodeImageGenerationType {
    NONE,
    VIDEO_FRAME,
    CAPTURED_IMAGE
}

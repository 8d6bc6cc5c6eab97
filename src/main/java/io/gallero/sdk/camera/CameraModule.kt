/*
 * Names the two cameras a camera view can be set to open.
 */
package io.gallero.sdk.camera

/**
 * Which camera the view opens.
 */
enum class CameraModule {
    FRONT,
    BACK
}

/*
 * Same three values as CameraOrientationMode, for screens without camera.
 */
package io.gallero.sdk.ui.view.base.configuration

/**
 * Orientation lock of a screen without a camera; NONE leaves the orientation unlocked.
 */
enum class OrientationMode {
    NONE,
    PORTRAIT,
    LANDSCAPE
}

/*
 * Camera screens' orientation setting; OrientationMode holds the same three values.
 */
package io.gallero.sdk.ui.view.base.configuration

/**
 * Orientation lock of a camera screen; NONE leaves the orientation unlocked.
 */
enum class CameraOrientationMode {
    NONE,
    PORTRAIT,
    LANDSCAPE
}

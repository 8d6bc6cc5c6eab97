/*
 * Lets listeners, such as the auto-snapping controllers, follow camera resume and pause.
 */
package io.gallero.sdk.camera

/**
 * Told when the camera view resumes or pauses.
 */
interface CameraStateCallback {
    fun onResume()
    fun onPause()
}

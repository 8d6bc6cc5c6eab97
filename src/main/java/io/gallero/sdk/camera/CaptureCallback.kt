/*
 * Fired from CameraView.takePicture when the picture data arrives, before the host saves it.
 */
package io.gallero.sdk.camera

/**
 * Told when the camera has captured a picture, before it is processed.
 */
interface CaptureCallback {
    fun onImageCaptured()
}

package io.gallero.sdk.ui.camera

/**
 * Camera settings for the ready-to-use screens; set through GalleroSDKInitializer.useCameraXRtuUi.
 */
class CameraUiSettings(useCameraXRtuUi: Boolean) {
    val useCameraX: Boolean = useCameraXRtuUi
}

package io.gallero.sdk.ui.view.base

import io.gallero.sdk.ui.utils.Event

/**
 * Camera permission requests a screen forwards to its PermissionAware activity.
 */
sealed class PermissionEvents : Event {
    /** Ask for the camera permission (PermissionAware.tryAskCameraPermission). */
    object RequestCameraPermission : PermissionEvents()

    /** Explain or open the settings (PermissionAware.activateCameraPermission). */
    object ShowCameraPermissionSetting : PermissionEvents()
}

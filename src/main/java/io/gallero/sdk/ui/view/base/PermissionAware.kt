/*
 * Camera permission operations; PERMISSIONS_REQUEST_CAMERA is the request code the delegate passes
 * to requestPermissions.
 */
package io.gallero.sdk.ui.view.base

import android.app.Activity

interface PermissionAware {

    companion object {
        const val PERMISSIONS_REQUEST_CAMERA = 2726
    }

    fun tryAskCameraPermission()

    fun openPermissionSettings()

    fun activateCameraPermission()

    fun init(activity: Activity)
}

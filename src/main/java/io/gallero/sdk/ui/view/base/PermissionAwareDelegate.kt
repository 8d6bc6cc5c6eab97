/*
 * Holds one activity set by init and uses it for every camera permission action: showing the
 * system request dialog or opening this app's settings page. activateCameraPermission asks again
 * when a rationale is due and otherwise sends the user to settings; tryAskCameraPermission asks
 * only when no rationale is due.
 */
package io.gallero.sdk.ui.view.base

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat

/**
 * PermissionAwareDelegate handles camera permission logic
 */
class PermissionAwareDelegate : PermissionAware {

    companion object {
        private const val PACKAGE_SCHEME_NAME = "package"
    }

    /**
     * Must be set through init first; calling any other method before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: Activity

    override fun init(activity: Activity) {
        this.activity = activity
    }

    override fun openPermissionSettings() {
        // The package URI points the details screen at this app.
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts(PACKAGE_SCHEME_NAME, activity.packageName, null)
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }

    override fun activateCameraPermission() {
        // Should we show an explanation?
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
            requestCameraPermission()
        } else {
            openPermissionSettings()
        }
    }

    override fun tryAskCameraPermission() {
        val shouldProvideRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)
        if (!shouldProvideRationale) {
            requestCameraPermission()
        }
    }

    private fun requestCameraPermission() {
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), PermissionAware.PERMISSIONS_REQUEST_CAMERA)
    }
}

/*
 * Colors the status bar and the camera top toolbar with one color from helper.configuration under
 * params.key. Window changes need a non-null activity, while the toolbar is colored either way.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.graphics.ColorUtils
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.databinding.GalleroSdkCameraViewBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class StatusBarColorLambda(
        private val binding: GalleroSdkCameraViewBinding,
        private val params: DocumentScannerConfigurationParams,
        private val helper: DocumentScannerConfigurationHelper,
        private val model: DocumentScannerCameraViewModel,
        private val cameraBinding: GalleroSdkActivityCameraBinding,
        private val activity: Activity?) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        val color = helper.configuration[params.key] as Int
        val window: Window? = activity?.window
        // statusBarColor is only drawn when the window draws its own system bar backgrounds, so
        // this flag is added first.
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = color
        // Light status bar backgrounds get dark status bar icons
        if (ColorUtils.calculateLuminance(color) > 0.5 && window != null) {
            window.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        binding.cameraTopToolbar.setBackgroundColor(color)
    }
}

/*
 * Applies one configured color to the top of the barcode screen: the activity window's status bar,
 * the camera toolbar and the camera permission view. The value is read once and reused for every
 * step, and when it is light the status bar icons are switched to dark.
 */
package io.gallero.sdk.ui.view.barcode.configuration

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.graphics.ColorUtils
import io.gallero.sdk.ui.barcode.databinding.GalleroSdkBarcodeCameraViewBinding
import io.gallero.sdk.ui.view.barcode.BarcodeCameraView
import io.gallero.sdk.ui.view.barcode.BarcodeCameraViewModel

internal class TopBarBackgroundColorLambda(
  private val binding: GalleroSdkBarcodeCameraViewBinding,
  private val helper: BarcodeCameraConfigurationHelper,
  private val params: BarcodeScannerConfigurationParams,
  private val model: BarcodeCameraViewModel,
  private val view: BarcodeCameraView,
  private val context: Context
) : (Any) -> Unit {
  override fun invoke(receiver: Any) {
    // The stored value must be a boxed Int color; a missing key makes the cast throw.
    val intValue: Int = helper.barcodeCameraConfiguration[params.key] as Int
    // Throws unless the context is an Activity.
    val window: Window? = (context as Activity).window
    // statusBarColor only shows while the window draws the system bar backgrounds itself.
    window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

    // The status bar takes the color before the luminance check below; for example white has
    // luminance 1.0, passes the 0.5 test and gets dark icons, while black has 0.0 and leaves the
    // visibility flags as they were.
    window?.statusBarColor = intValue
    // Dark status bar icons on a light background
    if (ColorUtils.calculateLuminance(intValue) > 0.5 && window != null) {
      // This replaces all other visibility flags, and a later dark color never clears it.
      window.decorView?.systemUiVisibility =
        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    // These two views are colored even when the window is null, because they come from the
    // bindings rather than the window.
    binding.cameraTopToolbar.setBackgroundColor(intValue)
    view.permissionBinding.cameraPermissionView.setBackgroundColor(intValue)
  }
}

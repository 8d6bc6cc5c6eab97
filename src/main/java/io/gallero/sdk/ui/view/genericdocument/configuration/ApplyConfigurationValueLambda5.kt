/*
 * Applies a color entry to the status bar of the hosting activity's window and to the backgrounds
 * of the top toolbar and the permission screen, so all three share one color. The context must be
 * an Activity or the cast throws. A null window skips only the status bar part, and the two
 * backgrounds are still set.
 */
package io.gallero.sdk.ui.view.genericdocument.configuration

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.WindowManager
import androidx.core.graphics.ColorUtils
import io.gallero.sdk.ui.genericdocument.databinding.GalleroSdkGenericDocumentCameraViewBinding
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentCameraView
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentCameraViewModel
import io.gallero.sdk.ui.view.genericdocument.list.GenericDocumentFieldListView

internal class ApplyConfigurationValueLambda5(
    private val binding: GalleroSdkGenericDocumentCameraViewBinding,
    private val helper: GenericDocumentConfigurationHelper,
    private val params: GenericDocumentRecognizerConfigurationParams,
    private val cameraViewModel: GenericDocumentCameraViewModel,
    private val cameraView: GenericDocumentCameraView,
    private val context: Context,
    private val fieldListView: GenericDocumentFieldListView
) : (Any) -> Unit {
    override fun invoke(it: Any) = applyValue(it)

    private fun applyValue(it: Any) {
        val statusBarColor = helper.configuration.get(params.key) as Int
        // The value change applier for the status bar color
        (context as Activity).window?.apply {
            // Without this flag the window does not draw the system bar background, and the color
            // set next would not show.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            this.statusBarColor = statusBarColor
            // Dark status bar icons are requested only for bright colors. White has luminance 1.0
            // and takes this branch, while black has 0.0 and leaves the visibility flags
            // unchanged.
            if (ColorUtils.calculateLuminance(statusBarColor) > 0.5) {
                decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }

        // Apply the status bar color to the top toolbar and the permission screen
        binding.cameraTopToolbar.setBackgroundColor(statusBarColor)
        cameraView.permissionBinding.root.setBackgroundColor(statusBarColor)
    }
}

/*
 * Applies one color to the status bar, the top toolbar and the camera permission view. The color
 * is read at call time from the fragment's camera configuration under the params key. It must be
 * stored as an Int or the cast throws, and the invoke argument is never read.
 */
package io.gallero.sdk.ui.view.workflow

import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.core.graphics.ColorUtils
import io.gallero.sdk.databinding.GalleroSdkWorkflowCameraViewBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class TopBarBackgroundColorBlock(private val binding: GalleroSdkWorkflowCameraViewBinding,
                                  private val params: WorkflowScannerConfigurationParams,
                                  private val fragment: WorkflowCameraFragment
) : (Any) -> Unit {
    override fun invoke(p1: Any) {

        val color = fragment.cameraConfiguration.get(params.key) as Int
        // The fragment's context must be an Activity, or this cast throws.
        val activityWindow = (fragment.context as Activity).window

        activityWindow?.apply {
            // The window paints statusBarColor only while it draws system bar backgrounds.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // finally change the color
            statusBarColor = color
        }
        // bright colors get dark status bar icons
        if (ColorUtils.calculateLuminance(color) > 0.5) {
            activityWindow?.apply {
                // For example, white (luminance 1.0) gets dark icons, while black (0.0) leaves the
                // flags untouched.
                decorView?.apply { systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }
        }
        binding.cameraTopToolbar.setBackgroundColor(color)
        fragment.fragmentBinding
            .workflowCameraView
            .permissionBinding
            .cameraPermissionView
            .setBackgroundColor(color)
    }

}

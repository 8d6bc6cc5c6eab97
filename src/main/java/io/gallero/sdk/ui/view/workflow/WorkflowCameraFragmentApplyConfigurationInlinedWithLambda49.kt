/*
 * Builds a rounded-rectangle background for the hint view from the configured corner radius and
 * color, and falls back to SDK resource defaults when either key is absent. The radius is treated
 * as a pixel Int, the same unit that getDimensionPixelSize returns for the default.
 */
package io.gallero.sdk.ui.view.workflow

import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import io.gallero.sdk.R
import io.gallero.sdk.databinding.GalleroSdkWorkflowCameraViewBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class HintBlock(
    private val binding: GalleroSdkWorkflowCameraViewBinding,
    private val fragment: WorkflowCameraFragment
) : Function1<Any, Unit> {
    /**
     * requireContext runs only on the fallback paths, so a fragment that is not attached fails
     * only when a key is missing.
     */
    override operator fun invoke(it: Any) {
        // Unconfigured corner radius and background color fall back to the SDK defaults
        val cr: kotlin.Int = if (fragment.cameraConfiguration.containsKey(WorkflowScannerConfigurationParams.HINT_CORNER_RADIUS.key)) {
            fragment.cameraConfiguration[WorkflowScannerConfigurationParams.HINT_CORNER_RADIUS.key] as kotlin.Int
        } else {
            fragment.requireContext().resources.getDimensionPixelSize(R.dimen.default_hint_corner_radius)
        }
        val bgColor: kotlin.Int = if (fragment.cameraConfiguration.containsKey(WorkflowScannerConfigurationParams.HINT_BACKGROUND_COLOR.key)) {
            fragment.cameraConfiguration[WorkflowScannerConfigurationParams.HINT_BACKGROUND_COLOR.key] as kotlin.Int
        } else {
            ContextCompat.getColor(fragment.requireContext(), R.color.gallero_sdk_workflow_camera_hint_bg)
        }
        // Each call assigns a new drawable rather than altering the previous one. For example, a
        // radius of 16 becomes a cornerRadius of 16f.
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.cornerRadius = cr.toFloat()
        drawable.setColor(bgColor)
        binding.hint.background = drawable
    }
}

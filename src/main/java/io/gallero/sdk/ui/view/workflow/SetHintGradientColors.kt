/*
 * Gives the hint view's gradient background one flat color by setting both of its gradient colors
 * to the Int stored under the params key.
 */
package io.gallero.sdk.ui.view.workflow

import android.graphics.drawable.GradientDrawable
import io.gallero.sdk.databinding.GalleroSdkWorkflowCameraViewBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class UserGuidanceBackgroundColorBlock(private val binding: GalleroSdkWorkflowCameraViewBinding,
                                     private val params: WorkflowScannerConfigurationParams,
                                     private val fragment: WorkflowCameraFragment
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        // The hint's background must be a GradientDrawable, otherwise this cast throws.
        val drawable = binding.hint.background as GradientDrawable
        // mutate() gives this view its own drawable state, so other users of the same background
        // keep their colors. Both stops get the same value, so 0xFF00FF00 yields flat green.
        val gradientColor = fragment.cameraConfiguration[params.key] as Int
        (drawable.mutate() as GradientDrawable).colors = intArrayOf(
                gradientColor,
                gradientColor
        )
    }
}

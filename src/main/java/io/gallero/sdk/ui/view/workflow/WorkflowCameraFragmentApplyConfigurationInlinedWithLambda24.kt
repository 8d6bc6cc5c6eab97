/*
 * Sets the shutter button's outer color for manual mode from the Int stored under this parameter's
 * key in the fragment's camera configuration.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.databinding.GalleroSdkWorkflowCameraViewBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class ShutterButtonManualOuterColorBlock(
    private val binding: GalleroSdkWorkflowCameraViewBinding,
    private val value: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment,
) : Function1<Any, Unit> {
    override fun invoke(receiver: Any) {
        // The cast throws an exception for an absent entry.
        with(binding.shutterBtn) { setShutterButtonManualOuterColor(fragment.cameraConfiguration[value.key] as Int) }
    }
}

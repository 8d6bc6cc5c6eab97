/*
 * Sets the shutter button's inner color for manual mode from the configured Int value.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.databinding.GalleroSdkWorkflowCameraViewBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class ShutterButtonManualInnerColorBlock(
    private val binding: GalleroSdkWorkflowCameraViewBinding,
    private val value: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment,
) : Function1<Any, Unit> {
    override fun invoke(receiver: Any) {
        // The value is looked up at invoke time, so calling again after the configuration changes
        // applies the new value.
        with(binding.shutterBtn) { setShutterButtonManualInnerColor(fragment.cameraConfiguration[value.key] as Int) }
    }
}

/*
 * Sets the shutter button's outer color for auto mode from the Int stored in the camera
 * configuration under this parameter's key.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.databinding.GalleroSdkWorkflowCameraViewBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class ShutterButtonAutoOuterColorBlock(
    private val binding: GalleroSdkWorkflowCameraViewBinding,
    private val value: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment,
) : Function1<Any, Unit> {
    override fun invoke(receiver: Any) {
        // The color arrives as a plain Int, and the cast throws if the entry is absent.
        with(binding.shutterBtn) { setShutterButtonAutoOuterColor(fragment.cameraConfiguration[value.key] as Int) }
    }
}

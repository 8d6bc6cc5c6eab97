/*
 * Sets the shutter button's inner color for auto mode from the configured Int, read fresh from the
 * fragment on every call.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.databinding.GalleroSdkWorkflowCameraViewBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class ShutterButtonAutoInnerColorBlock(
    private val binding: GalleroSdkWorkflowCameraViewBinding,
    private val value: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment,
) : Function1<Any, Unit> {
    override fun invoke(receiver: Any) {
        // The unused receiver only satisfies the Function1 signature.
        with(binding.shutterBtn) { setShutterButtonAutoInnerColor(fragment.cameraConfiguration[value.key] as Int) }
    }
}

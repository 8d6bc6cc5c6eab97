/*
 * Applies one configured all-caps flag to both the cancel view and the enable-camera button so
 * that their capitalization matches.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.databinding.GalleroSdkWorkflowCameraViewBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class UseButtonsAllCapsBlock(
    private val binding: GalleroSdkWorkflowCameraViewBinding,
    private val params: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment
) : Function1<Any, Unit> {
    /**
     * The flag is read once and cast to Boolean, and a missing entry throws before either view
     * changes.
     */
    override operator fun invoke(it: Any) {
        val caps = fragment.cameraConfiguration[this.params.key] as kotlin.Boolean
        binding.cancelView.isAllCaps = caps
        fragment.fragmentBinding.workflowCameraView.permissionBinding.enableCameraBtn.isAllCaps = caps
    }
}

/*
 * Sets the label of the enable-camera button in the permission layout from the configured String.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class EnableCameraButtonTitleBlock(
    private val params: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment
) : Function1<Any, Unit> {
    /**
     * This button also takes the all-caps flag applied by UseButtonsAllCapsBlock, which can change
     * how this label is shown.
     */
    override operator fun invoke(it: Any) {
        fragment.fragmentBinding.workflowCameraView.permissionBinding.enableCameraBtn.text = fragment.cameraConfiguration[this.params.key] as kotlin.String
    }
}

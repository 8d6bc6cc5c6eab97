/*
 * Sets the camera-permission description in the camera view's permission layout from the String
 * held in the camera configuration.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class EnableCameraExplanationTextBlock(
    private val params: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment
) : Function1<Any, Unit> {
    /**
     * Assigning replaces any earlier description, and a non-String entry throws before the view
     * changes.
     */
    override operator fun invoke(it: Any) {
        fragment.fragmentBinding.workflowCameraView.permissionBinding.cameraPermissionDescription.text = fragment.cameraConfiguration[this.params.key] as kotlin.String
    }
}

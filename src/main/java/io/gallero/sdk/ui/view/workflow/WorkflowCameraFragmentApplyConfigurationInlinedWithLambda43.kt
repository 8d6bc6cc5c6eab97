/*
 * Sets the camera view's off-center hint to the String stored in the camera configuration under
 * this parameter's key.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class TextHintOffCenterBlock(
    private val params: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment
) : Function1<Any, Unit> {
    /**
     * The argument is ignored, and a missing or non-String entry makes the cast throw.
     */
    override operator fun invoke(it: Any) {
        fragment.fragmentBinding.workflowCameraView.hintOffCenter = fragment.cameraConfiguration[this.params.key] as kotlin.String
    }
}

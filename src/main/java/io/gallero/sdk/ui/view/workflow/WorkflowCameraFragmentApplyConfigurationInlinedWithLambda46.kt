/*
 * Sets the camera view's too-dark hint from the String stored in the camera configuration under
 * this parameter's key.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class TextHintTooDarkBlock(
    private val params: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment
) : Function1<Any, Unit> {
    /**
     * The argument is unused, and an absent or non-String entry throws before the hint is set.
     */
    override operator fun invoke(it: Any) {
        fragment.fragmentBinding.workflowCameraView.hintTooDark = fragment.cameraConfiguration[this.params.key] as kotlin.String
    }
}

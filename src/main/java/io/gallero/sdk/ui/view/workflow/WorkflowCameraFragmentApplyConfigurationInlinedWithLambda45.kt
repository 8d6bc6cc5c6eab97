/*
 * Sets the camera view's too-noisy hint from the String stored in the camera configuration under
 * this parameter's key.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class TextHintTooNoisyBlock(
    private val params: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment
) : Function1<Any, Unit> {
    /**
     * The argument is ignored, and an absent or non-String entry throws at the cast.
     */
    override operator fun invoke(it: Any) {
        fragment.fragmentBinding.workflowCameraView.hintTooNoisy = fragment.cameraConfiguration[this.params.key] as kotlin.String
    }
}

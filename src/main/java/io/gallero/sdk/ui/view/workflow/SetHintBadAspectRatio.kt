/*
 * Copies the String stored under the params key in the fragment's camera configuration into the
 * workflow camera view's hintBadAspectRatio property. The invoke argument is ignored.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class TextHintBadAspectRatioBlock(private val params: WorkflowScannerConfigurationParams,
                                     private val fragment: WorkflowCameraFragment
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        fragment
            .fragmentBinding
            .workflowCameraView
            .hintBadAspectRatio = fragment.cameraConfiguration[params.key] as String
    }
}

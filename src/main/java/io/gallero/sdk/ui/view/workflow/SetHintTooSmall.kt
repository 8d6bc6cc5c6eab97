/*
 * Assigns the String configured under the params key to the workflow camera view's hintTooSmall
 * property. The argument passed to invoke goes unused.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class TextHintTooSmallBlock(private val params: WorkflowScannerConfigurationParams,
                               private val fragment: WorkflowCameraFragment
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        fragment
            .fragmentBinding
            .workflowCameraView
            .hintTooSmall = fragment.cameraConfiguration[params.key] as String
    }
}

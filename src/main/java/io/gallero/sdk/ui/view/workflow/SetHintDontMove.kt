package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

/**
 * Forwards the configured String to the camera view's setHintDontMove; the argument is ignored.
 */
internal class SetHintDontMove(private val params: WorkflowScannerConfigurationParams,
                               private val fragment: WorkflowCameraFragment
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        fragment
            .getFragmentBinding()
            .workflowCameraView
            .setHintDontMove(
                fragment.cameraConfiguration[params.key] as String,
            )
    }
}

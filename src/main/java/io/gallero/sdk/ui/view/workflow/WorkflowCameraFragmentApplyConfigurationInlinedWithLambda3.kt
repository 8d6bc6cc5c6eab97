/*
 * Passes the configured post-focus delay, which must be stored as a Long, to the camera view in
 * the captured binding.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.databinding.GalleroSdkWorkflowCameraViewBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class DelayAfterFocusCompleteMsBlock(
    private val binding: GalleroSdkWorkflowCameraViewBinding,
    private val value: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment,
) : Function1<Any, Unit> {
    override fun invoke(receiver: Any) {
        // An Int entry fails this cast too, because a boxed Int is not a Long.
        with(binding.galleroCameraView) { setDelayAfterFocusCompleteMs(fragment.cameraConfiguration[value.key] as Long) }
    }
}

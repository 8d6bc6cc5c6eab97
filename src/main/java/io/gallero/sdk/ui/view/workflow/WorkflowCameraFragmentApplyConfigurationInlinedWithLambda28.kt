/*
 * Sets the finder overlay's fill color through setOverlayColor from the configured Int.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.databinding.GalleroSdkWorkflowCameraViewBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class FinderBackgroundColorBlock(
    private val binding: GalleroSdkWorkflowCameraViewBinding,
    private val value: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment,
) : Function1<Any, Unit> {
    override fun invoke(receiver: Any) {
        // The receiver is ignored, and only the configuration entry decides the color.
        with(binding.finderOverlay) { setOverlayColor(fragment.cameraConfiguration[value.key] as Int) }
    }
}

/*
 * Sets the finder overlay's stroke color from the Int stored under this parameter's key.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.databinding.GalleroSdkWorkflowCameraViewBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class FinderLineColorBlock(
    private val binding: GalleroSdkWorkflowCameraViewBinding,
    private val value: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment,
) : Function1<Any, Unit> {
    override fun invoke(receiver: Any) {
        // The cast throws on a missing or non-Int entry.
        with(binding.finderOverlay) { setStrokeColor(fragment.cameraConfiguration[value.key] as Int) }
    }
}

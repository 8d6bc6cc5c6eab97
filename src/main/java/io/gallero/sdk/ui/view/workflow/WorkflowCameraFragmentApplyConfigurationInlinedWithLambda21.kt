/*
 * Turns the polygon view's auto-snap progress display on or off from the Boolean stored under this
 * parameter's key.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.databinding.GalleroSdkWorkflowCameraViewBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class PolygonProgressEnabledBlock(
    private val binding: GalleroSdkWorkflowCameraViewBinding,
    private val value: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment,
) : Function1<Any, Unit> {
    override fun invoke(receiver: Any) {
        // A missing or non-Boolean entry makes the cast throw before the setter runs.
        with(binding.polygonView) { setAutoSnapProgressEnabled(fragment.cameraConfiguration[value.key] as Boolean) }
    }
}

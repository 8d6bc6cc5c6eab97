/*
 * Copies the configured auto-snapping progress stroke width onto the polygon view of the captured
 * binding whenever invoked, and never reads the receiver argument.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.databinding.GalleroSdkWorkflowCameraViewBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class PolygonProgressLineWidthBlock(
    private val binding: GalleroSdkWorkflowCameraViewBinding,
    private val value: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment,
) : Function1<Any, Unit> {
    override fun invoke(receiver: Any) {
        // The cast to Int throws for a missing entry or one of another type.
        with(binding.polygonView) { setAutoSnappingProgressStrokeWidth(fragment.cameraConfiguration[value.key] as Int) }
    }
}

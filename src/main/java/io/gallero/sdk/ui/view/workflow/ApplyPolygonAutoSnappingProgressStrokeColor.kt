/*
 * Sets the polygon view's auto-snapping progress stroke color to the Int stored under params.key
 * in the fragment's camera configuration, reading it again on every invocation.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.databinding.GalleroSdkWorkflowCameraViewBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams
import kotlin.Unit

internal class PolygonProgressColorBlock(
    val binding: GalleroSdkWorkflowCameraViewBinding,
    val params: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        binding.polygonView.setAutoSnappingProgressStrokeColor(fragment.cameraConfiguration.get(params.key) as Int)
    }
}

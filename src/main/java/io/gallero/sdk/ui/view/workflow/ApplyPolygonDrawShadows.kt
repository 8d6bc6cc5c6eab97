/*
 * Turns polygon shadow drawing on or off from the Boolean stored under params.key in the
 * fragment's camera configuration, looking it up again each time the block runs.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.databinding.GalleroSdkWorkflowCameraViewBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams
import kotlin.Unit

internal class PolygonDrawShadowsBlock(
    val binding: GalleroSdkWorkflowCameraViewBinding,
    val params: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        binding.polygonView.setDrawShadows(fragment.cameraConfiguration.get(params.key) as Boolean)
    }
}

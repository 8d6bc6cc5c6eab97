/*
 * Applies one configured Int color to two views: it tints the progress view's indeterminate
 * drawable and sets the polygon view's strokeColorOK, so both receive the same value.
 */
package io.gallero.sdk.ui.view.workflow

import android.graphics.PorterDuff
import io.gallero.sdk.databinding.GalleroSdkWorkflowCameraViewBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams
import kotlin.Unit

internal class PolygonColorOkBlock(
    val binding: GalleroSdkWorkflowCameraViewBinding,
    val params: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment
) : (Any) -> Unit {
    override fun invoke(value: Any) {

        // SRC_IN keeps the drawable's shape and alpha but replaces its colors with the configured
        // one.
        binding.progressView.indeterminateDrawable.setColorFilter(
            fragment.cameraConfiguration.get(params.key) as Int, PorterDuff.Mode.SRC_IN
        )
        binding.polygonView.strokeColorOK =  fragment.cameraConfiguration.get(params.key) as Int
    }
}

/*
 * Copies the Boolean stored under params.key in the camera configuration onto the fragment's
 * playSuccessBeep flag; a null or non-Boolean entry makes the cast throw.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams
import kotlin.Unit

internal class SuccessBeepEnabledBlock(
    val params: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        fragment.playSuccessBeep = fragment.cameraConfiguration.get(params.key) as Boolean
    }
}

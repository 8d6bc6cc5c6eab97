/*
 * Passes the CameraPreviewMode stored under the params key in the fragment's camera configuration
 * to the workflow camera view. A value of another type makes the cast throw.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class CameraPreviewModeBlock(private val params: WorkflowScannerConfigurationParams,
                                    private val fragment: WorkflowCameraFragment
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        fragment
            .fragmentBinding
            .workflowCameraView
            .setCameraPreviewMode(
                fragment.cameraConfiguration[params.key] as CameraPreviewMode,
            )
    }
}

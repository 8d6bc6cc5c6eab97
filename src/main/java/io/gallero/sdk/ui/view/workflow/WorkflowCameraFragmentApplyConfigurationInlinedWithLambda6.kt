/*
 * Hands the configured CameraModule to the workflow camera view.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class CameraModuleBlock(
    private val params: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment
) : Function1<Any, Unit> {
    /**
     * An absent or wrongly typed entry makes the cast throw, and setCameraModule is then never
     * called.
     */
    override operator fun invoke(it: Any) {
        fragment.fragmentBinding.workflowCameraView.setCameraModule(fragment.cameraConfiguration[this.params.key] as CameraModule)
    }
}

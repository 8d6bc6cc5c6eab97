/*
 * Passes the configured CameraOrientationMode to the workflow camera view.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class OrientationLockModeBlock(
    private val params: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment
) : Function1<Any, Unit> {
    /**
     * The entry must be a CameraOrientationMode instance, or the cast throws before
     * setCameraOrientationMode is called.
     */
    override operator fun invoke(it: Any) {
        fragment.fragmentBinding.workflowCameraView.setCameraOrientationMode(fragment.cameraConfiguration[this.params.key] as CameraOrientationMode)
    }
}

/*
 * Forwards the configured image scale to the fragment's view model.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class ImageScaleBlock(
    private val params: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment
) : Function1<Any, Unit> {
    /**
     * The entry must be stored as a Float, so an Int or a Double fails the cast.
     */
    override operator fun invoke(it: Any) {
        fragment.workflowCameraViewModel.setImageScale(fragment.cameraConfiguration[this.params.key] as kotlin.Float)
    }
}

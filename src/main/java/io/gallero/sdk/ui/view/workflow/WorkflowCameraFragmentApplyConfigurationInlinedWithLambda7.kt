/*
 * Forwards the configured bad-aspect-ratio flag to the fragment's view model rather than to the
 * view.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class IgnoreBadAspectRatioBlock(
    private val params: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment
) : Function1<Any, Unit> {
    /**
     * A Boolean entry is required under the key, and any other value throws.
     */
    override operator fun invoke(it: Any) {
        fragment.workflowCameraViewModel.setIgnoreBadAspectRatio(fragment.cameraConfiguration[this.params.key] as kotlin.Boolean)
    }
}

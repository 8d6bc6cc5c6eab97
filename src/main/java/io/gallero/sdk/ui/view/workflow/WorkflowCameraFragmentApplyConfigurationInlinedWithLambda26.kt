/*
 * Forwards the configured shutter-sound flag to the fragment's view model rather than to a view,
 * so no binding is needed.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class ShutterSoundEnabledBlock(
    private val value: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment,
) : Function1<Any, Unit> {
    override fun invoke(receiver: Any) {
        // Throws if the stored value is not a Boolean.
        fragment.workflowCameraViewModel.setShutterSoundEnabled(fragment.cameraConfiguration[value.key] as Boolean)
    }
}

/*
 * Pushes the configured auto-snapping sensitivity into the workflow camera view, which it reaches
 * through the fragment's binding at call time rather than a captured binding.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class AutoSnappingSensitivityBlock(
    private val value: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment,
) : Function1<Any, Unit> {
    override fun invoke(receiver: Any) {
        with(fragment.fragmentBinding.workflowCameraView) {
			// Throws if the entry is absent or is not a Float.
			setAutosnappingSensitivity(fragment.cameraConfiguration[value.key] as Float)
		}
    }
}

/*
 * Wraps the view in a suspend callback so each sensitivity value it is invoked with reaches the
 * auto-snapping controller, with null values skipped.
 */
package io.gallero.sdk.ui.view.camera

// Passes the current autosnap sensitivity, if any, to the auto-snapping controller
private suspend fun DocumentScannerCameraView.applyAutosnapSensitivity(
    sensitivity: Float?,
    viewModel: ICameraView.ViewModel
) {
    // A null sensitivity leaves the controller's current setting untouched.
    sensitivity?.let { autoSnappingController.setSensitivity(it) }
}

internal class AutosnapSensitivityHandler(
    private val view: DocumentScannerCameraView,
    private val viewModel: ICameraView.ViewModel
) : suspend (Float?) -> Unit {
    override suspend fun invoke(sensitivity: Float?) = view.applyAutosnapSensitivity(sensitivity, viewModel)
}

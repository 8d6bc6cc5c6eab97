package io.gallero.sdk.ui.view.camera

// Takes a picture only while the shutter button handles clicks
private suspend fun DocumentScannerCameraView.snapIfShutterClickable(
    viewModel: ICameraView.ViewModel
) {
    // A shutter without click listeners counts as disabled, so no picture is taken.
    if (binding.shutterBtn.hasOnClickListeners()) {
        makeSnap()
    }
}

internal class SnapEventHandler(
    private val view: DocumentScannerCameraView,
    private val viewModel: ICameraView.ViewModel
) : suspend (Unit) -> Unit {
    override suspend fun invoke(event: Unit) = view.snapIfShutterClickable(viewModel)
}

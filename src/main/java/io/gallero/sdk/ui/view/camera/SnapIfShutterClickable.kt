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

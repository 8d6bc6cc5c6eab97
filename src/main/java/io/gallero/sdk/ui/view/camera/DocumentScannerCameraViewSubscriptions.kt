package io.gallero.sdk.ui.view.camera

internal fun DocumentScannerCameraView.onPermissionChanged(value: Boolean) {
    updateCameraPermissionView(value)
}

internal fun DocumentScannerCameraView.onCameraResumedChanged(value: Boolean) {
    // True resumes the camera preview and false pauses it.
    if (value) {
        binding.galleroCameraView.onResume()
    } else {
        binding.galleroCameraView.onPause()
    }
}

internal fun DocumentScannerCameraView.onContourEnabledChanged(value: Boolean) {
    // Inverted: true disables contour detection and false enables it.
    contourDetectorFrameHandler.isEnabled = !value
}

internal fun DocumentScannerCameraView.onFlashChanged(value: Boolean) {
    updateFlashState(value)
}

internal fun DocumentScannerCameraView.onMultiPageChanged(value: Boolean) {
    updateMultiPageState(value)
}

/**
 * This is suspending, so it must be called from a coroutine.
 */
internal suspend fun DocumentScannerCameraView.onCameraModeChanged(mode: DocumentScannerCameraView.CameraMode) {
    updateCameraMode(mode)
}

internal fun DocumentScannerCameraView.onSaveButtonCountChanged(count: Int) {
    updateSaveBtn(count)
}

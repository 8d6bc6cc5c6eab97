package io.gallero.sdk.ui.view.camera

// Combines the three camera flags into a camera mode
private suspend fun DocumentScannerCameraView.createCameraMode(
    flashEnabled: Boolean,
    autoSnappingEnabled: Boolean,
    enforceExtendedChromeHeight: Boolean
) = DocumentScannerCameraView.CameraMode(flashEnabled, autoSnappingEnabled, enforceExtendedChromeHeight)

package io.gallero.sdk.ui.view.camera

// Combines the three camera flags into a camera mode
private suspend fun DocumentScannerCameraView.createCameraMode(
    flashEnabled: Boolean,
    autoSnappingEnabled: Boolean,
    enforceExtendedChromeHeight: Boolean
) = DocumentScannerCameraView.CameraMode(flashEnabled, autoSnappingEnabled, enforceExtendedChromeHeight)

/**
 * The transform of subscribeViews' combine: autoSnapping, pictureProcessing and multiPage, in that
 * order, into the camera mode.
 */
internal class CombineTransform : suspend (Boolean, Boolean, Boolean) -> DocumentScannerCameraView.CameraMode {
    override suspend fun invoke(autoSnapping: Boolean, pictureProcessing: Boolean, multiPage: Boolean) =
        DocumentScannerCameraView.CameraMode(autoSnapping, pictureProcessing, multiPage)
}

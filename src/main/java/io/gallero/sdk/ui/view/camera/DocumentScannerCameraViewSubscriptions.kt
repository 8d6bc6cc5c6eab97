/*
 * Maps view-model state changes onto DocumentScannerCameraView. Each extension function forwards
 * one value to the matching update call on the view or on its camera widget. Each handler class is
 * a suspend callback that passes the value it receives to one of those functions. An emitted value
 * therefore travels from the handler, through the extension, to the view's update method, in that
 * order.
 */
package io.gallero.sdk.ui.view.camera

import io.gallero.sdk.ui.view.base.IPermissionViewModel

internal fun DocumentScannerCameraView.onPermissionChanged(value: Boolean) {
    updateCameraPermissionView(value)
}

internal fun DocumentScannerCameraView.onCameraResumedChanged(value: Boolean) {
    // True resumes the camera widget and false pauses it, so the camera follows the view model's
    // resumed flag.
    if (value) {
        binding.galleroCameraView.onResume()
    } else {
        binding.galleroCameraView.onPause()
    }
}

internal fun DocumentScannerCameraView.onContourEnabledChanged(value: Boolean) {
    // The value is inverted: it means new frames should stop, so true disables the contour frame
    // handler and false enables it.
    contourDetectorFrameHandler.isEnabled = !value
}

internal fun DocumentScannerCameraView.onFlashChanged(value: Boolean) {
    updateFlashState(value)
}

internal fun DocumentScannerCameraView.onMultiPageChanged(value: Boolean) {
    updateMultiPageState(value)
}

/**
 * This has to be suspend only because updateCameraMode is a suspend call, which is run from the
 * collecting coroutine.
 */
internal suspend fun DocumentScannerCameraView.onCameraModeChanged(mode: DocumentScannerCameraView.CameraMode) {
    updateCameraMode(mode)
}

internal fun DocumentScannerCameraView.onSaveButtonCountChanged(count: Int) {
    updateSaveBtn(count)
}

/**
 * The flow collectors of DocumentScannerCameraView.subscribeViews: each hands the new value to the
 * view's subscription function above.
 */
internal class PermissionGrantedHandler(
    private val view: DocumentScannerCameraView,
    private val viewModel: IPermissionViewModel
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) = view.onPermissionChanged(value)
}

internal class CameraOpenedHandler(
    private val view: DocumentScannerCameraView,
    private val viewModel: ICameraView.ViewModel
) : suspend (Boolean) -> Unit {
    /**
     * The Boolean is handed on as the resumed flag, so false pauses the camera widget rather than
     * closing anything.
     */
    override suspend fun invoke(value: Boolean) = view.onCameraResumedChanged(value)
}

internal class StopNewFramesHandler(
    private val view: DocumentScannerCameraView,
    private val viewModel: ICameraView.ViewModel
) : suspend (Boolean) -> Unit {
    /**
     * A true value turns contour detection off through the inverted assignment in
     * onContourEnabledChanged.
     */
    override suspend fun invoke(value: Boolean) = view.onContourEnabledChanged(value)
}

internal class FlashHandler(
    private val view: DocumentScannerCameraView,
    private val viewModel: ICameraView.ViewModel
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) = view.onFlashChanged(value)
}

internal class MultiPageHandler(
    private val view: DocumentScannerCameraView,
    private val viewModel: ICameraView.ViewModel
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) = view.onMultiPageChanged(value)
}

internal class CombinedStateHandler(
    private val view: DocumentScannerCameraView,
    private val viewModel: ICameraView.ViewModel
) : suspend (DocumentScannerCameraView.CameraMode) -> Unit {
    override suspend fun invoke(mode: DocumentScannerCameraView.CameraMode) = view.onCameraModeChanged(mode)
}

internal class SnappedPagesCountHandler(
    private val view: DocumentScannerCameraView,
    private val viewModel: ICameraView.ViewModel
) : suspend (Int) -> Unit {
    /**
     * The count is passed unchanged to updateSaveBtn; zero is forwarded like any other value.
     */
    override suspend fun invoke(count: Int) = view.onSaveButtonCountChanged(count)
}

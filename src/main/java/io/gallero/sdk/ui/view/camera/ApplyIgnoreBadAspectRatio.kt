/*
 * Gives the view a suspend (Boolean) -> Unit callback that pushes each ignore-bad-aspect-ratio
 * value straight to the auto-snapping controller.
 */
package io.gallero.sdk.ui.view.camera

// Passes the ignore-bad-aspect-ratio flag to the auto-snapping controller
private suspend fun DocumentScannerCameraView.applyIgnoreBadAspectRatio(
    ignoreBadAspectRatio: Boolean,
    viewModel: ICameraView.ViewModel
) {
    autoSnappingController.setIgnoreBadAspectRatio(ignoreBadAspectRatio)
}

internal class IgnoreBadAspectRatioHandler(
    private val view: DocumentScannerCameraView,
    private val viewModel: ICameraView.ViewModel
) : suspend (Boolean) -> Unit {
    /**
     * Invoking the handler is how code outside this file reaches the file-private extension.
     */
    override suspend fun invoke(ignoreBadAspectRatio: Boolean) = view.applyIgnoreBadAspectRatio(ignoreBadAspectRatio, viewModel)
}

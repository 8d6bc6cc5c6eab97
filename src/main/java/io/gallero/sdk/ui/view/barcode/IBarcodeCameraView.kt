/*
 * Contract between a barcode camera view and its view model. The view takes camera setup (module,
 * zoom, orientation, focus lock and detection interval) and is bound to a view model and a
 * permission view model. The nested ViewModel exposes state flows the view can observe. It
 * receives frame results and snapped pages, and takes the scanner's format, filtering and decoding
 * settings.
 */
package io.gallero.sdk.ui.view.barcode

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.barcode.GalleroBarcodeDetector
import io.gallero.sdk.barcode.entity.BarcodeDocumentFormat
import io.gallero.sdk.barcode.entity.BarcodeFormat
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.barcode.entity.EngineMode
import io.gallero.sdk.barcode.entity.MSIPlesseyChecksumAlgorithm
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.ui.view.barcode.configuration.IBarcodeFilter
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import java.util.EnumSet
import kotlinx.coroutines.flow.StateFlow

interface IBarcodeCameraView {

    interface ViewModel {

        val autosnapEnabled: StateFlow<Boolean>
        val scanner: GalleroBarcodeDetector
        val stopNewFrames: StateFlow<Boolean>
        val flash: StateFlow<Boolean>
        val cameraOpened: StateFlow<Boolean>

        /**
         * Takes the outcome of a frame, typed by FrameHandlerResult over a BarcodeScanningResult
         * or an SdkLicenseError.
         */
        fun barcodeScanned(result: FrameHandlerResult<BarcodeScanningResult, SdkLicenseError>)
        /**
         * Takes a captured image as raw bytes together with its orientation value.
         */
        fun pageSnapped(data: ByteArray, orientation: Int)
        fun setAcceptedDocumentFormats(typeSet: List<BarcodeDocumentFormat>)
        fun setBarcodeFormatsFilter(typeSet: List<BarcodeFormat>)
        fun setMsiPlesseyChecksumAlgorithms(algorithms: EnumSet<MSIPlesseyChecksumAlgorithm>)
        fun setEngineMode(value: EngineMode)
        fun setBarcodeFilter(value: IBarcodeFilter)
        fun setAutoCancelTimeout(value: Int)
        fun setAutoStopOnSuccess(value: Boolean)
        fun onCameraOpened()
        fun onFlashClicked()
        fun onCancelClicked()
        fun setMinimum1DQuietZoneSize(minimumSizeInPixels: Int)

        fun setGs1DecodingEnabled(value: Boolean)
        fun setMinimumTextLength(value: Int)
        fun setMaximumTextLength(value: Int)
        fun setStripCheckDigits(value: Boolean)
        fun setLowPowerMode(lowPower: Boolean)
    }

    fun setCameraModule(cameraModule: CameraModule)
    fun setSuccessfulDetectionInterval(intervalMillis: Long)
    fun setCameraZoomRange(zoomRange: ZoomRange)
    fun setCameraZoomFactor(zoomFactor: Float)
    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode)
    fun lockMinFocusDistance(enable: Boolean)
    fun attachViewModel(viewModel: ViewModel)
    /**
     * BaseBarcodeScannerActivity calls this on every resume, just before attachViewModel.
     */
    fun attachPermissionViewModel(permissionViewModel: IPermissionViewModel)
}

/*
 * Runs a barcode camera screen. Setters store scanner options in fields, and onCameraOpened copies
 * them into the detector config and may start an auto-close timer. Each frame result arrives
 * through barcodeScanned and is filtered item by item. Depending on barcodeImageGenerationType,
 * the screen then navigates at once, saves the preview frame first, or caches the result until
 * pageSnapped saves a picture. The detector options are read only when the camera opens, so they
 * must be set before that.
 */
package io.gallero.sdk.ui.view.barcode

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.barcode.GalleroBarcodeDetector
import io.gallero.sdk.barcode.entity.BarcodeDocumentFormat
import io.gallero.sdk.barcode.entity.BarcodeFormat
import io.gallero.sdk.barcode.entity.BarcodeItem
import io.gallero.sdk.barcode.entity.BarcodeScannerAdditionalConfig
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.barcode.entity.EngineMode
import io.gallero.sdk.barcode.entity.MSIPlesseyChecksumAlgorithm
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.barcode.configuration.BarcodeFilter
import io.gallero.sdk.ui.view.barcode.configuration.BarcodeImageGenerationType
import io.gallero.sdk.ui.view.barcode.configuration.IBarcodeFilter
import io.gallero.sdk.ui.view.interactor.SaveBarcodePreviewFrameUseCase
import io.gallero.sdk.ui.view.interactor.SaveBarcodeTakenPictureUseCase
import io.gallero.sdk.util.log.LoggerProvider
import java.util.ArrayList
import java.util.EnumSet
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Navigation calls resolve through the RouterImpl delegate, and the state flows expose camera,
 * frame-stopping, flash and autosnap state to the view.
 */
class BarcodeCameraViewModel(
    override val scanner: GalleroBarcodeDetector,
    private val saveBarcodeTakenPictureUseCase: SaveBarcodeTakenPictureUseCase,
    private val saveBarcodePreviewFrameUseCase: SaveBarcodePreviewFrameUseCase,
    private val barcodeScanningSession: BarcodeScanningSession,
    private val dispatchersProvider: IDispatchersProvider
) : ViewModel(), IBarcodeCameraView.ViewModel, Router by RouterImpl() {

    /**
     * Stays null until setBarcodeFilter is called, or until the first detection installs a default
     * BarcodeFilter.
     */
    private var barcodeFilter: IBarcodeFilter? = null
    private var barcodeFormatsFilter: List<BarcodeFormat>? = null
    private var barcodeDocumentFormatsFilter: List<BarcodeDocumentFormat>? = null
    /**
     * Both lengths are passed unchanged into BarcodeScannerAdditionalConfig; this class gives zero
     * no meaning of its own.
     */
    private var minimumTextLength: Int = 0
    private var maximumTextLength: Int = 0
    private var minimum1DQuietZoneSize: Int = 10
    /**
     * When this is null, updateBarcodeScannerConfig skips setEngineMode and the builder keeps its
     * existing engine.
     */
    private var barcodeEngineMode: EngineMode? = EngineMode.NextGen
    private var gs1DecodingEnabled: Boolean = true
    private var msiPlesseyChecksumAlgorithms: EnumSet<MSIPlesseyChecksumAlgorithm> =
        BarcodeScannerAdditionalConfig.DEFAULT_MSI_PLESSEY_CHECKSUM_ALGORITHMS
    private var stripCheckDigits: Boolean = false
    private var lowPowerMode: Boolean = false
    private var barcodeImageGenerationType = BarcodeImageGenerationType.NONE

    /**
     * Zero disables the auto-close timer.
     */
    private var autoCloseTimeInSeconds = 0
    private var autoStopOnSuccess = false
    /**
     * This is assigned only once and never cleared, so at most one timer runs for the lifetime of
     * this view model.
     */
    private var autoCloseTimer: Job? = null

    /**
     * Holds the latest filtered result for image types other than VIDEO_FRAME and NONE, such as
     * CAPTURED_IMAGE, until pageSnapped can attach a saved picture path.
     */
    private var cachedBarcodeResult: BarcodeScanningResult? = null

    override val cameraOpened = MutableStateFlow(false)
    override val stopNewFrames = MutableStateFlow(false)
    override val flash = MutableStateFlow(false)
    override val autosnapEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Only flips the flag; a running auto-close timer keeps counting.
     */
    fun pause() {
        cameraOpened.value = false
    }

    override fun onCameraOpened() {
        updateBarcodeScannerConfig()
        startAutoCloseTimer()
    }

    private fun startAutoCloseTimer() {
        if (autoCloseTimeInSeconds != 0) {
            if (autoCloseTimer == null) {
                autoCloseTimer = viewModelScope.launch {
                    // For example, a timeout of 30 seconds becomes 30000 ms.
                    val delayInMillis = TimeUnit.MILLISECONDS.convert(autoCloseTimeInSeconds.toLong(), TimeUnit.SECONDS)
                    delay(delayInMillis)
                    // Passing true selects SnappingTimeOut instead of Cancel.
                    performCancel(true)
                }
            }
        }
    }

    override fun onCancelClicked() {
        viewModelScope.launch {
            performCancel(false)
        }
    }

    override fun setAutoStopOnSuccess(autoStopOnSuccess: Boolean) {
        this.autoStopOnSuccess = autoStopOnSuccess
    }

    internal suspend fun performCancel(timeOut: Boolean) {
        navigate(if (timeOut) BarcodeNavigationEvents.SnappingTimeOut else CommonNavigationEvent.Cancel)
    }

    override fun onFlashClicked() {
        flash.value = !flash.value
    }

    /**
     * A Success with a null value is dropped silently. Any Failure is treated as a license error.
     */
    override fun barcodeScanned(result: FrameHandlerResult<BarcodeScanningResult, SdkLicenseError>) {
        viewModelScope.launch {
            when (result) {
                is FrameHandlerResult.Success -> {
                    result.value?.let { handleSuccessDetect(it) }
                }
                is FrameHandlerResult.Failure -> {
                    navigate(CommonNavigationEvent.InvalidLicense)
                }
            }
        }
    }

    internal suspend fun handleSuccessDetect(result: BarcodeScanningResult) {
        // Installs a default filter on first use, so filtering still applies when setBarcodeFilter
        // was never called.
        barcodeFilter = barcodeFilter ?: BarcodeFilter()

        val filteredItems = ArrayList<BarcodeItem>()
        result.barcodeItems.iterator().forEach { item ->
            val accepted = barcodeFilter?.acceptsBarcode(item) ?: false
            if (accepted) {
                filteredItems.add(item)
            }
        }

        // With no accepted items, nothing navigates, stopNewFrames is left unchanged, and the
        // session receives nothing.
        if (filteredItems.isEmpty()) {
            return
        }

        // The rebuilt result keeps the original timestamp and preview frame, and carries only the
        // accepted items.
        val filteredResult = BarcodeScanningResult(filteredItems, result.timestamp, result.previewFrame)
        // For VIDEO_FRAME, navigation waits for the frame to be saved, and nothing navigates if
        // previewFrame is null. For NONE, navigation happens at once. Any other type only caches
        // the result.
        when (barcodeImageGenerationType) {
            // previewFrame is set only in this case
            BarcodeImageGenerationType.VIDEO_FRAME -> {
                // Frames stop before the asynchronous save, so further detections do not pile up
                // while autoStopOnSuccess is true.
                stopNewFrames.value = autoStopOnSuccess
                filteredResult.previewFrame?.let { savePreviewFrameAndFinish(filteredResult, it) }
            }
            BarcodeImageGenerationType.NONE -> {
                stopNewFrames.value = autoStopOnSuccess
                navigate(BarcodeNavigationEvents.BarcodeScanned(filteredResult))
            }
            else -> cachedBarcodeResult = filteredResult
        }
        // Runs for every non-empty result, including one that was only cached.
        barcodeScanningSession.pushNewBarcodeScanningResult(filteredResult)
    }

    /**
     * The saved path leads to navigation only if a barcode result has already been cached.
     * Otherwise the picture is saved but the screen stays open.
     */
    override fun pageSnapped(image: ByteArray, pageNumber: Int) {
        stopNewFrames.value = autoStopOnSuccess
        // flowOn moves only the save onto the background dispatcher. onEach and navigate still run
        // in viewModelScope's context. Errors are logged and end the flow without navigating.
        saveBarcodeTakenPictureUseCase.saveTakenPicture(image, pageNumber)
            .flowOn(dispatchersProvider.background)
            .onEach { path -> cachedBarcodeResult?.let { navigate(BarcodeNavigationEvents.BarcodeScanned(it, path)) } }
            .catch { e -> LoggerProvider.logger.logException(e) }
            .launchIn(viewModelScope)
    }

    /**
     * Navigates with the saved frame path after the frame is written. A failed save is logged, and
     * the screen does not navigate.
     */
    private fun savePreviewFrameAndFinish(result: BarcodeScanningResult, frame: Bitmap) {
        saveBarcodePreviewFrameUseCase.savePreviewFrame(frame)
            .flowOn(dispatchersProvider.background)
            .onEach { path -> navigate(BarcodeNavigationEvents.BarcodeScanned(result, barcodePreviewFramePath = path)) }
            .catch { e -> LoggerProvider.logger.logException(e) }
            .launchIn(viewModelScope)
    }

    fun setFlashEnabled(enabled: Boolean) {
        flash.value = enabled
    }

    /**
     * Takes effect only at the next onCameraOpened, and only if no timer has started yet.
     */
    override fun setAutoCancelTimeout(timeoutSec: Int) {
        autoCloseTimeInSeconds = timeoutSec
    }

    fun setBarcodeImageGenerationType(barcodeImageGenerationType: BarcodeImageGenerationType) {
        this.barcodeImageGenerationType = barcodeImageGenerationType
    }

    override fun setBarcodeFormatsFilter(barcodeFormats: List<BarcodeFormat>) {
        this.barcodeFormatsFilter = barcodeFormats
    }

    override fun setAcceptedDocumentFormats(formats: List<BarcodeDocumentFormat>) {
        this.barcodeDocumentFormatsFilter = formats
    }

    override fun setMinimumTextLength(minimumTextLength: Int) {
        this.minimumTextLength = minimumTextLength
    }

    override fun setMaximumTextLength(maximumTextLength: Int) {
        this.maximumTextLength = maximumTextLength
    }

    override fun setMinimum1DQuietZoneSize(minimum1DQuietZoneSize: Int) {
        this.minimum1DQuietZoneSize = minimum1DQuietZoneSize
    }

    override fun setGs1DecodingEnabled(gs1DecodingEnabled: Boolean) {
        this.gs1DecodingEnabled = gs1DecodingEnabled
    }

    override fun setMsiPlesseyChecksumAlgorithms(msiPlesseyChecksumAlgorithms: EnumSet<MSIPlesseyChecksumAlgorithm>) {
        this.msiPlesseyChecksumAlgorithms = msiPlesseyChecksumAlgorithms
    }

    override fun setStripCheckDigits(stripCheckDigits: Boolean) {
        this.stripCheckDigits = stripCheckDigits
    }

    override fun setLowPowerMode(lowPowerMode: Boolean) {
        this.lowPowerMode = lowPowerMode
    }

    override fun setBarcodeFilter(barcodeFilter: IBarcodeFilter) {
        this.barcodeFilter = barcodeFilter
    }

    override fun setEngineMode(engineMode: EngineMode) {
        this.barcodeEngineMode = engineMode
    }

    /**
     * Null format filters leave the builder's existing formats in place. The additional config is
     * rebuilt and replaced on every camera open.
     */
    private fun updateBarcodeScannerConfig() {
        scanner.modifyConfig { builder -> with(builder) {
            barcodeFormatsFilter?.let { formats ->
                setBarcodeFormats(formats)
            }
            barcodeDocumentFormatsFilter?.let { formats ->
                setAcceptedDocumentFormats(formats)
            }
            barcodeEngineMode?.let { engineMode -> setEngineMode(engineMode) }
            val customConfig = BarcodeScannerAdditionalConfig(
                minimumTextLength,
                maximumTextLength,
                minimum1DQuietZoneSize,
                gs1DecodingEnabled, msiPlesseyChecksumAlgorithms,
                stripCheckDigits, lowPowerMode
            )
            setAdditionalConfig(customConfig)
            when (barcodeImageGenerationType) {
                BarcodeImageGenerationType.VIDEO_FRAME -> setSaveCameraPreviewFrame(true)
                // Captured-image mode turns autosnap on here, and nothing in this class turns it
                // off again.
                BarcodeImageGenerationType.CAPTURED_IMAGE -> autosnapEnabled.value = true
                else -> {
                    // Do nothing
                }
            }
        } }
    }
}

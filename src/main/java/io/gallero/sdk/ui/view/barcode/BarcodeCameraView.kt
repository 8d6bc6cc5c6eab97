/*
 * A barcode-scanning camera screen. It inflates its layout, wires the cancel, flash and permission
 * buttons to two view models, and attaches a barcode frame handler plus an auto-snapping
 * controller to the camera view. attachViewModel must run before any click, detection result,
 * picture or camera-open callback fires, because those all go through the lateinit viewModel and
 * detector fields. Detection starts disabled and is only switched on 300 ms after the camera
 * reports it has opened. After that, view-model flows drive camera resume and pause, frame gating,
 * flash and auto-snapping for as long as the view tree's lifecycle scope is alive.
 */
package io.gallero.sdk.ui.view.barcode

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.barcode.BarcodeAutoSnappingController
import io.gallero.sdk.barcode.BarcodeDetectorFrameHandler
import io.gallero.sdk.barcode.GalleroBarcodeDetector
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraOpenCallback
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.PictureCallback
import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.ui.barcode.databinding.GalleroSdkBarcodeCameraViewBinding
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui.view.barcode.configuration.BarcodeImageGenerationType
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class BarcodeCameraView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs), IBarcodeCameraView {

    /**
     * Lateinit: the button listeners, result handler, picture callback and camera-open block all
     * read it, so each of them throws if it fires before attachViewModel.
     */
    private lateinit var viewModel: IBarcodeCameraView.ViewModel
    private lateinit var permissionViewModel: IPermissionViewModel

    internal var cameraBinding: GalleroSdkBarcodeCameraViewBinding
    internal var permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding

    /**
     * Assigned only in setBarcodeDetector, which runs from attachViewModel; the delayed
     * camera-open block and the stopNewFrames flow read it.
     */
    private lateinit var barcodeDetectorFrameHandler: BarcodeDetectorFrameHandler
    private lateinit var barcodeAutoSnappingController: BarcodeAutoSnappingController

    /**
     * Milliseconds, 1000 by default; it is applied when the detector is attached and again each
     * time the camera opens.
     */
    private var barcodeDetectionInterval = DEFAULT_DETECTION_INTERVAL
    private var barcodeImageGenerationType: BarcodeImageGenerationType = BarcodeImageGenerationType.NONE

    init {
        cameraBinding = GalleroSdkBarcodeCameraViewBinding.inflate(LayoutInflater.from(context), this, true)
        permissionBinding = cameraBinding.cameraPermissionView

        cameraBinding.cancelView.setOnClickListener {
            viewModel.onCancelClicked()
        }

        cameraBinding.flashBtn.setOnClickListener {
            viewModel.onFlashClicked()
        }

        // Uses INVISIBLE rather than GONE, so on devices without flash the button still takes up
        // its space in the layout.
        cameraBinding.flashBtn.visibility = if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) View.VISIBLE else View.INVISIBLE

        permissionBinding.enableCameraBtn.setOnClickListener {
            permissionViewModel.onActivateCameraPermission()
        }
    }

    /**
     * Pauses the camera once the view leaves the window, through the same onPause call the
     * cameraOpened flow uses.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        closeCamera()
    }

    /**
     * Forwards every detection result from the frame handler to the view model.
     */
    private val barcodeFrameResultHandler = BarcodeDetectorFrameHandler.ResultHandler { result ->
        viewModel.barcodeScanned(result)
        return@ResultHandler false
    }

    private fun setBarcodeDetector(barcodeDetector: GalleroBarcodeDetector) {
        barcodeDetectorFrameHandler =
            BarcodeDetectorFrameHandler.attach(cameraBinding.galleroCameraView, barcodeDetector)
        // Frames are not analysed until the delayed camera-open block enables detection, or until
        // stopNewFrames emits false.
        barcodeDetectorFrameHandler.setEnabled(false)
        barcodeDetectorFrameHandler.setDetectionInterval(barcodeDetectionInterval)
        barcodeDetectorFrameHandler.addResultHandler(barcodeFrameResultHandler)

        // Shares the frame handler created above and stays off until autosnapEnabled emits true.
        barcodeAutoSnappingController = BarcodeAutoSnappingController.attach(cameraBinding.galleroCameraView, barcodeDetectorFrameHandler)
        barcodeAutoSnappingController.setEnabled(false)
    }


    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        cameraBinding.galleroCameraView.setPreviewMode(cameraPreviewMode)
    }

    override fun attachViewModel(viewModel: IBarcodeCameraView.ViewModel) {
        this.viewModel = viewModel

        // Runs before subscribeViews, because the stopNewFrames and autosnapEnabled collectors use
        // the handler and controller it creates.
        setBarcodeDetector(viewModel.scanner)

        this.subscribeViews(viewModel)
    }

    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        permissionViewModel = viewModel

        subscribePermissionViewModel(viewModel)
    }

    private fun subscribePermissionViewModel(viewModel: IPermissionViewModel) {
        // With no lifecycle owner, for example before the view is attached, the permission flow is
        // not collected and the placeholder keeps its layout visibility.
        findViewTreeLifecycleOwner()?.lifecycleScope?.let { scope ->
            viewModel.cameraPermissionGranted
                .onEach { updateCameraPermissionView(it) }
                .launchIn(scope)
        }
    }

    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        // Any other mode leaves the orientation as it is, and no branch releases an existing lock.
        when (cameraOrientationMode) {
            CameraOrientationMode.PORTRAIT -> {
                cameraBinding.galleroCameraView.lockToPortrait(true)
            }
            CameraOrientationMode.LANDSCAPE -> {
                cameraBinding.galleroCameraView.lockToLandscape(true)
            }
            else -> {
            }
        }
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        cameraBinding.galleroCameraView.setCameraModule(cameraModule)
    }

    override fun setCameraZoomFactor(opticalZoomFactor: Float) {
        cameraBinding.galleroCameraView.setOpticalZoomLevel(opticalZoomFactor)
    }

    override fun setCameraZoomRange(opticalZoomRange: ZoomRange) {
        cameraBinding.galleroCameraView.setOpticalZoomRange(opticalZoomRange)
    }

    override fun lockMinFocusDistance(lock: Boolean) {
        cameraBinding.galleroCameraView.lockMinFocusDistance(lock)
    }

    private fun closeCamera() {
        cameraBinding.galleroCameraView.onPause()
    }

    private val pictureCallback = object : PictureCallback() {
        override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
            // Turns the flash off after each capture, then passes the image bytes and their
            // orientation to the view model.
            cameraBinding.galleroCameraView.useFlash(false)
            viewModel.pageSnapped(image, captureInfo.imageOrientation)
        }
    }

    /**
     * useCameraX true selects CAMERA_X, false selects CWAC_CAMERA. FILL_IN is the starting preview
     * mode, and setCameraPreviewMode can replace it later.
     */
    internal fun initCameraView(cameraUiSettings: CameraUiSettings) {
        cameraBinding.galleroCameraView.setCameraType(
            if (cameraUiSettings.useCameraX)
                GalleroCameraContainerView.CameraType.CAMERA_X
            else
                GalleroCameraContainerView.CameraType.CWAC_CAMERA
        )
        cameraBinding.galleroCameraView.addPictureCallback(pictureCallback)
        cameraBinding.galleroCameraView.setPreviewMode(CameraPreviewMode.FILL_IN)
        cameraBinding.galleroCameraView.setCameraOpenCallback(object : CameraOpenCallback {
            override fun onCameraOpened() {
                // Start detection and apply camera settings shortly after the camera has opened
                cameraBinding.galleroCameraView.postDelayed({
                    // Reapplied here so an interval set through setSuccessfulDetectionInterval
                    // after attachViewModel still takes effect.
                    barcodeDetectorFrameHandler.setDetectionInterval(barcodeDetectionInterval)
                    barcodeDetectorFrameHandler.setEnabled(true)
                    cameraBinding.galleroCameraView.setShutterSound(false)
                    cameraBinding.galleroCameraView.continuousFocus()
                    // Reapplies the stored flash value, which updateFlashState only applies if
                    // cameraOpened is already true.
                    updateFlashState(viewModel.flash.value)
                    viewModel.onCameraOpened()
                }, CAMERA_OPENED_DELAY_MILLIS)
            }

        })
    }

    private fun subscribeViews(viewModel: IBarcodeCameraView.ViewModel) {
        // Every collector is bound to the owner's lifecycleScope; if no owner is found, none of
        // the four flows drives the camera.
        findViewTreeLifecycleOwner()?.lifecycleScope?.let { scope ->
            viewModel.cameraOpened
                .onEach {
                    if (it) {
                        cameraBinding.galleroCameraView.onResume()
                    } else {
                        cameraBinding.galleroCameraView.onPause()
                    }
                }
                .launchIn(scope)

            viewModel.stopNewFrames
                .onEach { barcodeDetectorFrameHandler.setEnabled(!it) }
                .launchIn(scope)

            viewModel.flash
                .onEach { updateFlashState(it) }
                .launchIn(scope)

            viewModel.autosnapEnabled
                .onEach { barcodeAutoSnappingController.setEnabled(it) }
                .launchIn(scope)
        }
    }

    internal fun updateFlashState(enabled: Boolean) {
        // While the camera is closed, neither the button's checked state nor the flash changes;
        // the camera-open block reapplies the value later.
        if (viewModel.cameraOpened.value) {
            cameraBinding.flashBtn.setChecked(enabled)
            cameraBinding.galleroCameraView.useFlash(enabled)
        }
    }

    private fun updateCameraPermissionView(isGranted: Boolean) {
        if (isGranted) {
            permissionBinding.cameraPermissionView.visibility = View.GONE
            // Restarts the preview so the camera starts as soon as permission is granted, without
            // recreating the view.
            cameraBinding.galleroCameraView.restartPreview()
        } else {
            permissionBinding.cameraPermissionView.visibility = View.VISIBLE
        }
    }

    override fun setSuccessfulDetectionInterval(intervalMillis: Long) {
        // Only stored here; it takes effect at the next detector attach or camera open.
        barcodeDetectionInterval = intervalMillis
    }

    fun setBarcodeImageGenerationType(type: BarcodeImageGenerationType) {
        barcodeImageGenerationType = type
    }

    companion object {
        private const val DEFAULT_DETECTION_INTERVAL = 1000L

        /**
         * Wait between the camera-open callback and enabling detection and applying the camera
         * settings.
         */
        private const val CAMERA_OPENED_DELAY_MILLIS = 300L
    }
}

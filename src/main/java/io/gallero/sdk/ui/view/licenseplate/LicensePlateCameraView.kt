/*
 * Hosts the license plate camera preview, a fixed-height 4:1 viewfinder overlay, flash and cancel
 * buttons and a camera-permission placeholder. attachViewModel and attachPermissionViewModel must
 * be called before any button is clicked, because the listeners and result handling read lateinit
 * fields. attachViewModel attaches a frame handler to the camera view, with this view as its
 * result handler. It then collects view-model flows in the view tree's lifecycle scope to open or
 * pause the camera, stop or start preview, toggle flash and gate new frames. Scan results reach
 * the view model only while the shake pause controller allows them.
 */
package io.gallero.sdk.ui.view.licenseplate

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraOpenCallback
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.licenseplate.LicensePlateScanResult
import io.gallero.sdk.licenseplate.LicensePlateScanner
import io.gallero.sdk.licenseplate.LicensePlateScannerFrameHandler
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.FinderAspectRatio
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui.licenseplate.databinding.GalleroSdkLicensePlateCameraViewBinding
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.licenseplate.ILicensePlateCameraView.ViewModel
import io.gallero.sdk.ui.view.interactor.ShakePauseController
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LicensePlateCameraView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
    ILicensePlateCameraView,
    LicensePlateScannerFrameHandler.ResultHandler {
    internal var binding: GalleroSdkLicensePlateCameraViewBinding
    internal var permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding
    /**
     * Set by attachViewModel; the click listeners, handle and the camera-open callback throw if
     * they run before it is set.
     */
    private lateinit var viewModel: ViewModel
    /**
     * Created in setLicensePlateScanner, and enabled or disabled by the scan result, the
     * stopNewFrames flow and onResultConfirmationPending.
     */
    private lateinit var frameHandler: LicensePlateScannerFrameHandler
    private val pauseController = ShakePauseController(context)
    private lateinit var permissionViewModel: IPermissionViewModel

    companion object {
        /**
         * Given in dp and converted to pixels for the current display when the overlay is set up
         * in init.
         */
        private const val DEFAULT_FINDER_HEIGHT = 70f
        private const val DEFAULT_ZOOM_LEVEL = 1.4f
        private val DEFAULT_ASPECT_RATIO = FinderAspectRatio(4.0, 1.0)
        /**
         * Delay after the camera reports it is open before shutter sound, focus, flash and preview
         * state are applied.
         */
        private const val CAMERA_OPENED_DELAY_MILLIS = 300L
        // delay before automatic scanning starts again after the camera was moved by the user
        private const val DEFAULT_SHAKE_DELAY_LICENSE_PLATE = 1000L
    }

    init {
        // Inflated with attachToParent set to true, so the layout becomes a child of this
        // FrameLayout.
        binding = GalleroSdkLicensePlateCameraViewBinding.inflate(LayoutInflater.from(context), this, true)
        permissionBinding = binding.cameraPermissionView

        binding.cancelView.setOnClickListener {
            viewModel.onCancelClicked()
        }

        binding.flashBtn.setOnClickListener {
            viewModel.onFlashClicked()
        }

        permissionBinding.enableCameraBtn.setOnClickListener {
            permissionViewModel.onActivateCameraPermission()
        }

        // Init viewfinder and flash button
        binding.finderOverlay.apply {
            setZoomLevel(DEFAULT_ZOOM_LEVEL)
            setFixedFinderHeight(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    DEFAULT_FINDER_HEIGHT,
                    this@LicensePlateCameraView.resources.displayMetrics
                ).toInt()
            )
            setRequiredAspectRatios(listOf(DEFAULT_ASPECT_RATIO))
        }

        binding.flashBtn.apply {
            // INVISIBLE rather than GONE keeps the button's space in the layout on devices without
            // a flash.
            visibility =
                if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH))
                    View.VISIBLE
                else
                    View.INVISIBLE
        }
        // Provide initial delay (milliseconds) for automatic license plate scanning when we detect a significant movement of the camera.
        pauseController.delayAfterMove = DEFAULT_SHAKE_DELAY_LICENSE_PLATE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Motion detection runs only while the view is attached, which matches the pause in
        // onDetachedFromWindow.
        pauseController.onResume()
    }

    override fun onDetachedFromWindow() {
        // The camera is paused before the view leaves the window, so it does not keep running
        // while detached.
        binding.galleroCameraView.onPause()
        pauseController.onPause()
        super.onDetachedFromWindow()
    }

    override fun attachViewModel(viewModel: ViewModel) {
        this.viewModel = viewModel
        // The scanner must be attached before subscribeViews, because the stopNewFrames collector
        // and onResultConfirmationPending write frameHandler.
        setLicensePlateScanner(viewModel.scanner)
        subscribeViews(viewModel)
    }

    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        this.permissionViewModel = viewModel
        subscribePermissionViewModel(permissionViewModel)
    }

    private fun setLicensePlateScanner(scanner: LicensePlateScanner) {
        frameHandler = LicensePlateScannerFrameHandler.attach(
            binding.galleroCameraView,
            scanner
        ).apply {
            addResultHandler(this@LicensePlateCameraView)
        }
    }

    private fun subscribePermissionViewModel(permissionViewModel: IPermissionViewModel) {
        // If no lifecycle owner is found in the view tree, for example before the view is
        // attached, nothing is collected and the placeholder never updates.
        findViewTreeLifecycleOwner()?.lifecycleScope?.let { scope ->
            permissionViewModel.cameraPermissionGranted
                .onEach(::updateCameraPermissionView)
                .launchIn(scope)
        }
    }

    /**
     * Results arriving while pauseController.check() is false, such as during the delay after a
     * strong movement, are dropped. Whatever the outcome, the method returns false.
     */
    override fun handle(result: FrameHandlerResult<LicensePlateScanResult, SdkLicenseError>): Boolean {
        if (pauseController.check()) {
            viewModel.licensePlateScanned(result)
            if (result is FrameHandlerResult.Success) {
                if (result.value.validationSuccessful) {
                    // A validated plate stops further frames. They resume when preview restarts
                    // through onResultConfirmationPending(false) or when stopNewFrames emits
                    // false.
                    frameHandler.isEnabled = false
                }
            }
        }
        return false
    }

    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        // Any other mode leaves the current orientation lock unchanged.
        when (cameraOrientationMode) {
            CameraOrientationMode.PORTRAIT -> binding.galleroCameraView.lockToPortrait(true)
            CameraOrientationMode.LANDSCAPE -> binding.galleroCameraView.lockToLandscape(true)
            else -> {} // Do nothing
        }
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        binding.galleroCameraView.setCameraModule(cameraModule)
    }

    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        binding.galleroCameraView.setPreviewMode(cameraPreviewMode)
    }

    internal fun initCameraView(cameraUiSettings: CameraUiSettings) {
        binding.galleroCameraView.apply {
            // useCameraX selects the CameraX implementation; otherwise the CWAC camera type is
            // used.
            setCameraType(
                if (cameraUiSettings.useCameraX) GalleroCameraContainerView.CameraType.CAMERA_X else GalleroCameraContainerView.CameraType.CWAC_CAMERA
            )
            setPreviewMode(CameraPreviewMode.FILL_IN)
            setCameraOpenCallback(object : CameraOpenCallback {
                override fun onCameraOpened() {
                    postDelayed({
                        binding.galleroCameraView.apply {
                            setShutterSound(false)
                            continuousFocus()
                        }
                        // The flash and stopPreview values are read when the delayed block runs,
                        // not when the camera opened. Flash is applied only if cameraOpened is
                        // already true at that moment.
                        updateFlashState(viewModel.flash.value)
                        onResultConfirmationPending(viewModel.stopPreview.value)
                    }, CAMERA_OPENED_DELAY_MILLIS)
                }
            })
        }
    }

    private fun subscribeViews(viewModel: ViewModel) {
        findViewTreeLifecycleOwner()?.lifecycleScope?.let { scope ->

            viewModel.cameraOpened.combine(viewModel.stopPreview) { cameraOpened, stopPreview ->
                if (cameraOpened) {
                    binding.galleroCameraView.onResume()
                    onResultConfirmationPending(stopPreview)
                } else {
                    binding.galleroCameraView.onPause()
                }
            }.launchIn(scope)

            viewModel.flash
                .onEach(::updateFlashState)
                .launchIn(scope)

            // An emission of true disables frame delivery and false enables it. A later validated
            // result in handle can disable it again.
            viewModel.stopNewFrames
                .onEach { frameHandler.isEnabled = !it }
                .launchIn(scope)
        }
    }

    /**
     * Pending means a result is waiting for confirmation: preview freezes and queued recognitions
     * are discarded. Clearing it restarts preview and re-enables frames, even if handle had
     * disabled them.
     */
    private fun onResultConfirmationPending(pending: Boolean) {
        if (pending) {
            binding.galleroCameraView.stopPreview()
            viewModel.onCleanRecognitionQueue()
        } else {
            binding.galleroCameraView.startPreview()
            frameHandler.isEnabled = true
        }
    }

    private fun updateCameraPermissionView(cameraPermissionGranted: Boolean) {
        if (cameraPermissionGranted) {
            permissionBinding.cameraPermissionView.visibility = GONE
            // The preview is restarted after permission is granted, so the camera starts without
            // the view being recreated.
            binding.galleroCameraView.restartPreview()
        } else {
            permissionBinding.cameraPermissionView.visibility = VISIBLE
        }
    }

    private fun updateFlashState(flashEnabled: Boolean) {
        // Flash changes are ignored while the camera is closed; the current flash value is applied
        // again in the camera-open callback.
        if (viewModel.cameraOpened.value) {
            binding.flashBtn.isChecked = flashEnabled
            binding.galleroCameraView.useFlash(flashEnabled)
        }
    }

    /**
     * The value is in milliseconds and replaces the 1000 ms set in init for later movements.
     */
    internal fun setSignificantShakeDelay(value: Long) {
        pauseController.delayAfterMove = value
    }
}

/*
 * Hosts the MRZ camera preview, a cancel button, a flash toggle and a camera-permission
 * placeholder, and passes user taps and scanner results to two injected view models. Construction
 * inflates the layout and wires the click listeners. attachViewModel then attaches an
 * MRZScannerFrameHandler to the camera view and collects the model's cameraOpened, stopNewFrames
 * and flash flows in the view tree's lifecycle scope. attachPermissionViewModel collects the
 * permission flow to show or hide the placeholder. The listeners and handle dereference lateinit
 * view models, so both attach calls must come before any tap or result; if no lifecycle owner is
 * found, the subscriptions are silently skipped.
 */
package io.gallero.sdk.ui.view.mrz

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.LayoutRes
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraOpenCallback
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.mrzscanner.MRZScanner
import io.gallero.sdk.mrzscanner.MRZScannerFrameHandler
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui.mrz.R
import io.gallero.sdk.ui.mrz.databinding.GalleroSdkMrzCameraViewBinding
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * A view component that integrates with [GalleroCameraContainerView] for displaying MRZ
 * scanning live stream from the camera.
 */
open class MRZCameraView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
    IMRZCameraView, MRZScannerFrameHandler.ResultHandler {

    /**
     * Provides the MRZCameraView with its ViewModel.
     */
    lateinit var cameraViewModel: IMRZCameraView.ViewModel

    /**
     * Provides the MRZCameraView with its PermissionViewModel.
     */
    lateinit var permissionViewModel: IPermissionViewModel

    /**
     * Bound to the cameraRootLayout view inside the inflated layout; permissionBinding is its
     * nested cameraPermissionView binding, so both share one inflation.
     */
    @VisibleForTesting
    val cameraBinding: GalleroSdkMrzCameraViewBinding
    @VisibleForTesting
    val permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding

    /**
     * Assigned only by setMrzScanner, which runs from attachViewModel; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mrzScannerFrameHandler: MRZScannerFrameHandler

    /**
     * implementing a layout re-inflation of this [android.view.View]
     */
    @LayoutRes
    protected open fun getLayoutRes() = R.layout.gallero_sdk_mrz_camera_view

    init {
        LayoutInflater.from(context).inflate(getLayoutRes(), this, true).run {
            // getLayoutRes is open and called during construction, so an override runs before the
            // subclass's own properties are initialized and must return a constant; its layout
            // must contain cameraRootLayout with the views this binding expects.
            cameraBinding = GalleroSdkMrzCameraViewBinding.bind(findViewById(R.id.cameraRootLayout))
            permissionBinding = cameraBinding.cameraPermissionView

            cameraBinding.cancelView.setOnClickListener {
                cameraViewModel.onCancelClicked()
            }

            cameraBinding.flashBtn.setOnClickListener {
                cameraViewModel.onFlashClicked()

            }
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift on
            // devices without flash.
            val hasFlash =
                context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
            cameraBinding.flashBtn.visibility =
                if (hasFlash) View.VISIBLE else View.INVISIBLE


            permissionBinding.enableCameraBtn.setOnClickListener {
                permissionViewModel.onActivateCameraPermission()
            }
        }
    }

    private fun setMrzScanner(mrzScanner: MRZScanner) {
        mrzScannerFrameHandler = MRZScannerFrameHandler.attach(
            cameraBinding.galleroCameraView,
            mrzScanner
        )
        // Registers this view so handle is called with each recognition result from the frame
        // handler.
        mrzScannerFrameHandler.addResultHandler(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only pauses the camera; the frame handler and flow subscriptions are left as they are.
        closeCamera()
    }

    /**
     * attach the [cameraViewModel] to this view component and subscribe to its state.
     */
    override fun attachViewModel(viewModel: IMRZCameraView.ViewModel) {
        this.cameraViewModel = viewModel
        // The scanner must be attached before subscribeViews, because the stopNewFrames collector
        // writes mrzScannerFrameHandler.isEnabled.
        setMrzScanner(viewModel.scanner)
        subscribeViews(viewModel)
    }

    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        this.permissionViewModel = viewModel
        subscribePermissionViewModel(viewModel)
    }

    private fun subscribePermissionViewModel(vm: IPermissionViewModel) {
        this.findViewTreeLifecycleOwner()?.lifecycleScope?.let { scope ->
            vm.cameraPermissionGranted.onEach {
                updateCameraPermissionView(it)
            }.launchIn(scope)
        }
    }

    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        // Any other orientation mode leaves the current lock unchanged.
        when (cameraOrientationMode) {
            CameraOrientationMode.PORTRAIT -> cameraBinding.galleroCameraView.lockToPortrait(true)
            CameraOrientationMode.LANDSCAPE -> cameraBinding.galleroCameraView.lockToLandscape(true)
            else -> {}
        }
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        cameraBinding.galleroCameraView.setCameraModule(cameraModule)
    }

    /**
     * gives the ability of setting parameter from outside e.g from UI settings
     * [GalleroCameraContainerView].
     * @param cameraPreviewMode is a setting how to fit aspect ratio for example based on UI size.
     */
    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        cameraBinding.galleroCameraView.setPreviewMode(cameraPreviewMode)
    }

    /**
     * This method takes the result from the [MRZScanner] delivered by the
     * [MRZScannerFrameHandler] attached to the camera view.
     * @param result FrameHandlerResult<MRZRecognitionResult, SdkLicenseError>.
     */
    override fun handle(result: FrameHandlerResult<MRZRecognitionResult, SdkLicenseError>): Boolean {
        // Every result, including license errors, is forwarded to the view model unfiltered.
        cameraViewModel.mrzCodeScanned(result)
        return false
    }

    private fun closeCamera() {
        cameraBinding.galleroCameraView.onPause()
    }

    /**
     * initialize the camera view component settings.
     */
    fun initCameraView(cameraUiSettings: CameraUiSettings) {

        // useCameraX true selects CAMERA_X, false selects CWAC_CAMERA.
        cameraBinding.galleroCameraView.setCameraType(
            if (cameraUiSettings.useCameraX) GalleroCameraContainerView.CameraType.CAMERA_X
            else GalleroCameraContainerView.CameraType.CWAC_CAMERA
        )
        // This resets the preview mode to FILL_IN, so setCameraPreviewMode must be called after
        // initCameraView for its value to stick.
        cameraBinding.galleroCameraView.setPreviewMode(CameraPreviewMode.FILL_IN)
        cameraBinding.galleroCameraView.setCameraOpenCallback(object : CameraOpenCallback {
            override fun onCameraOpened() {
                // Settings are applied CAMERA_OPENED_DELAY_MILLIS (300 ms) after opening; the
                // flash value is read when the delay ends, not when the camera opens.
                cameraBinding.galleroCameraView.postDelayed({
                    cameraBinding.galleroCameraView.setShutterSound(false)
                    updateFlashState(cameraViewModel.flash.value)

                    cameraBinding.galleroCameraView.continuousFocus()

                }, CAMERA_OPENED_DELAY_MILLIS)
            }
        })
    }

    private fun subscribeViews(model: IMRZCameraView.ViewModel) {
        this.findViewTreeLifecycleOwner()?.lifecycleScope?.let { scope ->

            model.cameraOpened.onEach { cameraOpened ->
                if (cameraOpened) {
                    // The view model's cameraOpened state drives camera resume and pause.
                    cameraBinding.galleroCameraView.onResume()
                } else {
                    cameraBinding.galleroCameraView.onPause()
                }
            }.launchIn(scope)

            // When stopNewFrames is true the handler is disabled, so no new frames reach the
            // scanner.
            model.stopNewFrames.onEach { stopNewFrames ->
                mrzScannerFrameHandler.isEnabled = !stopNewFrames
            }.launchIn(scope)


            model.flash.onEach { isFlashEnabled ->
                updateFlashState(isFlashEnabled)
            }.launchIn(scope)
        }
    }

    /**
     * updates the visibility of the permission view based on what is received
     * from [IPermissionViewModel.cameraPermissionGranted].
     */
    protected open fun updateCameraPermissionView(isPermissionGranted: Boolean) {
        if (isPermissionGranted) {
            permissionBinding.cameraPermissionView.visibility = View.GONE
            // The preview is restarted after permission is granted so the camera starts without
            // recreating the view.
            cameraBinding.galleroCameraView.restartPreview()
        } else {
            permissionBinding.cameraPermissionView.visibility = View.VISIBLE
        }
    }

    @VisibleForTesting
    internal fun updateFlashState(flash: Boolean) {
        // Flash changes made while the camera is closed are ignored. For example, if flash emits
        // true before opening, nothing happens; 300 ms after onCameraOpened,
        // updateFlashState(true) runs again and applies it.
        if (cameraViewModel.cameraOpened.value) {
            cameraBinding.flashBtn.isChecked = flash
            cameraBinding.galleroCameraView.useFlash(flash)
        }
    }

    /**
     * Holds the delay the open callback waits before it applies shutter, flash and focus settings.
     */
    companion object {
        // How long we have to wait when the camera view is opened
        // until we may apply configuration settings to the camera view.
        private const val CAMERA_OPENED_DELAY_MILLIS = 300L
    }
}

/*
 * Connects a camera container to a card scanner's frame handler and turns the scanner's results
 * into status text under the finder. It also mirrors view-model flows for camera open/pause, frame
 * gating and flash, and shows a permission placeholder when the camera permission is missing. The
 * order of setup matters: attachViewModel must run before any button is clicked or any frame
 * result arrives, because both use the lateinit view model. Flow subscriptions are made only if a
 * view-tree lifecycle owner exists when the view models are attached. Recognition results arrive
 * through handle, which forwards every result to the view model and queues the text update on the
 * UI thread.
 */
package io.gallero.sdk.ui.view.hic

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.gallero.hicscanner.model.HealthInsuranceCardDetectionStatus
import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraOpenCallback
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.hicscanner.HealthInsuranceCardScanner
import io.gallero.sdk.hicscanner.HealthInsuranceCardScannerFrameHandler
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui.ehic.R
import io.gallero.sdk.ui.ehic.databinding.GalleroSdkHicCameraViewBinding
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class HealthInsuranceCardCameraView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs), IHealthInsuranceCardCameraView, HealthInsuranceCardScannerFrameHandler.ResultHandler {

    companion object {
        private const val CAMERA_OPENED_DELAY_MILLIS = 300L
    }

    /**
     * Inflated with attachToParent set to true, so the layout becomes this FrameLayout's child,
     * and the permission placeholder is a nested binding inside it.
     */
    internal val cameraBinding: GalleroSdkHicCameraViewBinding =
        GalleroSdkHicCameraViewBinding.inflate(LayoutInflater.from(context), this, true)
    internal val permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding =
        cameraBinding.cameraPermissionView

    /**
     * These lateinit fields are read by the click listeners set in init, so a click before
     * attachViewModel or attachPermissionViewModel throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: IHealthInsuranceCardCameraView.ViewModel
    private lateinit var permissionViewModel: IPermissionViewModel
    private lateinit var healthInsuranceCardScannerFrameHandler: HealthInsuranceCardScannerFrameHandler

    /**
     * An empty string means "use the themed default": showCurrentDetectionStatus then reads the
     * matching theme attribute instead.
     */
    var detectionStatusFailedDetectionText = ""
    var detectionStatusFailedValidationText = ""
    var detectionStatusSuccessText = ""
    var detectionStatusDefaultText = ""

    init {
        cameraBinding.cancelView.setOnClickListener { viewModel.onCancelClicked() }
        cameraBinding.flashBtn.setOnClickListener { viewModel.onFlashClicked() }
        val hasFlash = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
        // INVISIBLE rather than GONE keeps the button's layout space on devices without a flash.
        cameraBinding.flashBtn.visibility = if (hasFlash) View.VISIBLE else View.INVISIBLE
        permissionBinding.enableCameraBtn.setOnClickListener { permissionViewModel.onActivateCameraPermission() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pausing here stops the camera when the view leaves the window.
        closeCamera()
    }

    override fun attachViewModel(viewModel: IHealthInsuranceCardCameraView.ViewModel) {
        this.viewModel = viewModel
        // The frame handler must exist before subscribeViews, because the stopNewFrames collector
        // writes to its isEnabled flag.
        setHicScanner(viewModel.scanner)
        subscribeViews(viewModel)
    }

    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        permissionViewModel = viewModel
        subscribePermissionViewModel(permissionViewModel)
    }

    private fun subscribePermissionViewModel(model: IPermissionViewModel) {
        // If no lifecycle owner is found, for example because the view is not yet attached to a
        // window, nothing is subscribed and the placeholder never updates.
        findViewTreeLifecycleOwner()?.lifecycleScope?.let {
            model.cameraPermissionGranted
                .onEach { isPermissionGranted ->
                    updateCameraPermissionView(isPermissionGranted)
                }
                .launchIn(it)
        }
    }

    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        // Any other mode leaves the camera's orientation lock unchanged.
        when(cameraOrientationMode){
            CameraOrientationMode.PORTRAIT -> cameraBinding.galleroCameraView.lockToPortrait(true)
            CameraOrientationMode.LANDSCAPE -> cameraBinding.galleroCameraView.lockToLandscape(true)
            else -> {}
        }
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        cameraBinding.galleroCameraView.setCameraModule(cameraModule)
    }

    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode){
        cameraBinding.galleroCameraView.setPreviewMode(cameraPreviewMode)
    }

    /**
     * Each result is forwarded to the view model. The finder text is changed through post so that
     * the TextView is only touched on the UI thread. A Failure posts null, and a null status
     * leaves the current text unchanged.
     */
    override fun handle(result: FrameHandlerResult<HealthInsuranceCardRecognitionResult?, SdkLicenseError>): Boolean {

        if (result is FrameHandlerResult.Success) {
            cameraBinding.finderDescription.post {
                showCurrentDetectionStatus(result.value?.status)
            }
        } else if(result is FrameHandlerResult.Failure){
            cameraBinding.finderDescription.post {
                showCurrentDetectionStatus(null)
            }
        }

        viewModel.healthInsuranceCardScanned(result)
        // The return value is always false, whatever the result.
        return false
    }

    private fun setHicScanner(scanner: HealthInsuranceCardScanner) {
        val cameraView = cameraBinding.galleroCameraView
        // The returned handler is kept so that the stopNewFrames subscription can toggle it later.
        healthInsuranceCardScannerFrameHandler = HealthInsuranceCardScannerFrameHandler.attach(
            cameraView,
            scanner
        )
        healthInsuranceCardScannerFrameHandler.addResultHandler(this)
    }

    private fun closeCamera() {
        cameraBinding.galleroCameraView.onPause()
    }

    internal fun initCameraView(cameraUiSettings: CameraUiSettings) {

        // The useCameraX setting selects the camera implementation: true gives CAMERA_X and false
        // gives CWAC_CAMERA.
        cameraBinding.galleroCameraView.setCameraType(
            if (cameraUiSettings.useCameraX) GalleroCameraContainerView.CameraType.CAMERA_X
            else GalleroCameraContainerView.CameraType.CWAC_CAMERA
        )

        cameraBinding.galleroCameraView.setPreviewMode(CameraPreviewMode.FILL_IN)

        cameraBinding.galleroCameraView.setCameraOpenCallback(object : CameraOpenCallback {
            override fun onCameraOpened() {
                // After the open callback, these camera calls run 300 ms later on the view's
                // handler: the shutter sound is muted, the view model's current flash value is
                // applied, and continuous focus is started.
                cameraBinding.galleroCameraView.postDelayed({
                    cameraBinding.galleroCameraView.setShutterSound(false)

                    // Apply the ViewModel's flash state once the camera has been open for a short delay
                    @Suppress("UNCHECKED_CAST")
                    updateFlashState(viewModel.flash.value as Boolean)
                    cameraBinding.galleroCameraView.continuousFocus()
                }, CAMERA_OPENED_DELAY_MILLIS)
            }
        })
    }

    private fun subscribeViews(model: IHealthInsuranceCardCameraView.ViewModel) {
        findViewTreeLifecycleOwner()?.lifecycleScope?.let {
            model.cameraOpened
                .onEach {
                    if (it) {
                        // The cameraOpened flow drives the camera lifecycle: true resumes it and
                        // false pauses it.
                        cameraBinding.galleroCameraView.onResume()
                    } else {
                        cameraBinding.galleroCameraView.onPause()
                    }
                }
                .launchIn(it)

            model.stopNewFrames
                .onEach {
                    // While stopNewFrames is true, the frame handler is disabled, so the scanner
                    // stops producing results.
                    healthInsuranceCardScannerFrameHandler.isEnabled = !it
                }
                .launchIn(it)

            model.flash
                .onEach {
                    // Each flash emission goes through the camera-open check in updateFlashState.
                    updateFlashState(it)
                }
                .launchIn(it)

        }
    }

    private fun updateCameraPermissionView(isGranted: Boolean) {
        if (isGranted) {
            // When permission is granted, the preview is restarted so the camera shows once the
            // placeholder is hidden.
            permissionBinding.root.visibility = View.GONE
            cameraBinding.galleroCameraView.restartPreview()
        } else {
            // When permission is denied, only the placeholder is shown; the camera itself is not
            // paused here.
            permissionBinding.root.visibility = View.VISIBLE
        }
    }

    private fun updateFlashState(enabled: Boolean) {
        // Ignore calls if camera is closed.
        if (viewModel.cameraOpened.value) {
            cameraBinding.flashBtn.isChecked = enabled
            cameraBinding.galleroCameraView.useFlash(enabled)
        }
    }

    /**
     * A null status does nothing. Each known status uses its custom text if that text is
     * non-empty; otherwise it uses the resource ID read from a theme attribute. For example,
     * SUCCESS with detectionStatusSuccessText equal to "" shows the string referenced by
     * hic_detection_status_success_text.
     */
    private fun showCurrentDetectionStatus(status: HealthInsuranceCardDetectionStatus?){
        if(status != null){
            when(status) {
                HealthInsuranceCardDetectionStatus.FAILED_DETECTION -> {
                    if (detectionStatusFailedDetectionText != "") {
                        cameraBinding.finderDescription.setText(detectionStatusFailedDetectionText)
                    } else {
                        cameraBinding.finderDescription.setText(
                            context.obtainStyledAttributes(intArrayOf(R.attr.hic_detection_status_failed_detection_text))
                                .run {
                                    try {
                                        // getResourceId returns the fallback 0 if the theme does
                                        // not define the attribute.
                                        getResourceId(0, 0)
                                    } finally {
                                        // Recycling in finally releases the TypedArray even if the
                                        // lookup throws.
                                        recycle()
                                    }
                                }
                        )
                    }
                }
                // This status uses detectionStatusFailedValidationText, or the
                // hic_detection_status_failed_validation_text attribute when that text is empty.
                HealthInsuranceCardDetectionStatus.INCOMPLETE_VALIDATION -> {
                    if (detectionStatusFailedValidationText != "") {
                        cameraBinding.finderDescription.setText(detectionStatusFailedValidationText)
                    } else {
                        cameraBinding.finderDescription.setText(
                                context.obtainStyledAttributes(intArrayOf(R.attr.hic_detection_status_failed_validation_text))
                                    .run {
                                        try {
                                            getResourceId(0, 0)
                                        } finally {
                                            recycle()
                                        }
                                    }
                        )
                    }
                }
                HealthInsuranceCardDetectionStatus.SUCCESS -> {
                    if (detectionStatusSuccessText != "") {
                        cameraBinding.finderDescription.setText(detectionStatusSuccessText)
                    } else {
                        cameraBinding.finderDescription.setText(
                                context.obtainStyledAttributes(intArrayOf(R.attr.hic_detection_status_success_text))
                                        .run {
                                            try {
                                                getResourceId(0, 0)
                                            } finally {
                                                recycle()
                                            }
                                        }
                        )
                    }
                }
                else -> {
                    // Any other non-null status falls back to the default finder description,
                    // either the custom text or hic_finder_description from the theme.
                    if (detectionStatusDefaultText != "") {
                        cameraBinding.finderDescription.setText(detectionStatusDefaultText)
                    } else {
                        cameraBinding.finderDescription.setText(
                                context.obtainStyledAttributes(intArrayOf(R.attr.hic_finder_description))
                                        .run {
                                            try {
                                                getResourceId(0, 0)
                                            } finally {
                                                recycle()
                                            }
                                        }
                        )
                    }
                }
            }
        }
    }
}

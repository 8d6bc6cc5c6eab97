/*
 * Hosts a camera preview for generic document recognition. It forwards button clicks to a view
 * model and applies the view model's state flows to the camera. attachViewModel stores the model
 * and attaches a recognizer frame handler. The handler's results come back through handle and go
 * on to documentScanned. attachViewModel then collects the cameraOpened, stopNewFrames and flash
 * flows in the view tree's lifecycle scope. A separate permission view model only toggles the
 * placeholder overlay. attachViewModel must run before any click, handle call or camera-open
 * callback, since cameraViewModel is lateinit and reading it earlier throws.
 */
package io.gallero.sdk.ui.view.genericdocument

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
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
import io.gallero.sdk.genericdocument.GenericDocumentRecognitionResult
import io.gallero.sdk.genericdocument.GenericDocumentRecognizer
import io.gallero.sdk.genericdocument.GenericDocumentRecognizerFrameHandler
import io.gallero.sdk.genericdocument.GenericDocumentRecognizerFrameHandler.ResultHandler
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui.genericdocument.databinding.GalleroSdkGenericDocumentCameraViewBinding
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.genericdocument.IGenericDocumentCameraView.ViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class GenericDocumentCameraView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs), IGenericDocumentCameraView, ResultHandler {

    /**
     * Inflated with attachToRoot set to true, so the layout's views become direct children of this
     * FrameLayout.
     */
    internal val binding: GalleroSdkGenericDocumentCameraViewBinding =
        GalleroSdkGenericDocumentCameraViewBinding.inflate(LayoutInflater.from(context), this, true)

    internal val permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding =
        binding.cameraPermissionView

    private lateinit var cameraViewModel: ViewModel
    private var permissionViewModel: IPermissionViewModel? = null
    /**
     * Kept so that a later setDocumentRecognizer call can detach the previous handler before
     * attaching a new one.
     */
    private var frameHandler: GenericDocumentRecognizerFrameHandler? = null

    init {
        binding.cancelView.setOnClickListener {
            cameraViewModel.onCancelClicked()
        }
        binding.flashBtn.setOnClickListener {
            cameraViewModel.onFlashClicked()
        }
        permissionBinding.enableCameraBtn.setOnClickListener {
            cameraViewModel.onActivateCameraPermission()
        }
        // INVISIBLE, unlike GONE, keeps the button's space in the layout on devices without a
        // flash.
        binding.flashBtn.visibility =
            if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH))
                View.VISIBLE
            else
                View.INVISIBLE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pauses the camera when the view leaves the window, so it stops no matter what the view
        // model's flows last said.
        closeCamera()
    }

    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        permissionViewModel = viewModel
        subscribePermissionViewModel(viewModel)
    }

    override fun attachViewModel(viewModel: ViewModel) {
        cameraViewModel = viewModel
        setDocumentRecognizer(viewModel.scanner)
        subscribeViews(viewModel)
    }

    private fun subscribePermissionViewModel(viewModel: IPermissionViewModel) {
        // If no lifecycle owner is set on the view tree, this returns null and nothing is
        // collected, so the placeholder never changes; collection ends when that owner's lifecycle
        // is destroyed.
        findViewTreeLifecycleOwner()?.run {
            lifecycleScope.run {
                viewModel.cameraPermissionGranted
                    .onEach { granted -> updateCameraPermissionView(granted) }
                    .launchIn(this)
            }
        }
    }

    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        // Any other mode leaves the camera view's orientation lock as it is.
        when (cameraOrientationMode) {
            CameraOrientationMode.PORTRAIT -> binding.galleroCameraView.lockToPortrait(true)
            CameraOrientationMode.LANDSCAPE -> binding.galleroCameraView.lockToLandscape(true)
            else -> {}
        }
    }

    override fun setCameraModule(cameraModule: CameraModule) =
        binding.galleroCameraView.setCameraModule(cameraModule)

    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) =
        binding.galleroCameraView.setPreviewMode(cameraPreviewMode)

    override fun handle(result: FrameHandlerResult<GenericDocumentRecognitionResult, SdkLicenseError>): Boolean {
        // Every result, whether a recognition or a license error, is handed to the view model
        // unchanged.
        cameraViewModel.documentScanned(result)
        return false
    }

    private fun setDocumentRecognizer(documentRecognizer: GenericDocumentRecognizer) {
        // Clearing the old handler's result handlers and removing it from the camera keeps
        // repeated attachViewModel calls from leaving two handlers that both report to this view.
        frameHandler?.run {
            clearResultHandlers()
            binding.galleroCameraView.removeFrameHandler(this)
        }
        frameHandler = GenericDocumentRecognizerFrameHandler.attach(
                binding.galleroCameraView,
                documentRecognizer
            ).apply {
                addResultHandler(this@GenericDocumentCameraView)
            }
    }

    private fun closeCamera() {
        binding.galleroCameraView.onPause()
    }

    internal fun initCameraView(
        cameraUiSettings: CameraUiSettings
    ) {
        binding.galleroCameraView.setCameraType(
            if (cameraUiSettings.useCameraX)
                GalleroCameraContainerView.CameraType.CAMERA_X
            else
                GalleroCameraContainerView.CameraType.CWAC_CAMERA
        )
        binding.galleroCameraView.setPreviewMode(CameraPreviewMode.FILL_IN)
        binding.galleroCameraView.setCameraOpenCallback(object : CameraOpenCallback {
            override fun onCameraOpened() {
                // Shutter sound, continuous focus and flash are applied 300 ms after the camera
                // reports open; the flash value is the flow's current value at that moment.
                binding.galleroCameraView.postDelayed({
                    binding.galleroCameraView.setShutterSound(false)
                    binding.galleroCameraView.continuousFocus()
                    updateFlashState(cameraViewModel.flash.value)
                }, CAMERA_OPENED_DELAY_MILLIS)
            }
        })
    }

    private fun subscribeViews(viewModel: ViewModel) {
        findViewTreeLifecycleOwner()?.run {
            lifecycleScope.run {
                // true resumes the camera and false pauses it, so opening and closing follow the
                // view model.
                viewModel.cameraOpened
                    .onEach { groupOpened ->
                        if (groupOpened) binding.galleroCameraView.onResume()
                        else binding.galleroCameraView.onPause()
                    }
                    .launchIn(this)

                // true disables frame delivery to the recognizer; if no handler exists yet, the
                // value is dropped.
                viewModel.stopNewFrames
                    .onEach { isStop ->
                        frameHandler?.isEnabled = !isStop
                    }
                    .launchIn(this)

                viewModel.flash
                    .onEach { enabled ->
                        updateFlashState(enabled)
                    }
                    .launchIn(this)
            }
        }
    }

    internal fun updateCameraPermissionView(granted: Boolean) {
        if (granted) {
            permissionBinding.cameraPermissionView.visibility = View.GONE
            // Restarts the preview because it could not run while the permission was missing.
            binding.galleroCameraView.restartPreview()
        } else {
            permissionBinding.cameraPermissionView.visibility = View.VISIBLE
        }
    }

    internal fun updateFlashState(enabled: Boolean) {
        // Flash changes are ignored while the camera is closed; the open callback in
        // initCameraView applies the current value again later, so the setting is not lost.
        if (cameraViewModel.cameraOpened.value) {
            binding.flashBtn.isChecked = enabled
            binding.galleroCameraView.useFlash(enabled)
        }
    }

    companion object {
        /**
         * Delay in milliseconds between the camera-open callback and applying the camera settings
         * in initCameraView.
         */
        private const val CAMERA_OPENED_DELAY_MILLIS = 300L
    }

}

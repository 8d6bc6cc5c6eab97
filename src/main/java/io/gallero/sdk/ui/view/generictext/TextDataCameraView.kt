/*
 * Shows a camera preview with a finder overlay and runs generic text recognition on its frames,
 * passing each result to a view model. attachViewModel takes the recognizer from the view model,
 * attaches a frame handler to the camera view and subscribes to the view model's flows, which
 * drive camera pause and resume, flash, frame gating and the current step. Each step reconfigures
 * the recognizer, the shake delay and the finder geometry. Recognition results arrive through
 * handle, are dropped while the shake controller says to wait, and otherwise go to the view model
 * and the word box preview. attachViewModel must run before any button click or camera-open
 * callback, because both read the lateinit view model.
 */
package io.gallero.sdk.ui.view.generictext

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraOpenCallback
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.generictext.GenericTextRecognitionResult
import io.gallero.sdk.generictext.GenericTextRecognizer
import io.gallero.sdk.generictext.GenericTextRecognizerFrameHandler
import io.gallero.sdk.generictext.TextFilterStrategy
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.FinderAspectRatio
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui.generictext.databinding.GalleroSdkGenericTextCameraViewBinding
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerStep
import io.gallero.sdk.ui.view.interactor.ShakePauseController
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TextDataCameraView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
    ITextDataCameraView, GenericTextRecognizerFrameHandler.ResultHandler {

    /**
     * Gates results in handle through check(); it is resumed and paused with window attach and
     * detach, and its delayAfterMove is set per step.
     */
    private val pauseController = ShakePauseController(context)

    internal var binding: GalleroSdkGenericTextCameraViewBinding
    internal var permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding
    /**
     * These lateinit fields are set only by attachViewModel and attachPermissionViewModel; reading
     * one earlier, for example from a click listener in init, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ITextDataCameraView.ViewModel
    private lateinit var permissionViewModel: IPermissionViewModel
    private lateinit var genericTextRecognizer: GenericTextRecognizer
    private lateinit var frameHandler: GenericTextRecognizerFrameHandler

    init {
        binding = GalleroSdkGenericTextCameraViewBinding.inflate(LayoutInflater.from(context), this@TextDataCameraView, true)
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
        // Defaults of 1.4 zoom, a 40 dp finder and a 4:1 ratio stay in place until the first step
        // from currentStep reconfigures the overlay.
        binding.finderOverlay.setZoomLevel(DEFAULT_ZOOM_LEVEL)
        binding.finderOverlay.setFixedFinderHeight(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, DEFAULT_FINDER_HEIGHT, resources.displayMetrics
            ).toInt()
        )
        binding.finderOverlay.setRequiredAspectRatios(listOf(DEFAULT_ASPECT_RATIO))
        // INVISIBLE rather than GONE keeps the button's layout space on devices without a flash.
        binding.flashBtn.visibility = if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH))
            View.VISIBLE
        else
            View.INVISIBLE
    }

    private fun setGenericTextRecognizer(genericTextRecognizer: GenericTextRecognizer) {
        this.genericTextRecognizer = genericTextRecognizer
        // The frame handler is bound to the camera view, so recognition runs on preview frames
        // once the camera is resumed.
        frameHandler = GenericTextRecognizerFrameHandler.attach(binding.galleroCameraView, genericTextRecognizer)
        frameHandler.addResultHandler(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        pauseController.onResume()
    }

    override fun onDetachedFromWindow() {
        // The camera is paused before super runs, while the view is still attached.
        binding.galleroCameraView.onPause()
        pauseController.onPause()
        super.onDetachedFromWindow()
    }

    override fun attachViewModel(viewModel: ITextDataCameraView.ViewModel) {
        this.viewModel = viewModel
        this@TextDataCameraView.setGenericTextRecognizer(viewModel.scanner)
        subscribeViews(viewModel)
    }

    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        permissionViewModel = viewModel
        subscribePermissionViewModel(permissionViewModel)
    }

    companion object {
        private val DEFAULT_ASPECT_RATIO = FinderAspectRatio(4.0, 1.0)
        private const val DEFAULT_ZOOM_LEVEL = 1.4f
        private const val DEFAULT_FINDER_HEIGHT = 40f

        /**
         * Delay after the camera opens before focus, flash and the frame-size handler are applied.
         */
        private const val CAMERA_OPENED_DELAY_MILLIS = 300L
        private const val DEFAULT_SHAKE_DELAY_LICENSE_PLATE_LCD = 1000L
        private const val DEFAULT_FINDER_LCD_HEIGHT = 70f
    }

    /**
     * Always returns false. When check() fails, the result, including a license error, is dropped
     * without reaching the view model. A validated success disables the frame handler so no
     * further frames are recognized until stopNewFrames emits false. post moves the word box
     * update onto the view's UI thread.
     */
    override fun handle(result: FrameHandlerResult<GenericTextRecognitionResult, SdkLicenseError>): Boolean {
        if (pauseController.check()) {
            viewModel.genericTextScanned(result)
            if (result is FrameHandlerResult.Success) {
                if (result.value.validationSuccessful) {
                    frameHandler.isEnabled = false
                }
                post {
                    binding.wordboxPreview.updateCharacters(result.value.wordBoxes)
                }
            }
        }

        return false
    }

    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        when (cameraOrientationMode) {
            // Passing true locks the orientation; any other mode leaves the camera's orientation
            // unchanged.
            CameraOrientationMode.PORTRAIT -> binding.galleroCameraView.lockToPortrait(true)
            CameraOrientationMode.LANDSCAPE -> binding.galleroCameraView.lockToLandscape(true)
            else -> {
                // Do nothing
            }
        }
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        binding.galleroCameraView.setCameraModule(cameraModule)
    }

    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        binding.galleroCameraView.setPreviewMode(cameraPreviewMode)
    }

    /**
     * This must be called before the camera opens, because the callback is registered here. The
     * callback reads viewModel.flash, so the view model must already be attached when the camera
     * opens.
     */
    internal fun initCameraView(cameraUiSettings: CameraUiSettings) {
        binding.galleroCameraView.setCameraType(
            if (cameraUiSettings.useCameraX) GalleroCameraContainerView.CameraType.CAMERA_X
            else GalleroCameraContainerView.CameraType.CWAC_CAMERA
        )

        binding.galleroCameraView.setPreviewMode(CameraPreviewMode.FILL_IN)

        val cameraOpenCallback = object : CameraOpenCallback {
            override fun onCameraOpened() {
                binding.galleroCameraView.postDelayed({
                    binding.galleroCameraView.setShutterSound(false)
                    binding.galleroCameraView.continuousFocus()
                    updateFlashState(viewModel.flash.value)
                    // The extra handler only copies the frame size and orientation into
                    // wordboxPreview, so word boxes from recognition can be mapped onto the
                    // preview; returning false leaves the frame to other handlers.
                    binding.galleroCameraView.addFrameHandler(object : FrameHandler {
                        override fun handleFrame(previewFrame: FrameHandler.Frame): Boolean {
                            binding.wordboxPreview.frameWidth = previewFrame.width
                            binding.wordboxPreview.frameHeight = previewFrame.height
                            binding.wordboxPreview.frameOrientation = previewFrame.frameOrientation
                            return false
                        }
                    })
                }, CAMERA_OPENED_DELAY_MILLIS)
            }
        }

        binding.galleroCameraView.setCameraOpenCallback(cameraOpenCallback)
    }

    private fun subscribeViews(model: ITextDataCameraView.ViewModel) {
        // If the view tree has no lifecycle owner yet, for example before the view is attached to
        // a window, nothing is subscribed and the view model's state is never shown.
        val scope = findViewTreeLifecycleOwner()?.lifecycleScope ?: return

        model.cameraOpened
            .onEach {
                if (it) {
                    binding.galleroCameraView.onResume()
                } else {
                    binding.galleroCameraView.onPause()
                }
            }
            .launchIn(scope)

        model.flash
            .onEach(::updateFlashState)
            .launchIn(scope)

        // Emitting false re-enables the frame handler, which also undoes the disabling done in
        // handle after a validated result.
        model.stopNewFrames
            .onEach {
                frameHandler.isEnabled = !it
            }
            .launchIn(scope)

        model.currentStep
            .onEach(::configureScannerForStep)
            .launchIn(scope)
    }

    /**
     * Applies a step to the shared recognizer, the shake controller and the finder overlay, so the
     * next recognized frame already uses the new pattern, filters and finder geometry.
     */
    fun configureScannerForStep(step: TextDataScannerStep) {
        genericTextRecognizer.apply {
            matchSubstringForPattern = step.shouldMatchSubstring
            setValidator(
                step.pattern,
                step.validationCallback
            )
            setCleaner(step.cleanRecognitionResultCallback)
            allowedSymbols = step.allowedSymbols
            textFilterStrategy = step.textFilterStrategy
        }

        // -1 is a sentinel: a Document strategy gets 0 ms, and every other strategy gets 1000 ms.
        // For example, a LicensePlateML step with -1 waits 1000 ms after movement, while a step
        // with 500 keeps 500.
        pauseController.delayAfterMove = when (step.significantShakeDelay) {
            -1L -> if (step.textFilterStrategy == TextFilterStrategy.Document) 0L else DEFAULT_SHAKE_DELAY_LICENSE_PLATE_LCD
            else -> step.significantShakeDelay
        }

        binding.finderDescription.text = step.guidanceText

        binding.finderOverlay.setZoomLevel(step.preferredZoom )

        // -1f is a sentinel: license plate and LCD dot matrix strategies get 70 dp, and all others
        // get 40 dp. The dp value is converted to pixels by display density, so 70 dp at density
        // 2.0 becomes 140 px, with toInt truncating any fraction.
        val finderHeightDp = when (step.unzoomedFinderHeight) {
            -1f -> when (step.textFilterStrategy) {
                TextFilterStrategy.LicensePlateML, TextFilterStrategy.LicensePlateClassic, TextFilterStrategy.LcdDotMatrixDisplay -> DEFAULT_FINDER_LCD_HEIGHT
                else -> DEFAULT_FINDER_HEIGHT
            }
            else -> step.unzoomedFinderHeight
        }
        binding.finderOverlay.setFixedFinderHeight(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, finderHeightDp, resources.displayMetrics
            ).toInt()
        )

        binding.finderOverlay.setRequiredAspectRatios(listOf(step.aspectRatio))
    }

    private fun subscribePermissionViewModel(model: IPermissionViewModel) {
        val scope = findViewTreeLifecycleOwner()?.lifecycleScope ?: return

        model.cameraPermissionGranted
            .onEach(::updateCameraPermissionView)
            .launchIn(scope)
    }

    internal fun updateCameraPermissionView(permissionGranted: Boolean) {
        if (permissionGranted) {
            permissionBinding.cameraPermissionView.isVisible = false
            // The preview is restarted once permission is granted, so the camera starts without
            // the view being recreated.
            binding.galleroCameraView.restartPreview()
        } else {
            permissionBinding.cameraPermissionView.isVisible = true
        }
    }

    internal fun updateFlashState(flashOn: Boolean) {
        // Flash changes made while the camera is closed are not applied here. The camera-open
        // callback applies the current flash value after the open delay instead.
        if (viewModel.cameraOpened.value) {
            binding.flashBtn.isChecked = flashOn
            binding.galleroCameraView.useFlash(flashOn)
        }
    }
}

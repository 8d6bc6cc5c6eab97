/*
 * Shows a camera screen that scans for multiple objects: it inflates its layout, forwards button
 * clicks to a view model, feeds camera frames through a detector to the polygon overlay, and
 * mirrors the view model's flows into the UI. `attachViewModel` must be called before any click,
 * camera open or processing update, because `cameraViewModel` and `frameHandler` are lateinit and
 * are read there. `initCameraView` wires the picture and camera-open callbacks. The capture path
 * runs from the shutter to `takePicture`, then `onPictureTaken`, then `imageSnapped`, and then
 * `pictureProcessingUpdate` reacts through the view model's flows.
 */
package io.gallero.sdk.ui.view.multiple_objects

import android.content.Context
import android.content.pm.PackageManager
import android.transition.Slide
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.gallero.multipleobjectsscanner.MultipleObjectsDetector
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraOpenCallback
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.PictureCallback
import io.gallero.sdk.multipleobjects.MultipleObjectsFrameHandler
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui.multipleobjects.R
import io.gallero.sdk.ui.multipleobjects.databinding.GalleroSdkMultipleObjectsDetectorViewBinding
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MultipleObjectsCameraView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),IMultipleObjectsCameraView {

    /**
     * A custom caption format for the save button; when it is null or empty, `updateSaveBtn` falls
     * back to `defaultSaveButtonCaptionFormat`.
     */
    private var saveButtonCaptionFormat: String? = null
    private lateinit var cameraViewModel: IMultipleObjectsCameraView.ViewModel
    private lateinit var permissionViewModel: IPermissionViewModel
    /**
     * Inflated into this view with attachToRoot set to true, so the layout's root becomes a child
     * of this FrameLayout.
     */
    internal var binding: GalleroSdkMultipleObjectsDetectorViewBinding
    internal var permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding

    //region Binders and updates
    init {
        // Kotlin runs init blocks and property initializers in declaration order, so `binding` is
        // assigned here before the second init block uses it.
        binding = GalleroSdkMultipleObjectsDetectorViewBinding.inflate(LayoutInflater.from(context),this,true)
        permissionBinding = binding.cameraPermissionView
    }

    /**
     * A format string that receives the snapped-object count as its only argument in
     * `updateSaveBtn`.
     */
    private val defaultSaveButtonCaptionFormat = resources.getString(R.string.multiple_object_detector_snapped_pages_count_format)

    init {
        with(binding) {
            // These lambdas read the lateinit `cameraViewModel`, so a click before
            // `attachViewModel` throws `UninitializedPropertyAccessException`.
            cancelButton.setOnClickListener { cameraViewModel.onCancelClicked() }
            saveButton.setOnClickListener { cameraViewModel.onSaveClicked() }
            batchButton.setOnClickListener { cameraViewModel.onBatchModeClicked() }
            flashButton.setOnClickListener { cameraViewModel.onFlashClicked() }
        }
        with(permissionBinding) {
            enableCameraBtn.setOnClickListener { permissionViewModel.onActivateCameraPermission() }
        }
        // The flash toggle is hidden entirely on devices that report no camera flash feature.
        binding.flashButton.visibility = if (context.packageManager
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
        ) View.VISIBLE else View.GONE
    }

    /**
     * Chooses the camera implementation and registers the callbacks that route captured images and
     * the camera-open event back into this view.
     */
    internal fun initCameraView(cameraUiSettings: CameraUiSettings) {
        binding.cameraView.setCameraType(if (cameraUiSettings.useCameraX) GalleroCameraContainerView.CameraType.CAMERA_X else GalleroCameraContainerView.CameraType.CWAC_CAMERA)
        binding.cameraView.addPictureCallback(object : PictureCallback() {
            override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
                this@MultipleObjectsCameraView.onPictureTaken(image, captureInfo)
            }
        })
        binding.cameraView.setPreviewMode(CameraPreviewMode.FILL_IN)
        binding.cameraView.setCameraOpenCallback(object : CameraOpenCallback {
            override fun onCameraOpened() {
                this@MultipleObjectsCameraView.onCameraOpened()
            }
        })
    }

    private fun setMultipleObjectsDetector(detector: MultipleObjectsDetector) {
        // Attaches the detector to the camera frames and routes its results to the polygon
        // overlay; this assigns `frameHandler`, which later state updates read.
        frameHandler = MultipleObjectsFrameHandler.attach(binding.cameraView, detector).also {
            it.addResultHandler(binding.polygonView.multipleObjectDetectorHandler)
        }
    }

    private fun onCameraOpened() {
        // After 300 ms, this applies focus, the current flash value and the shutter-sound setting;
        // flash goes through `updateFlashState`, which only applies it if `cameraOpened` is true
        // by then.
        this.binding.cameraView.postDelayed({
            this.binding.cameraView.continuousFocus()
            updateFlashState(cameraViewModel.flash.value)
            this.binding.cameraView.setShutterSound(cameraViewModel.shutterSoundEnabled)
        }, CAMERA_OPENED_DELAY_MILLIS)

        // The shutter button only starts taking pictures after a delay.
        this.binding.cameraView.postDelayed({
            // The listener is installed only after the 1000 ms delay, so earlier taps do nothing.
            // The button is disabled at once to block a second capture until
            // `pictureProcessingUpdate` enables the controls again.
            this.binding.shutterButton.setOnClickListener {
                this.binding.shutterButton.isEnabled = false
                this.binding.cameraView.takePicture(false)
            }
        }, TAKE_PICTURE_BTN_DELAY_MILLIS)
    }

    /**
     * With processing true, the progress view is shown, the controls are disabled, the overlay and
     * shutter are hidden, frame handling is off and the preview is stopped. With processing false,
     * all of this is reversed and the preview restarts with the current flash value.
     */
    internal fun pictureProcessingUpdate(state: CameraPictureProcessingState) {
        val pictureProcessing = state.pictureProcessing
        val controlsEnabled = !state.pictureProcessing

        binding.progressView.visibility = if (pictureProcessing) View.VISIBLE else View.GONE
        if (pictureProcessing) binding.fadeAnimationView.startProgressAnimation() else binding.fadeAnimationView.stopProgressAnimation()

        binding.apply {
            flashButton.isEnabled = controlsEnabled
            batchButton.isEnabled = controlsEnabled
            shutterButton.isEnabled = controlsEnabled
            saveButton.isEnabled = controlsEnabled
        }

        binding.polygonView.visibility = if (pictureProcessing) View.GONE else View.VISIBLE
        // A transition animates only the changes made after it begins, so the shutter's visibility
        // change slides while the overlay's change above it does not.
        TransitionManager.beginDelayedTransition(binding.cameraRootLayout, Slide())
        binding.shutterButton.visibility = if (pictureProcessing) View.GONE else View.VISIBLE

        // Turns frame detection off while a picture is being processed; the `stopNewFrames`
        // collector writes the same flag, and the most recent write wins.
        frameHandler.isEnabled = controlsEnabled
        if (controlsEnabled) {
            binding.cameraView.useFlash(cameraViewModel.flash.value)
            binding.cameraView.continuousFocus()
            binding.cameraView.startPreview()
        } else {
            binding.cameraView.stopPreview()
        }
    }

    internal fun updateFlashState(flashOn: Boolean) {
        // Flash changes are ignored while the camera is closed; `onCameraOpened` reapplies the
        // current value after opening.
        if (cameraViewModel.cameraOpened.value) {
            binding.flashButton.isChecked = flashOn
            binding.cameraView.useFlash(flashOn)
        }
    }

    internal fun updateBatchState(batchOn: Boolean) {
        // Batch changes made while the camera is closed do not update the toggle's checked state.
        if (cameraViewModel.cameraOpened.value) {
            binding.batchButton.isChecked = batchOn
        }
    }

    override fun attachViewModel(viewModel: IMultipleObjectsCameraView.ViewModel) {
        cameraViewModel = viewModel
        // The detector is attached before subscribing because the processing and `stopNewFrames`
        // collectors read `frameHandler`.
        setMultipleObjectsDetector(viewModel.scanner)
        subscribeViews()
    }

    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        permissionViewModel = viewModel
        subscribePermissionViewModel()
    }

    private fun subscribeViews() {
        // If the view has no lifecycle owner yet, no collectors are started; the ones that are
        // started end when the owner's `lifecycleScope` is cancelled.
        findViewTreeLifecycleOwner()?.let { viewLifecycleOwner ->
            with(cameraViewModel) {
                cameraOpened.onEach {
                    // The camera is resumed and paused by the view model's `cameraOpened` state
                    // rather than by the host's lifecycle.
                    if (it) binding.cameraView.onResume() else binding.cameraView.onPause()
                }.launchIn(viewLifecycleOwner.lifecycleScope)
                flash.onEach {
                    updateFlashState(it)
                }.launchIn(viewLifecycleOwner.lifecycleScope)
                batch.onEach {
                    updateBatchState(it)
                }.launchIn(viewLifecycleOwner.lifecycleScope)
                snappedObjectsCount.onEach {
                    updateSaveBtn(it)
                }.launchIn(viewLifecycleOwner.lifecycleScope)
                // `combine` emits again whenever either flow emits, once both have produced a
                // value.
                pictureProcessing.combine(batch) { pictureProcessing: Boolean, batch: Boolean ->
                    CameraPictureProcessingState(pictureProcessing, batch)
                }.onEach {
                    pictureProcessingUpdate(it)
                }.launchIn(viewLifecycleOwner.lifecycleScope)

                stopNewFrames.onEach {
                    // Frame detection is paused while `stopNewFrames` is true.
                    frameHandler.isEnabled = !it
                }.launchIn(viewLifecycleOwner.lifecycleScope)
            }
        }
    }

    private fun subscribePermissionViewModel() {
        findViewTreeLifecycleOwner()?.let { viewLifecycleOwner ->
            with(permissionViewModel) {
                cameraPermissionGranted.onEach {
                    updateCameraPermissionView(it)
                }.launchIn(viewLifecycleOwner.lifecycleScope)
            }
        }
    }

    internal fun updateCameraPermissionView(granted: Boolean) {
        // The permission placeholder covers the camera only while permission is not granted.
        permissionBinding.cameraPermissionView.visibility = if (granted) View.GONE else View.VISIBLE
    }

    internal fun updateSaveBtn(count: Int) {
        val batch = cameraViewModel.batch.value

        with(binding.saveButton) {
            // For example, with batch true and count 3, the button shows the formatted caption
            // with 3; with batch false or a count of 0 it is hidden and its text is left as it
            // was. Batch is read only when the count changes.
            visibility = if (batch && count > 0) {
                // An empty custom format is treated the same as an unset one.
                text = String.format(saveButtonCaptionFormat?.takeIf { it.isNotEmpty() }?: defaultSaveButtonCaptionFormat, count)
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
    //endregion

    override fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        binding.cameraView.setPreviewMode(cameraPreviewMode)
    }

    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        when (cameraOrientationMode) {
            // Only portrait and landscape lock the orientation; any other mode leaves the camera's
            // orientation as it is.
            CameraOrientationMode.PORTRAIT -> binding.cameraView.lockToPortrait(true)
            CameraOrientationMode.LANDSCAPE -> binding.cameraView.lockToLandscape(true)
            else -> Unit
        }
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        binding.cameraView.setCameraModule(cameraModule)
    }

    //region Lifecycle
    fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
        // Here we get the full image from the camera.
        binding.cameraView.useFlash(false)
        // Flash is switched off before the full image is handed to the view model.
        cameraViewModel.imageSnapped(image, captureInfo)
    }

    override fun setSaveButtonFormat(format: String) {
        saveButtonCaptionFormat = format
    }

    override fun onDetachedFromWindow() {
        // Pauses the camera on detach so it does not keep running after the view leaves the
        // window.
        binding.cameraView.onPause()
        super.onDetachedFromWindow()
    }


    // endregion

    internal data class CameraPictureProcessingState(
        val pictureProcessing: Boolean,
        val isBatch: Boolean,
    )


    /**
     * Assigned in `setMultipleObjectsDetector`; reading it before `attachViewModel` throws.
     */
    private lateinit var frameHandler: MultipleObjectsFrameHandler

    private companion object {

        /**
         * Delay after the camera opens before focus, flash and shutter sound are applied.
         */
        private const val CAMERA_OPENED_DELAY_MILLIS = 300L

        /**
         * Delay before the shutter button gets its click listener after the camera has opened.
         */
        private const val TAKE_PICTURE_BTN_DELAY_MILLIS = 1000L
    }
}

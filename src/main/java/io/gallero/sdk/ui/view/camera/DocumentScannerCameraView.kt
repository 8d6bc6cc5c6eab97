/*
 * A camera screen for document scanning: it inflates the camera layout, sends toolbar clicks to a
 * view model, and shows that view model's state in the buttons, the preview and the overlays.
 * attachViewModel must run before any toolbar click, and attachPermissionViewModel before a tap on
 * the enable-camera button, because both view models are lateinit. attachViewModel also builds the
 * contour detection and auto-snapping helpers that updateCameraMode and updateAutoSnappingState
 * use. Flow subscriptions run in the view tree's lifecycle scope. Captured images go to
 * viewModel.pageSnapped, and detection results drive a hint that hides itself after five seconds.
 */
package io.gallero.sdk.ui.view.camera

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.TypedArray
import android.os.Handler
import android.transition.Slide
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.R
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.PictureCallback
import io.gallero.sdk.contourdetector.ContourDetectorFrameHandler
import io.gallero.sdk.contourdetector.DocumentAutoSnappingController
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.DetectionResult
import io.gallero.sdk.databinding.GalleroSdkCameraViewBinding
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The attrs parameter is non-null, so this view is built by layout inflation or with an explicit
 * AttributeSet.
 */
class DocumentScannerCameraView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), ICameraView {

    companion object {
        private const val CAMERA_OPENED_DELAY_MILLIS = 300L
        private const val TAKE_PICTURE_BTN_DELAY_MILLIS = 1000L
        /**
         * How long a hint stays visible. Each newly shown distinct result cancels the pending hide
         * and starts a new 5000 ms wait.
         */
        private const val HINT_DELAY_MS = 5000L
    }

    lateinit var binding: GalleroSdkCameraViewBinding
    /**
     * The click listeners set in init read this field, so a tap before attachViewModel throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: ICameraView.ViewModel

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view. It is used
     * only to post the delayed hint hide, and showUserGuidance clears it with
     * removeCallbacksAndMessages(null).
     */
    private val hintHandler = Handler()
    private lateinit var permissionViewModel: IPermissionViewModel
    /**
     * The last result whose hint was shown. It lets repeated identical results skip the update,
     * and it is reset to null whenever the hint is hidden.
     */
    private var previousDetectionResult: DetectionResult? = null
    lateinit var permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding

    /**
     * A format string with one integer argument for the save button. When it is empty, the plural
     * resource snapped_pages_count is used instead.
     */
    var pageText: String = ""
    var pageTextContentDescription: String = ""
    /**
     * Each hint override below is used as given when it is non-empty. When it is empty,
     * showUserGuidance uses the string resource found through the matching theme attribute.
     */
    var hintTooDark: String = ""
    var hintTooNoisy: String = ""
    var hintNothingDetected: String = ""
    var hintBadAspectRatio: String = ""
    var hintBadAngles: String = ""
    var hintTooSmall: String = ""
    var hintDontMove: String = ""

    internal lateinit var contourDetectorFrameHandler: ContourDetectorFrameHandler
    internal lateinit var autoSnappingController: DocumentAutoSnappingController

    /**
     * setContourDetector registers this with the frame handler after the polygon view's handler,
     * so it is called second for each result.
     */
    protected val contourDetectorResultHandler: ContourDetectorFrameHandler.ResultHandler = ContourDetectorResultHandler(this)

    /**
     * One snapshot of the three view model flags, used by updateCameraMode to pick between the
     * processing layout and the live-preview layout.
     */
    internal data class CameraMode(
            val autoSnapping: Boolean,
            val pictureProcessing: Boolean,
            val multiPage: Boolean
    )

    init {
        // attachToRoot is true, so the inflated layout becomes this FrameLayout's child right
        // away.
        binding = GalleroSdkCameraViewBinding.inflate(LayoutInflater.from(context), this, true)
        permissionBinding = binding.cameraPermissionView
        binding.cancelBtn.setOnClickListener { viewModel.onCancelClicked() }
        binding.saveBtn.setOnClickListener { viewModel.onSavePagesClicked() }
        binding.autoSnapBtn.setOnClickListener { viewModel.onAutoSnappingClicked() }
        binding.multiPageBtn.setOnClickListener { viewModel.onMultiPageClicked() }
        binding.flashBtn.setOnClickListener { viewModel.onFlashClicked() }

        // permissionViewModel is lateinit, so tapping this button before attachPermissionViewModel
        // throws.
        permissionBinding.enableCameraBtn.setOnClickListener { permissionViewModel.onActivateCameraPermission() }
        val pm = context.packageManager
        // The flash button is hidden on devices that report no camera flash feature.
        binding.flashBtn.visibility = if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) View.VISIBLE else View.GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The camera is paused whenever the view leaves the window, so the device camera is not
        // held by a detached view.
        closeCamera()
    }

    private fun closeCamera() {
        binding.galleroCameraView.onPause()
    }

    override fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        binding.galleroCameraView.setPreviewMode(cameraPreviewMode)
    }

    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        // Any other mode leaves the orientation lock as it is.
        when (cameraOrientationMode) {
            CameraOrientationMode.PORTRAIT -> binding.galleroCameraView.lockToPortrait(true)
            CameraOrientationMode.LANDSCAPE -> binding.galleroCameraView.lockToLandscape(true)
            else -> {
            }
        }
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        binding.galleroCameraView.setCameraModule(cameraModule)
    }

    internal fun initCameraView(cameraUiSettings: CameraUiSettings) {
        // useCameraX selects the CameraX backend. Otherwise the CWAC camera backend is used.
        binding.galleroCameraView.setCameraType(if (cameraUiSettings.useCameraX) GalleroCameraContainerView.CameraType.CAMERA_X else GalleroCameraContainerView.CameraType.CWAC_CAMERA)
        binding.galleroCameraView.setPreviewMode(CameraPreviewMode.FILL_IN)
        binding.galleroCameraView.setCameraOpenCallback(InitCameraOpenCallback(this))
        binding.galleroCameraView.addPictureCallback(object : PictureCallback() {
            override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
                this@DocumentScannerCameraView.onPictureTaken(image, captureInfo)
            }
        })
    }

    internal fun makeSnap() {
        // The shutter stays disabled until updateCameraMode runs with pictureProcessing false,
        // which blocks a second capture while one is pending.
        binding.shutterBtn.isEnabled = false
        binding.galleroCameraView.takePicture(false)
    }

    override fun attachViewModel(viewModel: ICameraView.ViewModel) {
        this.viewModel = viewModel
        // The detector helpers must exist before subscribeViews, because the handlers it registers
        // can reach updateCameraMode, which uses both lateinit helpers.
        setContourDetector(viewModel.scanner)
        subscribeViews(viewModel)
    }

    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        permissionViewModel = viewModel
        subscribePermissionViewModel(viewModel)
    }

    private fun subscribePermissionViewModel(viewModel: IPermissionViewModel) {
        // If no lifecycle owner is found, for example before the view is attached, nothing is
        // collected and the permission placeholder is not updated.
        findViewTreeLifecycleOwner()?.lifecycleScope?.let { scope ->
            viewModel
                    .cameraPermissionGranted
                    .onEach(PermissionGrantedHandler(this, viewModel))
                    .launchIn(scope)
        }
    }

    private fun subscribeViews(viewModel: ICameraView.ViewModel) {
        findViewTreeLifecycleOwner()?.lifecycleScope?.let { scope ->
            viewModel.cameraOpened
                    .onEach(CameraOpenedHandler(this, viewModel))
                    .launchIn(scope)

            viewModel.stopNewFrames
                    .onEach(StopNewFramesHandler(this, viewModel))
                    .launchIn(scope)

            viewModel.flash
                    .onEach(FlashHandler(this, viewModel))
                    .launchIn(scope)

            viewModel.multiPage
                    .onEach(MultiPageHandler(this, viewModel))
                    .launchIn(scope)

            // combine emits only after all three flows have emitted once, then again on every
            // change to any of them. multiPage also feeds its own subscription above.
            combine(viewModel.autoSnapping, viewModel.pictureProcessing, viewModel.multiPage, CombineTransform())
                    .onEach(CombinedStateHandler(this, viewModel))
                    .launchIn(scope)

            viewModel.snappedPagesCount
                    .onEach(SnappedPagesCountHandler(this, viewModel))
                    .launchIn(scope)

            viewModel.autosnapSensitivity
                    .onEach(AutosnapSensitivityHandler(this, viewModel))
                    .launchIn(scope)

            viewModel.ignoreBadAspectRatio
                    .onEach(IgnoreBadAspectRatioHandler(this, viewModel))
                    .launchIn(scope)

            viewModel.snapEvent
                    .onEach(SnapEventHandler(this, viewModel))
                    .launchIn(scope)
        }
    }

    @SuppressLint("SetTextI18n")
    internal fun updateSaveBtn(snappedPagesCount: Int) {
        // Example: with pageText "%d pages" and a count of 3, the label reads "3 pages". With an
        // empty pageText, the quantity string resource picks the plural form.
        binding.saveBtn.text = if (pageText == "") resources.getQuantityString(R.plurals.snapped_pages_count, snappedPagesCount, snappedPagesCount) else String.format(pageText, snappedPagesCount)
        // A null content description lets accessibility services read the button's text instead.
        binding.saveBtn.contentDescription = if (pageTextContentDescription.isEmpty()) null else String.format(pageTextContentDescription, snappedPagesCount)
        // The save button is hidden at zero or a negative count and shown from one page upward.
        binding.saveBtn.visibility = if (snappedPagesCount <= 0) View.GONE else View.VISIBLE
    }

    internal fun updateCameraPermissionView(granted: Boolean) {
        if (granted) {
            permissionBinding.cameraPermissionView.visibility = View.GONE
            // The preview is restarted once permission is granted, since it could not run while
            // the permission was missing.
            binding.galleroCameraView.restartPreview()
        } else {
            permissionBinding.cameraPermissionView.visibility = View.VISIBLE
        }
    }

    internal suspend fun updateCameraMode(mode: CameraMode) {
        with(binding) {
            // While a picture is being processed, every control is disabled and the progress view
            // is shown.
            progressView.visibility = if (mode.pictureProcessing) View.VISIBLE else View.GONE
            flashBtn.isEnabled = !mode.pictureProcessing
            autoSnapBtn.isEnabled = !mode.pictureProcessing
            multiPageBtn.isEnabled = !mode.pictureProcessing
            shutterBtn.isEnabled = !mode.pictureProcessing
            saveBtn.isEnabled = !mode.pictureProcessing
        }

        val isPicProcessing = mode.pictureProcessing
        if (isPicProcessing) {
            // Frame detection and auto-snapping are both stopped during processing, so no further
            // frames are analysed and no automatic capture starts.
            contourDetectorFrameHandler.isEnabled = false
            autoSnappingController.isEnabled = false
            binding.fadeAnimationView.startProgressAnimation()
            binding.polygonView.visibility = View.GONE
            binding.hint.visibility = View.GONE
            // The transition is begun before the visibility change, so the shutter slides out
            // instead of vanishing.
            TransitionManager.beginDelayedTransition(binding.cameraHolder, Slide())
            binding.shutterBtn.visibility = View.GONE
        } else {
            binding.fadeAnimationView.stopProgressAnimation()

            updateAutoSnappingState(mode.autoSnapping)
            binding.multiPageBtn.isChecked = viewModel.multiPage.value
            binding.cameraTopToolbar.visibility = View.VISIBLE

            binding.galleroCameraView.continuousFocus()
            binding.galleroCameraView.startPreview()

            // With shutterButtonHidden set, the shutter stays in whatever state it was left,
            // normally hidden after processing.
            if (!viewModel.shutterButtonHidden) {
                TransitionManager.beginDelayedTransition(binding.cameraHolder, Slide())
                binding.shutterBtn.visibility = View.VISIBLE
            }
        }
    }

    internal fun updateFlashState(flash: Boolean) {
        // Flash changes that arrive before the camera opens are ignored here, for both the button
        // and the camera.
        if (viewModel.cameraOpened.value) {
            binding.flashBtn.isChecked = flash
            binding.galleroCameraView.useFlash(flash)
        }
    }

    internal fun updateMultiPageState(isMultiPage: Boolean) {
        if (viewModel.cameraOpened.value) {
            binding.multiPageBtn.isChecked = isMultiPage
        }
    }

    private fun setContourDetector(detector: ContourDetector) {
        // Both helpers attach to the same camera view and use the same detector.
        contourDetectorFrameHandler = ContourDetectorFrameHandler.attach(binding.galleroCameraView, detector)
        autoSnappingController = DocumentAutoSnappingController.attach(binding.galleroCameraView, detector)

        // Both helpers start disabled. updateAutoSnappingState enables them when auto-snapping is
        // turned on.
        contourDetectorFrameHandler.isEnabled = false
        contourDetectorFrameHandler.addResultHandler(binding.polygonView.contourDetectorResultHandler)
        contourDetectorFrameHandler.addResultHandler(contourDetectorResultHandler)
        autoSnappingController.isEnabled = false
        // The polygon view receives the auto-snapping controller's state changes as well as the
        // detection results.
        autoSnappingController.setStateListener(binding.polygonView)
    }

    internal suspend fun updateAutoSnappingState(isAutoSnapping: Boolean) {
        binding.autoSnapBtn.isChecked = isAutoSnapping
        binding.polygonView.visibility = if (isAutoSnapping) View.VISIBLE else View.GONE
        if (isAutoSnapping) {
            contourDetectorFrameHandler.isEnabled = true
            binding.shutterBtn.showAutoButton()
            // Contour drawing starts at once, but auto-snapping is enabled only after one second
            // and only if the button is still checked. A toggle-off within that second therefore
            // wins. Without a lifecycle owner, the controller stays disabled.
            findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                // One second converts to 1000 ms.
                val milliseconds = TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS)
                delay(milliseconds)
                autoSnappingController.isEnabled = binding.autoSnapBtn.isChecked
            }
        } else {
            // Turning auto-snapping off also hides any visible hint, since detection stops
            // producing results.
            binding.hint.visibility = View.GONE
            contourDetectorFrameHandler.isEnabled = false
            binding.shutterBtn.showManualButton()
            autoSnappingController.isEnabled = false
        }
    }

    internal fun showUserGuidance(detectionResult: DetectionResult) {
        // Repeated identical results return here, so the text is not reset, not announced again,
        // and the hide timer keeps running. Example: OK, OK, OK shows the hint once and hides it
        // 5000 ms later. The next OK after that shows it again, because hiding clears the stored
        // result.
        if (previousDetectionResult == detectionResult) return

        // Any pending hide is cancelled, so the newly chosen hint gets its full display time.
        hintHandler.removeCallbacksAndMessages(null)

        when (detectionResult) {
            // With no override, the text comes from the string resource that the theme attribute
            // points to.
            DetectionResult.OK -> if (hintDontMove == "") {
                binding.hint.setText(context.resolveResourceId(R.attr.dont_move_hint))
            } else {
                binding.hint.text = hintDontMove
            }
            DetectionResult.OK_BUT_TOO_SMALL -> if (hintTooSmall == "") {
                binding.hint.setText(context.resolveResourceId(R.attr.too_small_hint))
            } else {
                binding.hint.text = hintTooSmall
            }
            DetectionResult.OK_BUT_BAD_ANGLES -> if (hintBadAngles == "") {
                binding.hint.setText(context.resolveResourceId(R.attr.bad_angles_hint))
            } else {
                binding.hint.text = hintBadAngles
            }
            DetectionResult.OK_BUT_BAD_ASPECT_RATIO -> {
                // When bad aspect ratios are ignored, this result shows the same hint as OK.
                if (viewModel.ignoreBadAspectRatio.value) {
                    if (hintDontMove == "") {
                        binding.hint.setText(context.resolveResourceId(R.attr.dont_move_hint))
                    } else {
                        binding.hint.text = hintDontMove
                    }
                } else {
                    if (hintBadAspectRatio == "") {
                        binding.hint.setText(context.resolveResourceId(R.attr.bad_aspect_ratio_hint))
                    } else {
                        binding.hint.text = hintBadAspectRatio
                    }
                }
            }
            DetectionResult.ERROR_NOTHING_DETECTED -> if (hintNothingDetected == "") {
                binding.hint.setText(context.resolveResourceId(R.attr.nothing_detected_hint))
            } else {
                binding.hint.text = hintNothingDetected
            }
            DetectionResult.ERROR_TOO_NOISY -> if (hintTooNoisy == "") {
                binding.hint.setText(context.resolveResourceId(R.attr.too_noisy_hint))
            } else {
                binding.hint.text = hintTooNoisy
            }
            DetectionResult.ERROR_TOO_DARK -> if (hintTooDark == "") {
                binding.hint.setText(context.resolveResourceId(R.attr.too_dark_hint))
            } else {
                binding.hint.text = hintTooDark
            }
            else -> {
                // Results with no hint hide it, clear previousDetectionResult and return before a
                // hide is scheduled. The next hintable result is therefore always
                // shown.
                binding.hint.visibility = View.GONE
                previousDetectionResult = null
                return
            }
        }

        with(binding.hint) {
            visibility = View.VISIBLE
            // The text is announced for screen-reader users, since the hint changes without focus
            // moving.
            announceForAccessibility(text)
        }

        // The hint is hidden after 5000 ms unless another distinct result arrives first and
        // reschedules it.
        hintHandler.postDelayed({ hideHintRunnable() }, HINT_DELAY_MS)
        // The result is stored only after the hint is shown, so only shown hints suppress
        // duplicates.
        previousDetectionResult = detectionResult
    }

    // Resolves the resource id referenced by a theme attribute.
    private fun Context.resolveResourceId(attr: Int): Int {
        // The styled attributes are read from the context theme for a single attribute.
        // getResourceId returns 0 when the attribute is not set, and the array is recycled in
        // finally even if the read throws.
        val array: TypedArray = obtainStyledAttributes(intArrayOf(attr))
        try {
            return array.getResourceId(0, 0)
        } finally {
            array.recycle()
        }
    }

    private fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
        // Flash is switched off after each capture, before the image is handed to the view model.
        binding.galleroCameraView.useFlash(false)
        viewModel.pageSnapped(image, captureInfo)
    }

    /**
     * showUserGuidance's posted lambda invokes this property when the delay ends. Clearing the
     * stored result lets the same detection result show its hint again.
     */
    private val hideHintRunnable: () -> Unit = {
        binding.hint.visibility = View.GONE
        previousDetectionResult = null
    }
}

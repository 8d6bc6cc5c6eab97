/*
 * Shows the camera screen for a multi-step workflow and turns detection and capture events into UI
 * state and view model calls. initCameraView attaches a WorkflowFrameHandler and a
 * WorkflowAutoSnappingController to the camera container, and both start disabled. Frame results
 * go to the finder overlay, to this view's handler (hints plus viewModel.onNewDetectionResult)
 * and, in polygon mode, to the polygon view. Captured pictures go to viewModel.pageSnapped. Call
 * initCameraView before attachViewModel, setAutosnappingSensitivity or any view model flow
 * emission, because those paths use the lateinit handler and controller.
 */
package io.gallero.sdk.ui.view.workflow

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.TypedArray
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.R
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraOpenCallback
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.camera.PictureCallback
import io.gallero.sdk.core.contourdetector.DetectionResult
import io.gallero.sdk.databinding.GalleroSdkWorkflowCameraViewBinding
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui.camera.toFinderAspectRatios
import io.gallero.sdk.ui.entity.workflow.WorkflowScannersFactory
import io.gallero.sdk.ui.entity.workflow.WorkflowStep
import io.gallero.sdk.ui.entity.workflow.WorkflowStepError
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.workflow.camera.WorkflowAutoSnappingController
import io.gallero.sdk.ui.view.workflow.camera.WorkflowFrameHandler
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class WorkflowCameraView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), IWorkflowCameraView {

    /**
     * Delays in milliseconds: 300 before configuring a newly opened camera, 1000 before the
     * shutter listener is set again after opening, and 5000 before a shown hint is hidden.
     */
    companion object {
        private val CAMERA_OPENED_DELAY_MILLIS = 300L
        private val TAKE_PICTURE_BTN_DELAY_MILLIS = 1000L
        private val HINT_DELAY_MS = 5000L
    }

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * FrameLayout. It is declared before permissionBinding and the init block, which both read it
     * during construction.
     */
    val binding  = GalleroSdkWorkflowCameraViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Scanners factory handed to the frame handler; only non-null values are applied.
     */
    var workflowScannersFactory: WorkflowScannersFactory? = null
        set(value) {
            value?.let {
                workflowFrameHandler.setWorkflowScannersFactory(it)
            }
        }
    /**
     * Custom hint texts. An empty string means showUserGuidance reads the text from the matching
     * theme attribute instead, and any other value is shown as given.
     */
    var hintTooDark: String = ""
    var hintTooNoisy: String = ""
    var hintNothingDetected: String = ""
    var hintBadAspectRatio: String = ""
    var hintBadAngles: String = ""
    var hintOffCenter: String = ""
    var hintTooSmall: String = ""
    var hintDontMove: String = ""

    private lateinit var autoSnappingController: WorkflowAutoSnappingController

    /**
     * Returns false on every path. A Success whose workflowStepResult is null returns early, so
     * the view model is not told about that frame. Hints are shown only for steps that want a
     * captured page and while no picture is being processed. They are posted to the hint view so
     * the update runs on that view's message queue.
     */
    private val workflowFrameResultHandler = object : WorkflowFrameHandler.ResultHandler {
        override fun handle(result: FrameHandlerResult<WorkflowFrameHandler.DetectedFrameData, SdkLicenseError>): Boolean {
            return when (result) {
                is FrameHandlerResult.Success -> {
                    val frameHandlerData = result.value

                    val workflowStepResult = frameHandlerData.workflowStepResult ?: return false

                    if (workflowStepResult.step.wantsCapturedPage && !viewModel.pictureProcessing.value) {
                        binding.hint.post { showUserGuidance(frameHandlerData) }
                    }

                    viewModel.onNewDetectionResult(frameHandlerData)
                    return false
                }
                is FrameHandlerResult.Failure -> {
                    viewModel.onLicenseInvalid()
                    false
                }
                else -> false
            }
        }
    }

    /**
     * The last frame data a hint was shown for, so an equal result does not restart the hint. It
     * is cleared when the hint hides, so the same result can show its hint again.
     */
    private var previousDetectionResult: WorkflowFrameHandler.DetectedFrameData? = null

    private lateinit var viewModel: IWorkflowCameraView.ViewModel

    private lateinit var permissionViewModel: IPermissionViewModel

    var permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding = binding.cameraPermissionView

    /**
     * Created with the looper of the thread that constructs the view, and used only to schedule
     * and cancel hiding of the hint.
     */
    private val hintHandler = Handler()
    /**
     * Cancellation in showUserGuidance uses removeCallbacksAndMessages(null), so it does not
     * depend on the identity of the Runnable wrapping this lambda.
     */
    private val hideHintRunnable: () -> Unit = {
        binding.hint.visibility = View.GONE
        previousDetectionResult = null
    }

    private lateinit var workflowFrameHandler: WorkflowFrameHandler

    init {
        // These listeners read the lateinit viewModel and permissionViewModel, so clicks before
        // the matching attach call would fail.
        binding.cancelView.setOnClickListener {
            viewModel.onCancelClicked()
        }
        binding.flashBtn.setOnClickListener { viewModel.onFlashClicked() }
        // The shutter is disabled first so further taps cannot start a second capture.
        // disablePreviousStep enables it again when a step is applied.
        binding.shutterBtn.setOnClickListener {
            binding.shutterBtn.isEnabled = false
            binding.galleroCameraView.takePicture(false)
        }
        permissionBinding.enableCameraBtn.setOnClickListener { permissionViewModel.onActivateCameraPermission() }

        // INVISIBLE rather than GONE keeps the flash button's layout space on devices without a
        // flash.
        binding.flashBtn.visibility = if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) View.VISIBLE else View.INVISIBLE;
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pauses the camera when the view leaves the window. It is resumed only when cameraOpened
        // emits true again.
        closeCamera()
    }

    private fun closeCamera() {
        binding.galleroCameraView.onPause()
    }

    override fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        binding.galleroCameraView.setPreviewMode(cameraPreviewMode)
    }

    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        // Any other orientation mode leaves the camera's current orientation lock untouched.
        when(cameraOrientationMode) {
            CameraOrientationMode.LANDSCAPE -> binding.galleroCameraView.lockToLandscape(true)
            CameraOrientationMode.PORTRAIT -> binding.galleroCameraView.lockToPortrait(true)
            else -> {}
        }
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        binding.galleroCameraView.setCameraModule(cameraModule)
    }

    internal fun initCameraView(cameraUiSettings: CameraUiSettings) {
        // useCameraX chooses between the two camera implementations of the container view.
        binding.galleroCameraView.setCameraType(if (cameraUiSettings.useCameraX) GalleroCameraContainerView.CameraType.CAMERA_X else GalleroCameraContainerView.CameraType.CWAC_CAMERA)
        // Handlers run in the order added, so the finder overlay sees each result before
        // workflowFrameResultHandler. Analysis stays disabled until switchToScan enables it for a
        // step.
        workflowFrameHandler = WorkflowFrameHandler.attach(binding.galleroCameraView).apply {
            setEnabled(false)
            addResultHandler(binding.finderOverlay.workflowResultHandler)
            addResultHandler(workflowFrameResultHandler)
        }
        autoSnappingController = WorkflowAutoSnappingController.attach(binding.galleroCameraView, workflowFrameHandler).apply {
            setEnabled(false)
        }

        binding.galleroCameraView.setPreviewMode(CameraPreviewMode.FILL_IN)
        binding.galleroCameraView.setCameraOpenCallback(object : CameraOpenCallback {

            override fun onCameraOpened() {
                // Focus, flash, shutter sound and viewModel.onCameraOpened are applied 300 ms
                // after the camera reports open. updateFlashState does nothing unless the view
                // model already says the camera is open.
                binding.galleroCameraView.postDelayed({
                    binding.galleroCameraView.continuousFocus()
                    updateFlashState(viewModel.flash.value)
                    binding.galleroCameraView.setShutterSound(viewModel.shutterSoundEnabled.value)
                    viewModel.onCameraOpened()
                }, CAMERA_OPENED_DELAY_MILLIS)

                // After 1000 ms the shutter click listener is set again with the same
                // disable-then-capture behaviour.
                binding.galleroCameraView.postDelayed({
                    binding.shutterBtn.setOnClickListener {
                        binding.shutterBtn.isEnabled = false
                        binding.galleroCameraView.takePicture(false)
                    }
                }, TAKE_PICTURE_BTN_DELAY_MILLIS)
            }
        })
        binding.galleroCameraView.addPictureCallback(object : PictureCallback() {
            override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
                this@WorkflowCameraView.onPictureTaken(image, captureInfo)
            }
        })
    }

    /**
     * Requires initCameraView first. A non-null scanners factory is passed straight to
     * workflowFrameHandler, and the subscriptions use autoSnappingController.
     */
    override fun attachViewModel(viewModel: IWorkflowCameraView.ViewModel) {
        this.viewModel = viewModel
        workflowScannersFactory = viewModel.workflowScannersFactory
        subscribeViews(viewModel)
    }

    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        permissionViewModel = viewModel
        subscribePermissionView(viewModel)
    }
    
    /**
     * Collection is tied to the lifecycleScope of the view tree's lifecycle owner. If no owner is
     * found, for example before the view is attached, nothing is subscribed and the placeholder is
     * never updated.
     */
    private fun subscribePermissionView(model: IPermissionViewModel) {
        findViewTreeLifecycleOwner()?.run {
            this.lifecycleScope.run {
                model.cameraPermissionGranted.onEach {
                    updateCameraPermissionView(it)
                }.launchIn(this)
            }
        }
    }


    /**
     * Every collector runs in the owner's lifecycleScope and stops when that lifecycle is
     * destroyed. The same owner lookup rule applies as for the permission subscription.
     */
    private fun subscribeViews(model: IWorkflowCameraView.ViewModel) {
        findViewTreeLifecycleOwner()?.run {
            this.lifecycleScope.run {
                model.cameraOpened.onEach {
                    when (it) {
                        true -> binding.galleroCameraView.onResume()
                        else -> binding.galleroCameraView.onPause()
                    }
                }.launchIn(this)

                model.flash.onEach {
                    updateFlashState(it)
                }.launchIn(this)
                model.errorProcessing.onEach {
                    updateErrorProcessing(it)
                }.launchIn(this)
                model.pictureProcessing.onEach {
                    updatePictureProcessing(it)
                }.launchIn(this)
                model.ignoreBadAspectRatio.onEach {
                    autoSnappingController.setIgnoreBadAspectRatio(it)
                }.launchIn(this)

                // combine re-emits whenever either processing flag changes, so the current step is
                // applied again once both turn false. For example, pictureProcessing going true
                // then false with an unchanged step runs updateWorkflowStep again and restores the
                // shutter, the overlays and the frame analysis.
                combine(model.currentStep.distinctUntilChanged(), model.pictureProcessing, model.errorProcessing) { currentStep: WorkflowStep, pictureProcessing: Boolean, errorProcessing: Boolean ->
                    if(pictureProcessing || errorProcessing) {
                        return@combine
                    }
                    updateWorkflowStep(currentStep)
                }.launchIn(this)


                model.workflowStepError.onEach(::showWorkflowStepError).launchIn(this)
            }
        }
    }

    /**
     * In DIALOG mode, pressing OK cancels the dialog, and every cancellation, including back or
     * tapping outside, calls onErrorDialogClosed. TOAST shows a short toast, and any other mode
     * shows nothing.
     */
    private fun showWorkflowStepError(e: WorkflowStepError) {
        when(e.showMode) {
            WorkflowStepError.ShowMode.DIALOG -> {
                AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert)
                        .setMessage(e.localizedDescription)
                        .setNegativeButton(android.R.string.ok) { dialog, _ -> dialog.cancel() }
                        .setOnCancelListener { viewModel.onErrorDialogClosed() }
                        .create().show()
            }

            WorkflowStepError.ShowMode.TOAST -> {
                Toast.makeText(context, e.localizedDescription, Toast.LENGTH_SHORT).show()
            }
            else -> {}
        }
    }

    /**
     * Resetting first removes the polygon result handler before switchToScan may add it again, so
     * it is never registered twice.
     */
    private fun updateWorkflowStep(step: WorkflowStep) {
        disablePreviousStep()
        switchToScan(step)
    }

    /**
     * Re-enables the controls that processing or error states disabled, then turns off analysis,
     * auto-snapping and both overlays.
     */
    private fun disablePreviousStep() {
        binding.flashBtn.isEnabled = true
        binding.shutterBtn.isEnabled = true
        binding.shutterBtn.visibility = View.VISIBLE
        workflowFrameHandler.setEnabled(false)
        workflowFrameHandler.removeResultHandler(binding.polygonView.workflowResultHandler)
        autoSnappingController.setEnabled(false)
        binding.finderOverlay.visibility = View.GONE
        binding.finderOverlay.setRequiredAspectRatios(listOf())
        binding.polygonView.visibility = View.GONE
    }

    private fun switchToScan(step: WorkflowStep) {
        // An empty aspect ratio list selects polygon mode, where the polygon view receives
        // detection results. Otherwise the finder overlay is shown with the required ratios.
        if(step.requiredAspectRatios.isEmpty()){
            binding.polygonView.visibility = View.VISIBLE
            workflowFrameHandler.addResultHandler(binding.polygonView.workflowResultHandler)
        } else {
            binding.finderOverlay.setRequiredAspectRatios(step.requiredAspectRatios.toFinderAspectRatios())
            binding.finderOverlay.visibility = View.VISIBLE
        }

        // The step is set before the handler is enabled, so no frame is analysed against the
        // previous step.
        workflowFrameHandler.setWorkflowStep(step)
        workflowFrameHandler.setEnabled(true)

        if (step.wantsCapturedPage) {
            autoSnappingController.setEnabled(true)
        }
        // An empty title or message hides its text view instead of leaving an empty line.
        binding.finderTitle.visibility = if (step.title.isEmpty()) View.GONE else View.VISIBLE
        binding.finderTitle.text = step.title
        binding.finderMessage.visibility = if (step.message.isEmpty()) View.GONE else View.VISIBLE
        binding.finderMessage.text = step.message
    }

    private fun updateCameraPermissionView(cameraPermissionGranted: Boolean) {
        if (cameraPermissionGranted) {
            permissionBinding.cameraPermissionView.visibility = View.GONE
        } else {
            permissionBinding.cameraPermissionView.visibility = View.VISIBLE
        }
    }

    /**
     * While processing, every input is disabled and the preview stops. Afterwards the preview
     * restarts with the current flash and focus, but the shutter stays hidden until the combine
     * subscription applies the step again.
     */
    private fun updatePictureProcessing(pictureProcessing: Boolean) {
        binding.progressView.visibility = if (pictureProcessing) View.VISIBLE else View.GONE

        if(pictureProcessing){
            binding.flashBtn.isEnabled = false
            binding.shutterBtn.isEnabled = false
            workflowFrameHandler.setEnabled(false)
            autoSnappingController.setEnabled(false)

            binding.polygonView.visibility = View.GONE
            binding.shutterBtn.visibility = View.GONE
            binding.hint.visibility = View.GONE

            binding.galleroCameraView.stopPreview()

            binding.fadeAnimationView.startProgressAnimation()
        } else {
            binding.galleroCameraView.useFlash(viewModel.flash.value)
            binding.galleroCameraView.continuousFocus()
            binding.galleroCameraView.startPreview()

            binding.fadeAnimationView.stopProgressAnimation()
        }
    }

    /**
     * Only disables controls. They are enabled again when the combine subscription applies the
     * step after errorProcessing turns false.
     */
    private fun updateErrorProcessing(errorProcessing: Boolean) {
        if(errorProcessing){
            binding.flashBtn.isEnabled = false
            binding.shutterBtn.isEnabled = false
            workflowFrameHandler.setEnabled(false)
            autoSnappingController.setEnabled(false)

            binding.polygonView.visibility = View.GONE
            binding.hint.visibility = View.GONE
        }
    }

    /**
     * Ignored until the view model reports the camera open. The delayed onCameraOpened callback
     * then applies the current flash value.
     */
    private fun updateFlashState(flash: Boolean) {
        if (viewModel.cameraOpened.value) {
            binding.flashBtn.isChecked = flash
            binding.galleroCameraView.useFlash(flash)
        }
    }

    /**
     * Reads the resource id that the current theme assigns to the given attribute.
     */
    private fun Context.styledResourceId(attr: Int): Int {
        val array: TypedArray = obtainStyledAttributes(intArrayOf(attr))
        try {
            return array.getResourceId(0, 0)
        } finally {
            array.recycle()
        }
    }

    private fun showUserGuidance(detectedFrameData: WorkflowFrameHandler.DetectedFrameData) {
        // Compares with equals against the last shown result, so a repeated result neither changes
        // the text nor extends the 5 s timer.
        if (detectedFrameData == previousDetectionResult) return

        // Drops any pending hide, so each new hint gets a full 5000 ms before hiding.
        hintHandler.removeCallbacksAndMessages(null)

        when (detectedFrameData.detectionResult) {
            DetectionResult.OK -> {
                if (hintDontMove == "") {
                    binding.hint.setText(context.styledResourceId(R.attr.dont_move_hint))
                } else {
                    binding.hint.text = hintDontMove
                }
            }
            DetectionResult.OK_BUT_TOO_SMALL -> {
                if (hintTooSmall == "") {
                    binding.hint.setText(context.styledResourceId(R.attr.too_small_hint))
                } else {
                    binding.hint.text = hintTooSmall
                }
            }
            DetectionResult.OK_BUT_BAD_ANGLES -> {
                if (hintBadAngles == "") {
                    binding.hint.setText(context.styledResourceId(R.attr.bad_angles_hint))
                } else {
                    binding.hint.text = hintBadAngles
                }
            }
            // When bad aspect ratios are ignored, this result gets the same "don't move" hint as
            // OK.
            DetectionResult.OK_BUT_BAD_ASPECT_RATIO -> {
                if (viewModel.ignoreBadAspectRatio.value) {
                    if (hintDontMove == "") {
                        binding.hint.setText(context.styledResourceId(R.attr.dont_move_hint))
                    } else {
                        binding.hint.text = hintDontMove
                    }
                } else {
                    if (hintBadAspectRatio == "") {
                        binding.hint.setText(context.styledResourceId(R.attr.bad_aspect_ratio_hint))
                    } else {
                        binding.hint.text = hintBadAspectRatio
                    }
                }
            }
            DetectionResult.OK_OFF_CENTER -> {
                if (hintOffCenter == "") {
                    binding.hint.setText(context.styledResourceId(R.attr.off_center_hint))
                } else {
                    binding.hint.text = hintOffCenter
                }
            }
            DetectionResult.ERROR_NOTHING_DETECTED -> {
                if (hintNothingDetected == "") {
                    binding.hint.setText(context.styledResourceId(R.attr.nothing_detected_hint))
                } else {
                    binding.hint.text = hintNothingDetected
                }
            }
            DetectionResult.ERROR_TOO_NOISY -> {
                if (hintTooNoisy == "") {
                    binding.hint.setText(context.styledResourceId(R.attr.too_noisy_hint))
                } else {
                    binding.hint.text = hintTooNoisy
                }
            }
            DetectionResult.ERROR_TOO_DARK -> {
                if (hintTooDark == "") {
                    binding.hint.setText(context.styledResourceId(R.attr.too_dark_hint))
                } else {
                    binding.hint.text = hintTooDark
                }
            }
            else -> {
                // Results without a hint hide it and return without recording the result or
                // scheduling a hide, so the next hint-worthy result is always shown.
                binding.hint.visibility = View.GONE
                return
            }
        }

        binding.hint.visibility = View.VISIBLE
        hintHandler.postDelayed(hideHintRunnable, HINT_DELAY_MS)

        previousDetectionResult = detectedFrameData
    }


    /**
     * Defines how good a shot have to be to be taken automatically.
     *
     * See: [[WorkflowAutoSnappingController.setSensitivity]]
     */
    fun setAutosnappingSensitivity(sensitivity: Float) {
        // Uses autoSnappingController, so it requires initCameraView to have run.
        autoSnappingController.setSensitivity(sensitivity)
    }

    /**
     * Turns off flash, analysis and auto-snapping before handing the image to the view model, so
     * no further frames or auto snaps are produced while the page is processed.
     */
    private fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
        binding.galleroCameraView.useFlash(false)
        workflowFrameHandler.setEnabled(false)
        autoSnappingController.setEnabled(false)
        viewModel.pageSnapped(image, captureInfo)
    }
}

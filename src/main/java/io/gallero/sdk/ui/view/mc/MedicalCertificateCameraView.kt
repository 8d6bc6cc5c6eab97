/*
 * Connects a medical certificate recognizer to a camera container and drives the camera and its
 * overlay controls from view-model state flows. attachViewModel stores the view model, attaches a
 * frame handler and an auto-snapping controller to the camera view, and then collects the view
 * model's flows. initCameraView sets up the camera and registers the callbacks for picture capture
 * and camera open. Recognition results, snapped pictures and button clicks go back to the view
 * model. Auto-snap events go to snappingCallback. The view model has to be attached before any
 * button is clicked or any callback fires, because those paths read the lateinit viewModel.
 */
package io.gallero.sdk.ui.view.mc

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
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.camera.PictureCallback
import io.gallero.sdk.camera.autosnapping.IAutoSnappingController
import io.gallero.sdk.mcrecognizer.MedicalCertificateAutoSnappingController
import io.gallero.sdk.mcrecognizer.MedicalCertificateFrameHandler
import io.gallero.sdk.mcrecognizer.MedicalCertificateRecognizer
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.FinderAspectRatio
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui.mc.databinding.GalleroSdkMcCameraViewBinding
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MedicalCertificateCameraView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet
) : FrameLayout(context, attrs), IMedicalCertificateRecognizerView {

	// ---------------------------------------------------------------
	// region Attributes
	// ---------------------------------------------------------------

	/** View model. */
	private lateinit var viewModel: IMedicalCertificateRecognizerView.ViewModel

	/**
	 * Set by attachPermissionViewModel. The enable-camera button reads it at click time, so a
	 * click before that call throws UninitializedPropertyAccessException.
	 */
	private lateinit var permissionViewModel: IPermissionViewModel

	/** Frame handler. */
	private lateinit var frameHandler: MedicalCertificateFrameHandler

	/** Auto-snapping Controller for this handler. */
	private lateinit var autoSnappingController: MedicalCertificateAutoSnappingController

	/**
	 * Inflated in init and attached to this FrameLayout. Every other member reaches the child
	 * views through it.
	 */
	internal var binding: GalleroSdkMcCameraViewBinding

	/**
	 * Refers to the permission placeholder layout included in binding, not to a separately
	 * inflated layout.
	 */
	internal var permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding

	/**
	 * Auto-snapping listener, notified when auto-snapping is triggered.
	 */
	var snappingCallback: IAutoSnappingController.Callback? = null

	// endregion

	// ---------------------------------------------------------------
	// region Initialization
	// ---------------------------------------------------------------

	init {
		binding = GalleroSdkMcCameraViewBinding.inflate(LayoutInflater.from(context), this, true)
		permissionBinding = binding.cameraPermissionView
		// These listeners read the view model only when a click happens, so they can be registered
		// before attachViewModel runs.
		binding.cancelBtn.setOnClickListener {
			viewModel.onCancelClicked()
		}

		binding.flashBtn.setOnClickListener {
			viewModel.onFlashClicked()
		}

		permissionBinding.enableCameraBtn.setOnClickListener {
			permissionViewModel.onActivateCameraPermission()
		}

		// INVISIBLE, rather than GONE, keeps the flash button's space in the layout on devices
		// without a flash.
		binding.flashBtn.visibility =
			if (
				context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
			) VISIBLE else INVISIBLE
	}

	/**
	 * Setup the frame handler (MC recognition) on the camera and bind these together.
	 */
	private fun setMedicalCertificateRecognizer(mcRecognizer: MedicalCertificateRecognizer) {
		frameHandler = MedicalCertificateFrameHandler.attach(
			binding.galleroCameraView,
			mcRecognizer)
		frameHandler.addResultHandler(object : MedicalCertificateFrameHandler.ResultHandler {
			override fun handle(result: FrameHandlerResult<MedicalCertificateRecognizerResult, SdkLicenseError>): Boolean {
				// Every recognition result is passed to the view model unchanged, whether it
				// succeeded or failed with a license error.
				viewModel.onResult(result)
				return false
			}
		}
		)
		autoSnappingController = MedicalCertificateAutoSnappingController.attach(
			binding.galleroCameraView, frameHandler
		)
		autoSnappingController.setAutoSnappingCallback(object : IAutoSnappingController.Callback {
			override fun onAutoSnapping(): Boolean {
				// If no listener is set, the auto-snap event is dropped.
				snappingCallback?.onAutoSnapping()
				return false
			}
		})
	}

	// endregion

	// ---------------------------------------------------------------
	// region Android hooks
	// ---------------------------------------------------------------

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
	}

	override fun onDetachedFromWindow() {
		// Pauses the camera before the base class detaches, so the camera is not left running
		// after the view leaves the window.
		binding.galleroCameraView.onPause()
		super.onDetachedFromWindow()
	}

	// endregion

	// ---------------------------------------------------------------
	// region IMedicalCertificateRecognizerView: Setters
	// ---------------------------------------------------------------

	/** Set up the View with the auto-snapping view model. */
	override fun attachViewModel(viewModel: IMedicalCertificateRecognizerView.ViewModel) {
		this.viewModel = viewModel
		// Order matters. viewModel has to be set before the result handler can forward to it, and
		// frameHandler has to exist before subscribeViews, whose collectors write
		// frameHandler.isEnabled.
		setMedicalCertificateRecognizer(viewModel.scanner)
		subscribeViews(viewModel)
	}

	override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
		this.permissionViewModel = viewModel
		subscribePermissionViewModel(viewModel)
	}

	private fun subscribePermissionViewModel(viewModel: IPermissionViewModel) {
		// With no lifecycle owner in the view tree, nothing is collected and the permission
		// placeholder never changes.
		findViewTreeLifecycleOwner()?.lifecycleScope?.let { lifecycleScope ->
			viewModel.cameraPermissionGranted.onEach {
				updateCameraPermissionView(it)
			}.launchIn(lifecycleScope)
		}
	}

	// endregion

	// ---------------------------------------------------------------
	// region Camera Methods
	// ---------------------------------------------------------------

	override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
		// Any other mode leaves the camera orientation unlocked, because no lock call is made.
		when (cameraOrientationMode) {
			CameraOrientationMode.PORTRAIT -> binding.galleroCameraView.lockToPortrait(true)
			CameraOrientationMode.LANDSCAPE -> binding.galleroCameraView.lockToLandscape(true)
			else -> {}
		}
	}

	/** Inject the camera module into this View. */
	override fun setCameraModule(cameraModule: CameraModule) {
		binding.galleroCameraView.setCameraModule(cameraModule)
	}

	fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
		binding.galleroCameraView.setPreviewMode(cameraPreviewMode)
	}

	internal fun initCameraView(cameraUiSettings: CameraUiSettings) {
		// useCameraX true selects the CameraX backend. Otherwise the CWAC camera is used.
		binding.galleroCameraView.setCameraType(
			if (cameraUiSettings.useCameraX) GalleroCameraContainerView.CameraType.CAMERA_X
			else GalleroCameraContainerView.CameraType.CWAC_CAMERA
		)
		binding.galleroCameraView.setPreviewMode(CameraPreviewMode.FILL_IN)
		binding.galleroCameraView.setForceMaxSnappingSize(true)
		binding.galleroCameraView.addPictureCallback(object : PictureCallback() {
			override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
				this@MedicalCertificateCameraView.onPictureTaken(image, captureInfo)
			}
		})
		binding.galleroCameraView.setCameraOpenCallback(object : CameraOpenCallback {
			override fun onCameraOpened() {
				// After the camera opens, the view waits CAMERA_OPENED_DELAY_MILLIS (300 ms), then
				// turns off the shutter sound, starts continuous focus and reapplies the current
				// flash value.
				binding.galleroCameraView.postDelayed({
					binding.galleroCameraView.setShutterSound(false)
					binding.galleroCameraView.continuousFocus()
					updateFlashState(viewModel.flash.value)
				}, CAMERA_OPENED_DELAY_MILLIS)
			}
		})
	}

	// endregion

	// ---------------------------------------------------------------
	// region Private Methods
	// ---------------------------------------------------------------

	private fun subscribeViews(viewModel: IMedicalCertificateRecognizerView.ViewModel) {
		// As with the permission flow, no lifecycle owner means none of these collectors start.
		findViewTreeLifecycleOwner()?.lifecycleScope?.let { lifecycleScope ->
			viewModel.cameraOpened
				.onEach { isOpened ->
					if (isOpened) {
						// cameraOpened true resumes the camera and false pauses it.
						binding.galleroCameraView.onResume()
					} else {
						binding.galleroCameraView.onPause()
					}
				}
				.launchIn(lifecycleScope)

			viewModel.flash
				.onEach { isOn ->
					updateFlashState(isOn)
				}.launchIn(lifecycleScope)

			viewModel.hint
				.onEach { text ->
					binding.hint.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
					binding.hint.text = text
				}.launchIn(lifecycleScope)

			viewModel.shouldProcessFrames
				.onEach { shouldProcessFrames ->
					frameHandler.isEnabled = shouldProcessFrames
				}.launchIn(lifecycleScope)

			viewModel.pictureProcessing
				.onEach { isProcessing ->
					binding.progressView.visibility = if (isProcessing) View.VISIBLE else GONE
					binding.flashBtn.isEnabled = !isProcessing

					// While a snapped picture is processed, frame recognition and auto-snapping
					// stop and the preview freezes behind a progress animation.
					if (isProcessing) {
						frameHandler.isEnabled = false
						autoSnappingController.setEnabled(false)
						binding.galleroCameraView.stopPreview()
						binding.fadeAnimationView.startProgressAnimation()
					} else {
						binding.fadeAnimationView.stopProgressAnimation()
						// Restores the current shouldProcessFrames value rather than true. For
						// example, if that flow is false when processing ends, frames stay
						// unprocessed and auto-snapping is still re-enabled.
						frameHandler.isEnabled = viewModel.shouldProcessFrames.value
						autoSnappingController.setEnabled(true)

						// The top toolbar is shown again only when processing finishes.
						binding.cameraTopToolbar.visibility = View.VISIBLE
						binding.galleroCameraView.continuousFocus()
						binding.galleroCameraView.startPreview()
					}
				}.launchIn(lifecycleScope)
		}
	}

	internal fun updateCameraPermissionView(cameraConfigured: Boolean) {
		if (cameraConfigured) {
			permissionBinding.cameraPermissionView.visibility = GONE
			// Once the permission is granted, the placeholder is hidden and the preview is
			// restarted to pick up the camera.
			binding.galleroCameraView.restartPreview()
		} else {
			permissionBinding.cameraPermissionView.visibility = VISIBLE
		}
	}

	internal fun updateFlashState(isFlashOn: Boolean) {
		// Flash changes are ignored while the camera is closed, and the button's checked state is
		// left as it was. For example, if flash emits true before opening, nothing happens until
		// the delayed open callback reapplies flash.value.
		if (viewModel.cameraOpened.value) {
			binding.flashBtn.isChecked = isFlashOn
			binding.galleroCameraView.useFlash(isFlashOn)
		}
	}

	private fun onPictureTaken(bs: ByteArray, captureInfo: CaptureInfo) {
		// The torch is switched off right after capture, before the bytes reach the view model.
		// The flash button's checked state is not changed.
		binding.galleroCameraView.useFlash(false)
		viewModel.medicalCertificateSnapped(bs, captureInfo)
	}

	// endregion

	companion object {
		private val DEFAULT_ASPECT_RATIO = FinderAspectRatio(4.0, 1.0)
		private const val DEFAULT_ZOOM_LEVEL = 1.4f
		/**
		 * Delay used by the camera-open callback before it configures sound, focus and flash.
		 */
		private const val CAMERA_OPENED_DELAY_MILLIS = 300L
	}
}

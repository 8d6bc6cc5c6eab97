/*
 * Holds the camera screen state as StateFlows and turns scanner frame results into navigation
 * events. On a validated result with non-blank text, licensePlateScanned stops new frames and
 * emits LicensePlateScanned. A license failure re-enables frames and emits InvalidLicense.
 * onResultConfirmationPending and onRestartScanning switch stopPreview and stopNewFrames together,
 * pausing and resuming the pipeline around a confirmation step. Navigation is delegated to
 * RouterImpl.
 */
package io.gallero.sdk.ui.view.licenseplate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.licenseplate.LicensePlateScanResult
import io.gallero.sdk.licenseplate.LicensePlateScanner
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.licenseplate.entity.toRtuResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class LicensePlateScannerCameraViewModel(
    override var scanner: LicensePlateScanner,
) : ViewModel(), ILicensePlateCameraView.ViewModel, Router by RouterImpl() {

    override val cameraOpened = MutableStateFlow(false)
    override val stopNewFrames = MutableStateFlow(false)
    override val flash = MutableStateFlow(false)
    override val stopPreview = MutableStateFlow(false)

    init {
        // Cropped images are turned off on the injected scanner once, at construction.
        scanner.shouldProvideCroppedImage = false
    }

    fun pause() {
        cameraOpened.value = false
    }

    override fun onCancelClicked() {
        // navigate is suspending, so the cancel event is sent in a coroutine tied to the
        // ViewModel's lifetime.
        viewModelScope.launch {
            performCancel()
        }
    }

    private suspend fun performCancel() {
        navigate(CommonNavigationEvent.Cancel)
    }

    override fun onFlashClicked() {
        flash.value = !flash.value
    }

    override fun licensePlateScanned(result: FrameHandlerResult<LicensePlateScanResult, SdkLicenseError>) {
        viewModelScope.launch {
            when (result) {
                is FrameHandlerResult.Success -> {
                    val res = result.value
                    // A result that is null, fails validation or has blank text such as "  " is
                    // dropped with no flow changed, so scanning goes on.
                    if (res == null || !res.validationSuccessful || res.rawString.isBlank()) {
                        return@launch
                    }
                    // New frames are stopped before navigating, so no second result is produced
                    // while the event is handled.
                    stopNewFrames.value = true
                    val event =
                        LicensePlateNavigationEvent.LicensePlateScanned(res.toRtuResult())
                    navigate(event)
                }
                is FrameHandlerResult.Failure -> {
                    stopNewFrames.value = false
                    navigate(CommonNavigationEvent.InvalidLicense)
                }
            }
        }
    }

    override fun onResultConfirmationPending() {
        stopPreview.value = true
        stopNewFrames.value = true
    }

    /**
     * Reverses onResultConfirmationPending.
     */
    override fun onRestartScanning() {
        stopPreview.value = false
        stopNewFrames.value = false
    }

    override fun onCleanRecognitionQueue() {
        scanner.cleanRecognitionQueue()
    }

    /**
     * Unlike onFlashClicked, which toggles the flash, this sets an explicit state.
     */
    fun setFlashEnabled(state: Boolean) {
        flash.value = state
    }
}

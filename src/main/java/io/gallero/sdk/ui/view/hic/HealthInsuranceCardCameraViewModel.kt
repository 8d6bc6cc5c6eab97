/*
 * Keeps the card-scanning camera screen's state in three boolean flows and turns taps and
 * per-frame scanner results into navigation events through the delegated Router. Frame results
 * enter healthInsuranceCardScanned, which launches in viewModelScope and, only for a non-null
 * result with SUCCESS status, raises stopNewFrames before navigating with that result.
 */
package io.gallero.sdk.ui.view.hic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.hicscanner.model.HealthInsuranceCardDetectionStatus
import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.hicscanner.HealthInsuranceCardScanner
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class HealthInsuranceCardCameraViewModel(override val scanner: HealthInsuranceCardScanner) :
    ViewModel(),
    IHealthInsuranceCardCameraView.ViewModel,
    Router by RouterImpl() {

    /**
     * All three flows start false: camera closed, frames allowed, flash off.
     */
    override val cameraOpened = MutableStateFlow(false)
    override val stopNewFrames = MutableStateFlow(false)
    override val flash = MutableStateFlow(false)

    /**
     * Only clears cameraOpened; nothing in this class sets it back to true.
     */
    fun pause() {
        cameraOpened.value = false
    }

    override fun onCancelClicked() {
        viewModelScope.launch { performCancel() }
    }

    private suspend fun performCancel() {
        navigate(CommonNavigationEvent.Cancel)
    }

    /**
     * Toggles the value, so two taps restore the previous flash state.
     */
    override fun onFlashClicked() {
        flash.value = !flash.value
    }

    override fun healthInsuranceCardScanned(
        result: FrameHandlerResult<HealthInsuranceCardRecognitionResult?, SdkLicenseError>
    ) {
        viewModelScope.launch {
            when (result) {
                is FrameHandlerResult.Success -> {
                    val scanResult = result.value
                    // Null results and any other status are ignored, so the next frame gets
                    // another try.
                    if (scanResult != null && scanResult.status == HealthInsuranceCardDetectionStatus.SUCCESS) {
                        stopNewFrames.value = true
                        navigate(EhicNavigationEvent.HealthInsuranceCardScanned(scanResult))
                    }
                }
                is FrameHandlerResult.Failure -> {
                    // A license failure leaves frames unblocked and routes to the invalid-license
                    // event.
                    stopNewFrames.value = false
                    navigate(CommonNavigationEvent.InvalidLicense)
                }
            }
        }
    }

    fun setFlashEnabled(enabled: Boolean) {
        flash.value = enabled
    }
}

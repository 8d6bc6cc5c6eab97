/*
 * Turns per-frame MRZ recognition results into one accepted scan by requiring a match across
 * frames. mrzCodeScanned drops results that failed recognition or check digits. It then compares
 * the rest against a small rolling buffer of earlier results. A result is accepted only when it
 * matches a buffered one. Then it is pushed to the scanning session, and a navigation event is
 * emitted. Camera, flash and stop-frames state are exposed as StateFlows, and navigation goes
 * through the delegated RouterImpl.
 */
package io.gallero.sdk.ui.view.mrz

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.mrzscanner.MRZScanner
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl

import java.util.LinkedList

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MrzCameraViewModel(
    val mrzScanner: MRZScanner,
    private val mrzScanningSession: MrzScanningSession
) : ViewModel(), IMRZCameraView.ViewModel, Router by RouterImpl() {


    companion object {
        const val KEPT_ACCUMULATED_FRAMES_COUNT = 4
    }

    /**
     * When true, the first accepted scan sets stopNewFrames; when false, scanning continues after
     * each result.
     */
    var singleCodeScanningMode = true

    /**
     * Mutated only inside viewModelScope coroutines, which run on the main thread.
     */
    private val accumulatedResults = LinkedList<MRZRecognitionResult>()

    override val cameraOpened: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override val stopNewFrames = MutableStateFlow(false)

    override val flash = MutableStateFlow(false)

    override val scanner: MRZScanner
        get() = mrzScanner

    fun pause() {
        cameraOpened.value = false
    }

    override fun onCancelClicked() {
        viewModelScope.launch {
            navigate(CommonNavigationEvent.Cancel)
        }
    }

    override fun onFlashClicked() {
        flash.value = flash.value.not()
    }

    override fun mrzCodeScanned(result: FrameHandlerResult<MRZRecognitionResult, SdkLicenseError>) {
        viewModelScope.launch {
            when (result) {
                is FrameHandlerResult.Success -> {
                    val mrzResult = result.value
                    // A null or unsuccessful result is ignored and leaves the buffer unchanged.
                    if (mrzResult == null || !mrzResult.recognitionSuccessful) {
                        // no result
                        return@launch
                    }
                    // extract checksums and check them
                    if (!mrzResult.checkDigits.all { it.successfullyValidated }) {
                        return@launch
                    }
                    // We check the accumulated results after validation status check
                    //  in order not to do unnecessary checks
                    if (!processAccumulationResults(mrzResult)) {
                        accumulatedResults.add(mrzResult)
                        adjustAccumulationSize()
                        return@launch
                    }
                    if (singleCodeScanningMode) this@MrzCameraViewModel.stopNewFrames.value = true
                    mrzScanningSession.pushNewMrzScanningResult(mrzResult)
                    navigate(MrzNavigationEvent.MrzScanned(mrzResult))
                    // The buffer is cleared, so the next scan must again be confirmed by two
                    // frames.
                    accumulatedResults.clear()
                }
                is FrameHandlerResult.Failure -> {
                    // A licensing failure re-enables frames and routes to the invalid-license
                    // screen.
                    stopNewFrames.value = false
                    navigate(CommonNavigationEvent.InvalidLicense)
                }
            }
        }
    }

    private fun adjustAccumulationSize() {
        // With the limit of 4, adding a fourth entry removes the oldest, so at most three results
        // stay buffered.
        if (accumulatedResults.size >= KEPT_ACCUMULATED_FRAMES_COUNT)
            accumulatedResults.removeFirst()
    }

    // Returns true if an accumulated result contains every field of the given result with the same name and value
    private fun processAccumulationResults(mrzRecognitionResult: MRZRecognitionResult): Boolean {
        accumulatedResults.forEach { result ->
            if (mrzRecognitionResult.fields.all { field ->
                    result.fields.find {
                        // Match requires the same name and value; extra fields in the buffered
                        // result are allowed.
                        field.value == it.value && field.name == it.name
                    } != null
                }) return true
        }
        return false
    }

    /**
     * Sets the flash directly, unlike onFlashClicked, which toggles it.
     */
    fun setFlashEnabled(flashEnabled: Boolean) {
        flash.value = flashEnabled
    }
}

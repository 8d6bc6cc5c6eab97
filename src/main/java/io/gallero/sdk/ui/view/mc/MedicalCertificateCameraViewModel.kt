/*
 * Runs the medical certificate camera screen. Per-frame results only change the hint, while a
 * snapped JPEG is recognized on a background dispatcher. A successful result is stored in the
 * result repository and navigated to; a failed one opens the error dialog. cameraOpened acts as
 * the master switch: a collector started in init resets the hint timer, sets the start hint and
 * copies the value into shouldProcessFrames. All navigation goes through the delegated Router.
 */
package io.gallero.sdk.ui.view.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.mcrecognizer.MedicalCertificateRecognizer
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.mc.configuration.MedicalCertificateUserGuidanceStrings
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class MedicalCertificateCameraViewModel(
    override var scanner: MedicalCertificateRecognizer,
    private val dispatchersProvider: IDispatchersProvider,
    private val resultRepository: ResultRepository<MedicalCertificateRecognizerResult>,
) : ViewModel(), IMedicalCertificateRecognizerView.ViewModel, Router by RouterImpl() {
    /**
     * Holds the latest recognition; a new snap cancels the previous one, so only the newest
     * capture can navigate.
     */
    private var savingJob: Job? = null

    /**
     * Any hint string left null here is shown as an empty hint.
     */
    var hintValues = MedicalCertificateUserGuidanceStrings()

    override val cameraOpened = MutableStateFlow(false)
    override val hint: MutableStateFlow<String> = MutableStateFlow("")
    override val flash = MutableStateFlow(false)
    override val pictureProcessing = MutableStateFlow(false)
    override val shouldProcessFrames = MutableStateFlow(true)
    override val showErrorDialog = MutableStateFlow(false)

    /**
     * Time the camera last opened; onResult keeps the start hint until FIRST_HINT_DELAY_TIME ms
     * after it.
     */
    private var timestamp = System.currentTimeMillis()

    var returnCroppedDocument = true
    var recognizePatientInfo = true

    /**
     * A StateFlow hands its current value to a new collector, so this runs at once with false and
     * sets shouldProcessFrames to false until the camera opens.
     */
    init {
        cameraOpened.onEach {
            if (it) {
                resetTimestamp()
                hint.value = hintValues.startScanning ?: ""
            } else {
                hint.value = ""
            }

            shouldProcessFrames.value = it
        }.launchIn(viewModelScope)
    }

    /**
     * Through the init collector, this also clears the hint and stops frame processing.
     */
    fun pause() {
        cameraOpened.value = false
        showErrorDialog.value = false
    }

    override fun onCancelClicked() {
        viewModelScope.launch {
            performCancel()
        }
    }

    /**
     * cameraOpened stays false after a failed snap, so frames stay off until it is set true again.
     */
    override fun onRetryClicked() {
        showErrorDialog.value = false
    }

    override fun onSnapping() {
        hint.value = hintValues.capturing ?: ""
    }

    suspend fun performCancel() {
        navigate(CommonNavigationEvent.Cancel)
    }

    override fun onFlashClicked() {
        flash.value = !flash.value
    }

    override fun medicalCertificateSnapped(image: ByteArray, captureInfo: CaptureInfo) {
        pictureProcessing.value = true
        // we have to "lock" frame processing when taking a picture
        shouldProcessFrames.value = false
        savingJob?.cancel()

        savingJob = viewModelScope.launch(dispatchersProvider.background) {
            hint.value = hintValues.processing ?: ""
            // A null result and an unsuccessful one both become
            // MedicalCertificateRecognizerResult(false), so only one check follows.
            val result = scanner.recognizeMcJpeg(
                image = image,
                orientation = captureInfo.imageOrientation,
                extractDocumentImage = returnCroppedDocument,
                recognizePatientInfo = recognizePatientInfo,
            )?.takeIf { it.recognitionSuccessful } ?: MedicalCertificateRecognizerResult(false)
            // On success pictureProcessing stays true; the screen is expected to leave through the
            // navigation.
            if (result.recognitionSuccessful) {
                navigate(
                    MedicalCertificateNavigationEvent.MedicalCertificateScanned(
                        rtuResult = resultRepository.addResult(result)
                    )
                )
            } else {
                hint.value = ""
                pictureProcessing.value = false
                shouldProcessFrames.value = false
                showErrorDialog.value = true
                // This emission also runs the init collector, which clears the hint and
                // shouldProcessFrames again.
                cameraOpened.value = false
            }
        }
    }

    override fun onResult(result: FrameHandlerResult<MedicalCertificateRecognizerResult, SdkLicenseError>) {
        // A refused licence closes the screen, as on the other scanner screens.
        if (result is FrameHandlerResult.Failure) {
            viewModelScope.launch { navigate(CommonNavigationEvent.InvalidLicense) }
            return
        }
        // Example: camera opened at t, a frame at t+2500 keeps the start hint, while a successful
        // frame at t+3100 shows the scanning hint if frames are enabled.
        if (System.currentTimeMillis() - timestamp > FIRST_HINT_DELAY_TIME) {
            if (result is FrameHandlerResult.Success && shouldProcessFrames.value) {
                hint.value = hintValues.scanning ?: ""
            }
        }
    }

    fun setFlashEnabled(enabled: Boolean) {
        this.flash.value = enabled
    }

    private fun resetTimestamp() {
        timestamp = System.currentTimeMillis()
    }

    companion object {
        /**
         * In milliseconds, compared with a difference of System.currentTimeMillis values.
         */
        const val FIRST_HINT_DELAY_TIME = 3000
    }
}

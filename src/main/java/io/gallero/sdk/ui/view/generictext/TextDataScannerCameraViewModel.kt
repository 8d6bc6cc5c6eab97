/*
 * Drives the text scanner camera screen, exposing camera-open, frame-stop and flash state as flows
 * for the view. At construction it reads the steps from TextDataScannerSession. Recognizer output
 * is then turned into navigation events through the delegated Router. Clearing the view model also
 * clears the shared session.
 */
package io.gallero.sdk.ui.view.generictext

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.generictext.GenericTextRecognitionResult
import io.gallero.sdk.generictext.GenericTextRecognizer
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerSession
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerStep
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerStepResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class TextDataScannerCameraViewModel(
    override val scanner: GenericTextRecognizer,
) : ViewModel(), ITextDataCameraView.ViewModel, Router by RouterImpl() {

    override val cameraOpened: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val stopNewFrames: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val flash: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Assigned only when the session read succeeds; reading it otherwise throws, so isInitialized
     * is the check.
     */
    override lateinit var currentStep: MutableStateFlow<TextDataScannerStep>

    private var steps: List<TextDataScannerStep> =
        emptyList()

    /**
     * Any throwable, including first() on an empty session, leaves steps empty; steps is set after
     * currentStep, so non-empty steps imply currentStep is set.
     */
    init {
        try {
            val session = TextDataScannerSession.getSession()
            currentStep = MutableStateFlow(session.first())
            steps = session
        } catch (e: Throwable) {
            steps = emptyList()
        }
    }

    internal fun isInitialized() = steps.isNotEmpty()

    /**
     * Only marks the camera closed; frame and flash state are untouched.
     */
    fun pause() {
        cameraOpened.value = false
    }

    override fun onCancelClicked() {
        // Launched because navigate suspends.
        viewModelScope.launch {
            performCancel()
        }
    }

    internal suspend fun performCancel() {
        navigate(CommonNavigationEvent.Cancel)
    }

    override fun onFlashClicked() {
        flash.value = !flash.value
    }

    /**
     * A success is acted on only when its value is non-null, validated and not blank; for example,
     * rawText "  " is ignored and frames keep flowing. An accepted result sets stopNewFrames
     * before navigating, so no further frames are handled.
     */
    override fun genericTextScanned(result: FrameHandlerResult<GenericTextRecognitionResult, SdkLicenseError>) {
        viewModelScope.launch {
            when (result) {
                is FrameHandlerResult.Success -> {
                    result.value?.let {
                        if (it.validationSuccessful && it.rawText.isNotBlank()) {
                            stopNewFrames.value = true
                            val stepResult = TextDataScannerStepResult(
                                steps.first().stepTag,
                                it.rawText,
                                it.confidenceValue
                            )
                            navigate(TextDataScannerNavigationEvent.TextDataScannerStepScanned(stepResult))
                        }
                    }
                }

                is FrameHandlerResult.Failure -> {
                    // A license failure reopens frame flow and routes to the invalid-license
                    // event.
                    stopNewFrames.value = false
                    navigate(CommonNavigationEvent.InvalidLicense)
                }
            }
        }
    }

    fun setFlashEnabled(isEnabled: Boolean) {
        flash.value = isEnabled
    }

    override fun onCleared() {
        // Removes the shared steps so a later screen reads only what a new launch stores, and
        // emptying steps makes isInitialized false.
        TextDataScannerSession.clearSession()
        steps = emptyList()
        super.onCleared()
    }

}

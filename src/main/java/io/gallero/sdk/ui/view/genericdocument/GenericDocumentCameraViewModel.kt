/*
 * Sits between the camera view and a GenericDocumentScanningSession. Permission changes flow into
 * the session as its scan-ready state, the session's paused state flows back as stopNewFrames, and
 * each successful recognition result is pushed into the session. Cancel, settings and licence
 * outcomes leave as navigation events through the Router delegate.
 */
package io.gallero.sdk.ui.view.genericdocument

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.genericdocument.entity.RootDocumentType
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.genericdocument.GenericDocumentRecognitionResult
import io.gallero.sdk.genericdocument.GenericDocumentRecognizer
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.base.PermissionEvents
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Drives the generic document camera: recognized frames go into the scanning session, which the
 * field list observes; frames stop while the session is paused (details open).
 */
class GenericDocumentCameraViewModel(
    private val scanningSession: GenericDocumentScanningSession,
    override val scanner: GenericDocumentRecognizer
) : ViewModel(), IGenericDocumentCameraView.ViewModel, Router by RouterImpl() {

    /**
     * A StateFlow keeps only the latest value and skips repeats of an equal one, so setting the
     * same flag twice notifies collectors once.
     */
    override val cameraOpened = MutableStateFlow(false)
    override val stopNewFrames = MutableStateFlow(false)
    override val flash = MutableStateFlow(false)
    val onPermissionGranted = MutableStateFlow(false)

    /**
     * Both collections run in viewModelScope and stop when the model is cleared; a StateFlow hands
     * over its current value at once, so the session first receives false.
     */
    init {
        // The session may scan once the camera permission is there.
        onPermissionGranted.onEach { scanningSession.pushScanReadyState(it) }.launchIn(viewModelScope)
        scanningSession.observeScanningPausedState().onEach { stopNewFrames.value = it }.launchIn(viewModelScope)
    }

    fun pause() {
        // Clears only the camera-open flag; flash and the session's state are left as they were.
        cameraOpened.value = false
    }

    fun setFlashEnabled(enabled: Boolean) {
        flash.value = enabled
    }

    override fun onFlashClicked() {
        flash.value = !flash.value
    }

    override fun onCancelClicked() {
        viewModelScope.launch { navigate(CommonNavigationEvent.Cancel) }
    }

    override fun onActivateCameraPermission() {
        viewModelScope.launch { navigate(PermissionEvents.ShowCameraPermissionSetting) }
    }

    override fun setAcceptedDocumentTypes(documentTypes: List<RootDocumentType>) {
        // Writes straight through to the recognizer exposed as scanner, so the view reading
        // scanner sees the same list.
        scanner.acceptedDocumentTypes = documentTypes
    }

    override fun setSharpnessAcceptanceFactor(factor: Float) {
        scanner.acceptedSharpnessScore = factor
    }

    /**
     * A recognized frame goes to the session; a licence failure closes the screen.
     */
    override fun documentScanned(result: FrameHandlerResult<GenericDocumentRecognitionResult, SdkLicenseError>) {
        // A Success whose value is null is ignored; every Failure, whatever its error, becomes the
        // invalid-licence event.
        viewModelScope.launch {
            when (result) {
                is FrameHandlerResult.Success -> result.value?.let { scanningSession.pushNewDocumentRecognitionResult(it) }
                is FrameHandlerResult.Failure -> navigate(CommonNavigationEvent.InvalidLicense)
            }
        }
    }
}

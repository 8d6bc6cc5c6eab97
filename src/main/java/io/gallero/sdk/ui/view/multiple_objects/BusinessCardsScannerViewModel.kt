/*
 * Runs a multi-object camera screen: it holds UI state in state flows, runs detection and saving
 * for each captured image, and keeps the resulting pages. Each capture feeds the detect-and-save
 * flow on the default dispatcher. The pages it emits are added to one list shared by all captures.
 * Batch mode with room under the optional limit keeps scanning. Otherwise the screen finishes with
 * the list, and navigation goes through the delegated router.
 */
package io.gallero.sdk.ui.view.multiple_objects

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.multipleobjectsscanner.MultipleObjectsDetector
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.interactor.DetectSaveMultipleObjectsUseCase
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class BusinessCardsScannerViewModel(
    override val scanner: MultipleObjectsDetector,
    private val detectSaveUseCase: DetectSaveMultipleObjectsUseCase
) : ViewModel(), IMultipleObjectsCameraView.ViewModel, Router by RouterImpl() {

    override val cameraOpened = MutableStateFlow(false)
    override val stopNewFrames = MutableStateFlow(false)
    override val flash = MutableStateFlow(false)
    override val batch = MutableStateFlow(false)
    override val pictureProcessing = MutableStateFlow(false)
    override val snappedObjectsCount = MutableStateFlow(0)
    override var shutterSoundEnabled = true

    private val logger: Logger by lazy { LoggerProvider.getLogger() }
    /**
     * Grows across captures and is not cleared here, so a finish event carries every page saved
     * since the view model was created.
     */
    private val snappedObjects = mutableListOf<Page>()
    /**
     * Null means no limit on scanned objects in batch mode.
     */
    private var maxNumberOfScannedObjectsConfiguration: Int? = null
    private var savingJob: Job? = null

    override fun onCancelClicked() {
        viewModelScope.launch {
            performCancel()
        }
    }

    private suspend fun performCancel() {
        navigate(CommonNavigationEvent.Cancel)
    }

    override fun onBatchModeClicked() {
        batch.value = !batch.value
    }

    override fun onFlashClicked() {
        flash.value = !flash.value
    }

    override fun onSaveClicked() {
        viewModelScope.launch {
            saveAndExit()
        }
    }

    private suspend fun saveAndExit() {
        // Sends a snapshot copy, so later additions to the list do not change the event's payload.
        navigate(BusinessCardsScannerNavigationEvent.SaveAndFinish(snappedObjects.toList()))
    }

    override fun imageSnapped(image: ByteArray, captureInfo: CaptureInfo) {
        viewModelScope.launch {
            pictureProcessing.value = true
            // A new capture stops collecting the previous capture's flow, so pages it has not
            // emitted yet are never added.
            if (savingJob != null) {
                savingJob?.cancel()
            }
            savingJob = detectSaveUseCase.detectAndSave(image, captureInfo).flowOn(Dispatchers.Default)
                .onEach {
                    snappedObjects.addAll(it)
                    // A null limit yields null, which is not false, so the check passes. With a
                    // limit of 3, a total of 2 pages keeps scanning and 3 pages finishes. One
                    // emission can add several pages and pass the limit.
                    if (batch.value && maxNumberOfScannedObjectsConfiguration?.let { snappedObjects.size < it } != false){
                        pictureProcessing.value = false
                        snappedObjectsCount.value = snappedObjects.size
                    } else {
                        navigate(BusinessCardsScannerNavigationEvent.SaveAndFinish(snappedObjects))
                    }
                }
                .catch {
                    // Clears the progress flag so the user can capture again after a failure.
                    pictureProcessing.value = false
                    logger.logException(it)
                }.launchIn(viewModelScope)
        }
    }

    fun setMaxScannedObjects(maxScannedObjects: Int) {
        maxNumberOfScannedObjectsConfiguration = maxScannedObjects
    }

    fun setFlashEnabled(flashEnabled: Boolean) {
        flash.value = flashEnabled
    }

    fun setBatchEnabled(batchEnabled: Boolean) {
        batch.value = batchEnabled
    }

    override fun setMultipleObjectsDetectorParams(params: MultipleObjectsDetector.Params) {
        scanner.setParams(params)
    }
}

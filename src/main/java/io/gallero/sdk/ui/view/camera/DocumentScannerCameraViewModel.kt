/*
 * Backs the document-scanner camera screen by holding its UI state as state flows, turning snapped
 * images into draft pages through use cases, and sending navigation events through the delegated
 * router. A snap flows from pageSnapped into storePageInDraftRepository. There the image is saved
 * on the background dispatcher, optionally filtered, and appended to snappedPages. Then either
 * finalizePagesAndClose runs or pictureProcessing is cleared. Finalizing either closes with the
 * snapped pages or, on failure, removes the drafts and cancels. The setters change configuration
 * that later snaps and the contour detector read.
 */
package io.gallero.sdk.ui.view.camera

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.persistence.PageStorageProcessor
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.interactor.FilterDocumentPageUseCase
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

/**
 * Navigation calls such as navigate come from the RouterImpl delegate, so this class only picks
 * which event to send.
 */
class DocumentScannerCameraViewModel @Inject constructor(
    override val scanner: ContourDetector,
    private val saveTakenPictureUseCase: SaveTakenPictureUseCase,
    internal val filterDocumentPageUseCase: FilterDocumentPageUseCase,
    internal val removeDraftPageUseCase: RemoveDraftPageUseCase,
    internal val finalizePagesUseCase: FinalizePagesUseCase,
    private val dispatchersProvider: IDispatchersProvider,
) : ViewModel(), ICameraView.ViewModel, Router by RouterImpl() {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this block runs
     * before the fields below exist; it only touches the constructor-held scanner.
     */
    init {
        // By default for Document Scanner SDK we set scores to
        // DEFAULT_ACCEPTED_ANGLE_SCORE and DEFAULT_ACCEPTED_SIZE_SCORE
        setAcceptedAngleScore(DEFAULT_ACCEPTED_ANGLE_SCORE)
        setAcceptedSizeScore(DEFAULT_ACCEPTED_SIZE_SCORE)
    }

    /**
     * Passed to every later saveTakenPicture call; changing it does not affect pages already
     * saved.
     */
    private var imageScale: Float = 1.0f
    private var documentImageSizeLimit: PageStorageProcessor.Configuration.Size =
        PageStorageProcessor.Configuration.DEFAULT().documentImageSizeLimit
    internal val logger: Logger =
        LoggerProvider.getLogger()
    /**
     * Holds only the latest save; a new snap cancels an unfinished one, so that earlier page is
     * never added.
     */
    private var saveTakenPictureJob: Job? = null
    /**
     * Null means no page limit; the limit is only consulted in multi-page mode.
     */
    internal var maxNumberOfPages: Int? = null

    override var hardwareButtonKeyCode: Int? = null

    override var shutterButtonHidden: Boolean = false

    override val cameraOpened = MutableStateFlow(false)

    override val stopNewFrames = MutableStateFlow(false)

    override val flash = MutableStateFlow(false)

    override val snappedPages = MutableStateFlow<List<Page>>(emptyList())

    override val autoSnapping = MutableStateFlow(true)

    override val shutterSoundEnabled = MutableStateFlow(true)

    override val pictureProcessing = MutableStateFlow(false)

    override val multiPage = MutableStateFlow(false)

    override val ignoreBadAspectRatio: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Lazily starts collecting on the first subscriber, so the value stays 0 until something
     * subscribes.
     */
    override val snappedPagesCount =
        snappedPages.map { it.size }.stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            0
        )

    override val imageFilterType = MutableStateFlow(ImageFilterType.NONE)

    override val autosnapSensitivity = MutableStateFlow<Float?>(null)

    /**
     * No replay or buffer is configured, so emit suspends until collectors take the event, and an
     * event emitted with no collectors is lost.
     */
    override val snapEvent = MutableSharedFlow<Unit>()

    fun pause() {
        cameraOpened.value = false
    }

    /**
     * Clears the processing flag, which the finalize path in storePageInDraftRepository leaves set
     * to true.
     */
    override fun onCameraOpened() {
        pictureProcessing.value = false
    }

    /**
     * Drafts are removed first and collect() drives that flow to completion, so navigation happens
     * only after cleanup ends.
     */
    override fun onCancelClicked() {
        viewModelScope.launch {
            // remove pages from draft_storage
            removeDraftPageUseCase.removeDraftPages(snappedPages.value).collect()
            navigate(CommonNavigationEvent.Cancel)
        }
    }

    override fun onLicenseInvalid() {
        viewModelScope.launch {
            navigate(CommonNavigationEvent.InvalidLicense)
        }
    }

    override fun onAutoSnappingClicked() {
        val currentAutoSnapping = autoSnapping.value
        autoSnapping.value = !currentAutoSnapping
    }

    override fun onMultiPageClicked() {
        val currentMultiPage = multiPage.value
        multiPage.value = !currentMultiPage
    }

    override fun onFlashClicked() {
        val currentFlash = flash.value
        flash.value = !currentFlash
    }

    override fun onSavePagesClicked() {
        finalizePagesAndClose()
    }

    override fun onFinishCurrentState() {
        finalizePagesAndClose()
    }


    /**
     * catch swallows the error and collect() then returns normally, so the flag is the only way to
     * skip the close navigation after a failed finalize.
     */
    internal fun finalizePagesAndClose() {
        viewModelScope.launch {
            var finalizeFailed = false
            finalizePagesUseCase.finalizePages(snappedPages.value).catch { error ->
                finalizeFailed = true
                logger.logException(error)
                // On failure the drafts are discarded and the screen cancels instead of returning
                // partial results.
                removeDraftPageUseCase.removeDraftPages(snappedPages.value).collect()
                navigate(CommonNavigationEvent.Cancel)
            }.collect()

            if (finalizeFailed) return@launch

            navigate(
                DocumentScannerNavigationEvent.CloseSnapping(
                    snappedPages.value
                )
            )
        }
    }

    /**
     * Setting the flag before the save starts lets the UI show processing at once; the save
     * pipeline clears it or leaves it set when finalizing.
     */
    override fun pageSnapped(image: ByteArray, captureInfo: CaptureInfo) {
        pictureProcessing.value = true
        storePageInDraftRepository(image, captureInfo)
    }

    private fun storePageInDraftRepository(image: ByteArray, captureInfo: CaptureInfo) {
        saveTakenPictureJob?.cancel()
        saveTakenPictureJob =
            viewModelScope.launch {
                // flowOn moves only the upstream save onto the background dispatcher, while the
                // filter and the onEach list update run in viewModelScope's context.
                saveTakenPictureUseCase.saveTakenPicture(
                    image,
                    captureInfo,
                    imageScale,
                    documentImageSizeLimit = documentImageSizeLimit
                )
                    .flowOn(dispatchersProvider.background)
                    .flatMapConcat {
                        // With NONE the saved page passes through unchanged; any other type
                        // replaces it with the flow from applyFilter.
                        val imageFilterType = imageFilterType.value
                            .takeIf { it != ImageFilterType.NONE }
                            ?: return@flatMapConcat flowOf(it)

                        filterDocumentPageUseCase
                            .applyFilter(it, imageFilterType)
                    }
                    .onEach { page ->
                        val list = snappedPages.value.toMutableList()
                        list.add(page)
                        // Assigning a new list changes the StateFlow's value, so collectors of
                        // snappedPages and snappedPagesCount are notified.
                        snappedPages.value = list

                        // For example, in single-page mode the first page finalizes at once. With
                        // multiPage on and a limit of 3, pages 1 and 2 clear pictureProcessing,
                        // and page 3 gives size 3 >= 3 and finalizes.
                        val maxPages = maxNumberOfPages
                        // if somewhere else set pictureProcessing = true, then it will remain in this state
                        if (!multiPage.value
                            || (maxPages != null && snappedPages.value.size >= maxPages)
                        ) {
                            finalizePagesAndClose()
                        } else {
                            pictureProcessing.value = false
                        }
                    }
                    .catch {
                        // Errors from the save, the filter or the list update end up here; the
                        // page is not added, and clearing the flag keeps the UI from staying in
                        // processing.
                        pictureProcessing.value = false
                        logger.logException(it)
                    }
                    .collect()
            }
    }

    fun setAutoSnappingEnabled(isEnabled: Boolean) {
        autoSnapping.value = isEnabled
    }

    fun setImageFilterType(imageFilterType: ImageFilterType) {
        this.imageFilterType.value = imageFilterType
    }

    fun setFlashEnabled(isEnabled: Boolean) {
        flash.value = isEnabled
    }

    fun setShutterSoundEnabled(isEnabled: Boolean) {
        shutterSoundEnabled.value = isEnabled
    }

    fun setMultiPageEnabled(isEnabled: Boolean) {
        multiPage.value = isEnabled
    }

    fun setMaxNumberOfPages(maxNumberOfPages: Int) {
        this.maxNumberOfPages = maxNumberOfPages
    }

    fun setImageScale(imageScale: Float) {
        this.imageScale = imageScale
    }

    fun setDocumentImageSizeLimit(documentImageSizeLimit: PageStorageProcessor.Configuration.Size) {
        this.documentImageSizeLimit = documentImageSizeLimit
    }

    fun setAcceptedAngleScore(angleScore: Double) {
        // Inclusive range 0 to 100; for example, 100.0 is accepted and 100.5 throws before the
        // scanner is changed.
        if (angleScore < 0 || angleScore > 100) throw IllegalArgumentException("Invalid acceptedAngleScore value.")
        scanner.acceptedAngleScore = angleScore
    }

    fun setAcceptedSizeScore(sizeScore: Double) {
        if (sizeScore < 0 || sizeScore > 100) throw IllegalArgumentException("Invalid acceptedSizeScore value.")
        scanner.acceptedSizeScore = sizeScore
    }

    fun setAutosnappingSensitivity(sensitivity: Float) {
        this.autosnapSensitivity.value = sensitivity
    }

    fun onKeyEvent(keyCode: Int): Boolean {
        // Returning true marks the key as handled; the emission is launched because emit on
        // snapEvent may suspend.
        if (hardwareButtonKeyCode != null && keyCode == hardwareButtonKeyCode) {
            viewModelScope.launch {
                snapEvent.emit(Unit)
            }
            return true
        }

        return false
    }

    override fun setIgnoreBadAspectRatio(value: Boolean) {
        ignoreBadAspectRatio.value = value
    }

    companion object {
        /**
         * Both values are applied to the scanner in init and fall inside the 0 to 100 range that
         * the setters check.
         */
        const val DEFAULT_ACCEPTED_ANGLE_SCORE = 75.0
        const val DEFAULT_ACCEPTED_SIZE_SCORE = 80.0
    }
}

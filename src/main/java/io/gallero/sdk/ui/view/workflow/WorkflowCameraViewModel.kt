/*
 * Drives a camera screen that takes the user through a workflow's steps in order, keeping one
 * WorkflowStepResult per step and finalizing the saved draft pages at the end. Live detection
 * results pass through one actor, which drops results for other steps and filters the rest in
 * validateStepResult. Accepted results go through frameDataFlow to the collector in init, which
 * saves the camera frame for steps that do not want a captured page and records the result. Steps
 * that want a captured page wait for pageSnapped, which saves the picture, runs detection on it
 * and stores the result. Every path advances through goToNextStepOrShowResult, failures go through
 * restartCurrentStep, and all step state lives in the shared stepsCache.
 */
package io.gallero.sdk.ui.view.workflow

import android.graphics.Rect
import android.graphics.RectF

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.core.contourdetector.DetectionResult
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.persistence.PageStorageProcessor
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.entity.workflow.ScanBarCodeWorkflowStep
import io.gallero.sdk.ui.entity.workflow.ScanDisabilityCertificateWorkflowStep
import io.gallero.sdk.ui.entity.workflow.ScanDocumentPageWorkflowStep
import io.gallero.sdk.ui.entity.workflow.ScanMachineReadableZoneWorkflowStep
import io.gallero.sdk.ui.entity.workflow.ScanPayFormWorkflowStep
import io.gallero.sdk.ui.entity.workflow.Workflow
import io.gallero.sdk.ui.entity.workflow.WorkflowScannersFactory
import io.gallero.sdk.ui.entity.workflow.WorkflowStep
import io.gallero.sdk.ui.entity.workflow.WorkflowStepError
import io.gallero.sdk.ui.entity.workflow.WorkflowStepResult
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase
import io.gallero.sdk.ui.view.interactor.SaveCameraFrameUseCase
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase
import io.gallero.sdk.ui.view.interactor.WorkflowDetectionUseCase
import io.gallero.sdk.ui.view.workflow.camera.WorkflowFrameHandler
import io.gallero.sdk.ui.view.workflow.camera.WorkflowFrameHandler.DetectedFrameData
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Navigation events go out through the delegated Router; the view calls the
 * IWorkflowCameraView.ViewModel callbacks and observes the flows declared below.
 */
class WorkflowCameraViewModel(
    override val workflowScannersFactory: WorkflowScannersFactory,
    private val saveTakenPictureUseCase: SaveTakenPictureUseCase,
    private val saveCameraFrameUseCase: SaveCameraFrameUseCase,
    private val workflowDetectionUseCase: WorkflowDetectionUseCase,
    private val removeDraftPageUseCase: RemoveDraftPageUseCase,
    private val finalizePagesUseCase: FinalizePagesUseCase,
    private val dispatchersProvider: IDispatchersProvider
) : ViewModel(),
    Router by RouterImpl(),
    IWorkflowCameraView.ViewModel {

    /**
     * Frame geometry kept per step from the last accepted live frame, so a later snapped picture
     * can map the finder rectangle into relative coordinates; every field defaults to zero or
     * null.
     */
    private data class StepFrameData(
        val frameOrientation: Int = 0,
        val frameWidth: Int = 0,
        val frameHeight: Int = 0,
        val finderRect: Rect? = null,
        val rectOfInterest: RectF? = null,
    ) {
        constructor(detectedFrameData: WorkflowFrameHandler.DetectedFrameData) : this(
            detectedFrameData.frameOrientation,
            detectedFrameData.frameWidth,
            detectedFrameData.frameHeight,
            detectedFrameData.finderRect,
            detectedFrameData.rectOfInterest
        )
    }

    /**
     * Mutable per-step state keyed by WorkflowStep, so lookups depend on how steps compare for
     * equality; currentStep stays null until setWorkflow runs.
     */
    private data class WorkflowStepsCache(
        var currentStep: WorkflowStep? = null,
        val stepResults: HashMap<WorkflowStep, WorkflowStepResult> = hashMapOf(),
        val stepFrameData: HashMap<WorkflowStep, StepFrameData> = hashMapOf(),
    ) {
        /**
         * Both lookups return null when there is no current step or nothing has been stored for it
         * yet.
         */
        fun currentStepResult(): WorkflowStepResult? = stepResults[currentStep]
        fun currentStepFrameData(): StepFrameData? = stepFrameData[currentStep]
    }

    override val cameraOpened = MutableStateFlow(false)
    override val flash = MutableStateFlow(false)
    override val shutterSoundEnabled = MutableStateFlow(true)
    override val pictureProcessing = MutableStateFlow(false)
    override val ignoreBadAspectRatio: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Replays the latest step to new collectors, and dropping the oldest value means tryEmit never
     * fails, which restartCurrentStep relies on.
     */
    override val currentStep = MutableSharedFlow<WorkflowStep>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    override val workflowStepError = MutableSharedFlow<WorkflowStepError>()
    override val errorProcessing = MutableStateFlow(false)
    /**
     * Has no replay or buffer, so emit suspends until the collector started in init takes the
     * value, and a value emitted with no collector is lost.
     */
    override val frameDataFlow = MutableSharedFlow<DetectedFrameData>()
    /**
     * Emitted on a beepable step's first result; the collector in init turns each value into a
     * PlayBeep navigation.
     */
    override val beepFlow = MutableSharedFlow<Unit>()

    /**
     * Holds the processing of the latest snapped picture, so a new snap cancels an unfinished one.
     */
    private var saveTakenPictureJob: Job? = null

    // Handles incoming detection results one by one; results of other steps than the current one are ignored
    private val detectionResultQueue = viewModelScope.actor<DetectedFrameData> {
        // Results are handled strictly one after another; while validateStepResult waits on
        // frameDataFlow, later sends wait on the channel.
        for (data in channel) {
            // Every detection result must carry a step result, or this throws.
            val step = data.workflowStepResult!!.step
            if (stepsCache.currentStep == step)
                validateStepResult(data)
        }
    }

    /**
     * When true, cancelling deletes every draft page recorded in stepsCache.
     */
    private var cleanupOnCancel: Boolean = true

    fun pause() {
        cameraOpened.value = false
    }

    override fun onCameraOpened() {
        pictureProcessing.value = false
    }

    override fun onCancelClicked() {
        viewModelScope.launch {
            // removeCachedPages only starts its own deletion coroutine, so Cancel is navigated
            // without waiting for the pages to be removed.
            if (cleanupOnCancel) removeCachedPages()
            navigate(CommonNavigationEvent.Cancel)
        }
    }

    private fun removeCachedPages() {
        val pages = mutableListOf<Page>()
        // Both the snapped page and the saved camera frame of each step result are gathered before
        // any deletion starts.
        for (it in stepsCache.stepResults) {
            it.value.capturedPage?.let { page -> pages.add(page) }
            it.value.videoFramePage?.let { page -> pages.add(page) }
        }
        viewModelScope.launch {
            pages.forEach {
                // Each deletion has its own try, so a failed removal is logged and the remaining
                // pages are still removed.
                try {
                    removeDraftPageUseCase.removeDraftPage(it).collect()
                } catch (e: Exception) {
                    logger.logException(e)
                }
            }
        }
    }

    override fun onLicenseInvalid() {
        viewModelScope.launch {
            navigate(CommonNavigationEvent.InvalidLicense)
        }
    }

    override fun onFlashClicked() {
        flash.value = !flash.value
    }

    /**
     * Sending from a new coroutine keeps the caller from suspending on the actor's channel.
     */
    override fun onNewDetectionResult(detectedFrameData: DetectedFrameData) {
        viewModelScope.launch {
            detectionResultQueue.send(detectedFrameData)
        }
    }

    override fun onErrorDialogClosed() {
        errorProcessing.value = false
    }

    override fun setIgnoreBadAspectRatio(ignoreBadAspectRatio: Boolean) {
        this.ignoreBadAspectRatio.value = ignoreBadAspectRatio
    }

    override fun setWorkflow(workflow: Workflow) {
        this.workflow = workflow
        // A current step is kept when the workflow is set again; otherwise the steps must not be
        // empty, since first() throws on an empty list.
        this.stepsCache.currentStep = stepsCache.currentStep ?: workflow.steps.first()
        viewModelScope.launch {
            currentStep.emit(stepsCache.currentStep!!)
        }
    }

    init {
        // flatMapConcat finishes each inner flow before taking the next accepted frame, so saved
        // results never interleave.
        frameDataFlow
            .flatMapConcat { detectedFrameData ->
                val step = detectedFrameData.workflowStepResult!!.step
                // Capture steps only record the detection here and wait for pageSnapped; other
                // steps first save the live frame as a page on the background dispatcher and
                // attach it to the result.
                val stepFlow = if (step.wantsCapturedPage) {
                    saveDetectionResult(step, detectedFrameData)
                } else {
                    saveCameraFrame(detectedFrameData)
                        .flowOn(dispatchersProvider.background)
                        .flatMapConcat { page ->
                            saveDetectionResult(step, detectedFrameData, page)
                        }
                }
                // A failure in either branch drops the step's partial results and restarts it;
                // catching on the inner flow keeps the outer collection running for later frames.
                stepFlow.catch { t ->
                    restartCurrentStep()
                    logger.logException(t)
                }
            }
            .launchIn(viewModelScope)

        beepFlow.onEach {
            navigate(WorkflowScannerNavigationEvent.PlayBeep)
        }.launchIn(viewModelScope)
    }

    /**
     * Cold flow that records a step's result when collected: it stores the frame geometry, beeps
     * on the step's first result, carries over the pages of an earlier result for the same step
     * and stores the new result. Example: an earlier result with capturedPage A plus a new frame
     * page B gives a stored result with capturedPage A and videoFramePage B.
     */
    private fun saveDetectionResult(
        step: WorkflowStep,
        detectedFrameData: DetectedFrameData,
        page: Page? = null
    ) = flow {
        stepsCache.stepFrameData[step] = StepFrameData(detectedFrameData)
        val prevResult = stepsCache.stepResults[step]

        // Only the first result of a step beeps, since later ones find prevResult set.
        if (prevResult == null && isBeepableStep(step)) beepFlow.emit(Unit)

        // The new result object replaces the old one in the map, so the old pages are moved onto
        // it first.
        prevResult?.let {
            detectedFrameData.workflowStepResult!!.capturedPage = it.capturedPage
            detectedFrameData.workflowStepResult!!.videoFramePage = it.videoFramePage
        }
        stepsCache.stepResults[step] = detectedFrameData.workflowStepResult!!
        page?.let {
            stepsCache.stepResults[step]!!.videoFramePage = it
        }

        // A non-capture step is complete with this result, so the workflow moves on; capture steps
        // advance only after pageSnapped.
        if (!step.wantsCapturedPage) goToNextStepOrShowResult()

        emit(Unit)
    }

    /**
     * True only for non-capture steps of the four listed kinds.
     */
    private fun isBeepableStep(step: WorkflowStep): Boolean =
        !step.wantsCapturedPage && (step is ScanMachineReadableZoneWorkflowStep
                || step is ScanPayFormWorkflowStep
                || step is ScanDisabilityCertificateWorkflowStep
                || step is ScanBarCodeWorkflowStep)

    /**
     * Saves the raw frame as a draft page; a missing rect of interest means the whole frame, 0 to
     * 1 on both axes.
     */
    private fun saveCameraFrame(detectedFrameData: DetectedFrameData): Flow<Page> =
        with(detectedFrameData) {
            // The use case takes the frame's size before its orientation.
            saveCameraFrameUseCase.saveCameraFrame(
                frame,
                frameWidth,
                frameHeight,
                frameOrientation,
                imageScale,
                workflowStepResult!!.step.requiredAspectRatios,
                rectOfInterest ?: RectF(0f, 0f, 1f, 1f),
                documentImageSizeLimit
            )
        }

    /**
     * Document page steps are checked first and need only DetectionResult.OK; other capture steps
     * also need OK, and non-capture steps need their workflowStepValidation to return null. Any
     * other result is dropped, so a barcode step whose validation returns a non-null value is
     * never recorded.
     */
    private suspend fun validateStepResult(detectedFrameData: DetectedFrameData) {
        if (detectedFrameData.workflowStepResult!!.step is ScanDocumentPageWorkflowStep) {
            if (detectedFrameData.detectionResult == DetectionResult.OK) {
                frameDataFlow.emit(detectedFrameData)
            }
        } else if (detectedFrameData.workflowStepResult!!.step.wantsCapturedPage &&
            detectedFrameData.detectionResult == DetectionResult.OK
        ) {
            frameDataFlow.emit(detectedFrameData)
        } else if (!detectedFrameData.workflowStepResult!!.step.wantsCapturedPage &&
            detectedFrameData.workflowStepResult!!.step.workflowStepValidation.invoke(detectedFrameData.workflowStepResult!!) == null
        ) {
            frameDataFlow.emit(detectedFrameData)
        }
    }

    /**
     * Non-capture steps treat the shutter as a skip and advance whether or not they have a result;
     * with no current step the check is not true either, so this also advances.
     */
    override fun pageSnapped(image: ByteArray, captureInfo: CaptureInfo) {
        if (stepsCache.currentStep?.wantsCapturedPage == true) {
            storePageInDraftRepository(image, captureInfo)
        } else {
            goToNextStepOrShowResult()
        }
    }

    private fun storePageInDraftRepository(image: ByteArray, captureInfo: CaptureInfo) {
        saveTakenPictureJob?.cancel()
        saveTakenPictureJob =
            viewModelScope.launch {
                // Cleared after collection, by restartCurrentStep on failure, or by
                // onCameraOpened.
                pictureProcessing.value = true
                saveTakenPictureUseCase.saveTakenPicture(
                    image,
                    captureInfo,
                    imageScale,
                    documentImageSizeLimit = documentImageSizeLimit
                )
                    .flatMapConcat { page -> detectOrSkip(image, captureInfo).map { Pair(page, it) } }
                    .flowOn(dispatchersProvider.background)
                    .catch { t ->
                        restartCurrentStep()
                        logger.logException(t)
                        // The error flag stays up for ERROR_PROCESSING_DELAY_IN_MS, 2000 ms,
                        // unless onErrorDialogClosed clears it sooner.
                        errorProcessing.value = true
                        disableErrorProcessingWithDelay()
                    }
                    .collect { (capturedPage, detectionResultStepResult) ->
                        if (detectionResultStepResult != null) {
                            // A null detection result leaves the step unchanged and records no
                            // page; otherwise the result replaces the step's entry and gets the
                            // snapped page before the workflow advances.
                            stepsCache.stepResults[stepsCache.currentStep!!] = detectionResultStepResult
                            stepsCache.stepResults[stepsCache.currentStep!!]!!.capturedPage = capturedPage
                            goToNextStepOrShowResult()
                        }
                        pictureProcessing.value = false
                    }
            }
    }

    private fun disableErrorProcessingWithDelay() {
        viewModelScope.launch {
            delay( ERROR_PROCESSING_DELAY_IN_MS)
            errorProcessing.value = false
        }
    }

    /**
     * Reads the current step when the inner flow is built on the background dispatcher; a capture
     * step runs detection on the snapped image within the relative finder area, any other step
     * reuses its stored result, which may be null.
     */
    private fun detectOrSkip(
        image: ByteArray,
        captureInfo: CaptureInfo
    ): Flow<WorkflowStepResult?> =
        if (stepsCache.currentStep!!.wantsCapturedPage) {
            workflowDetectionUseCase.detect(
                stepsCache.currentStep!!,
                image,
                captureInfo,
                calculateFinderRectF()
            )
        } else {
            flowOf(stepsCache.currentStepResult())
        }

    /**
     * Suspends until both draft pages of the current step are removed, with removal errors only
     * logged. The pages are read from the cache before its entries are removed, and the same step
     * is emitted again so the view restarts it; a current step must be set.
     */
    private suspend fun restartCurrentStep() {
        pictureProcessing.value = false

        stepsCache.currentStepResult()?.let { stepResult ->
            stepResult.videoFramePage?.let { page ->
                removeDraftPageUseCase.removeDraftPage(page)
                    .catch { e ->
                        logger.logException(e)
                    }.collect()
            }
            stepResult.capturedPage?.let { page ->
                removeDraftPageUseCase.removeDraftPage(page)
                    .catch { e ->
                        logger.logException(e)
                    }.collect()
            }
        }

        stepsCache.stepResults.remove(stepsCache.currentStep!!)
        stepsCache.stepFrameData.remove(stepsCache.currentStep!!)
        currentStep.tryEmit(stepsCache.currentStep!!)
    }

    /**
     * Converts the finder rectangle from frame pixels into fractions of the upright frame, or
     * returns null when the current step has no frame data or finder rect.
     */
    private fun calculateFinderRectF(): RectF? =
        stepsCache.currentStepFrameData()?.finderRect?.let { rect ->
            var width = stepsCache.currentStepFrameData()!!.frameWidth
            var height = stepsCache.currentStepFrameData()!!.frameHeight
            // At 90 or 270 degrees width and height are swapped. Example: a 1920 by 1080 frame at
            // 90 degrees becomes 1080 wide and 1920 high, so a finder left of 108 and top of 960
            // map to 0.1 and 0.5.
            if (stepsCache.currentStepFrameData()!!.frameOrientation % 180 != 0) {
                val buff = height
                height = width
                width = buff
            }
            with(rect) {
                RectF(
                    left / width.toFloat(),
                    top / height.toFloat(),
                    right / width.toFloat(),
                    bottom / height.toFloat()
                )
            }
        }

    /**
     * Moves to the following step and emits it, or finishes after the last step. A null current
     * step has index -1, so it moves to the first step, while with an empty step list -1 equals
     * lastIndex and the workflow finishes.
     */
    private fun goToNextStepOrShowResult() {
        with(stepsCache.currentStep) {
            if (workflow.steps.indexOf(this) != workflow.steps.lastIndex) {
                stepsCache.currentStep = workflow.steps[workflow.steps.indexOf(this) + 1]
                viewModelScope.launch {
                    currentStep.emit(stepsCache.currentStep!!)
                }
            } else {
                finalizePagesAndShowResult()
            }
        }
    }

    /**
     * Pages are gathered in step order, each step's snapped page before its frame page, and steps
     * without a result are skipped.
     */
    private fun finalizePagesAndShowResult() {
        val pages = mutableListOf<Page>()
        workflow.steps
            .mapNotNull { step -> stepsCache.stepResults[step] }
            .forEach { stepResult ->
                stepResult.capturedPage?.let { page -> pages.add(page) }
                stepResult.videoFramePage?.let { page -> pages.add(page) }
            }
        viewModelScope.launch {
            // FinishWorkflow is navigated for each value finalizePages emits; if finalizing fails
            // the error is only logged and nothing is navigated.
            finalizePagesUseCase.finalizePages(pages)
                .catch { e ->
                    logger.logException(e)
                }
                .collect {
                    // The results follow the workflow's step order; steps without one are left out.
                    navigate(
                        WorkflowScannerNavigationEvent.FinishWorkflow(
                            workflow,
                            workflow.steps.mapNotNull { step -> stepsCache.stepResults[step] }
                        )
                    )
                }
        }
    }

    fun setFlashEnabled(flashEnabled: Boolean) {
        flash.value = flashEnabled
    }

    fun setShutterSoundEnabled(enabled: Boolean) {
        shutterSoundEnabled.value = enabled
    }

    /**
     * Applies to picture and frame saves started after this call.
     */
    fun setImageScale(imageScale: Float) {
        this.imageScale = imageScale
    }

    fun setDocumentImageSizeLimit(documentImageSizeLimit: PageStorageProcessor.Configuration.Size) {
        this.documentImageSizeLimit = documentImageSizeLimit
    }

    /**
     * Defaults to the limit of PageStorageProcessor's default configuration and is passed to both
     * picture and frame saves.
     */
    private var documentImageSizeLimit: PageStorageProcessor.Configuration.Size =
        PageStorageProcessor.Configuration.DEFAULT().documentImageSizeLimit

    fun setCleanupOnCancel(cleanupOnCancel: Boolean) {
        this.cleanupOnCancel = cleanupOnCancel
    }

    companion object {
        const val ERROR_PROCESSING_DELAY_IN_MS = 2000L
    }

    /**
     * Replaced by setWorkflow, whose steps drive all step navigation.
     */
    private var workflow: Workflow = Workflow()
    private val stepsCache = WorkflowStepsCache()
    /**
     * Scale passed to both picture and frame saves; 1 unless setImageScale is called.
     */
    private var imageScale: Float = 1f
    private val logger: Logger = LoggerProvider.getLogger()
}

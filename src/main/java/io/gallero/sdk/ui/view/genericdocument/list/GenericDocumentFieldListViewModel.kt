/*
 * Mirrors a scanning session into state flows that a view observes, and passes the view's actions
 * back to the session. The init block starts two collectors: recognition results overwrite the
 * document list, step and confidence, while the readiness signal can only move the step from
 * NOT_READY to INITIAL. Submitting stores every session document in the result repository and
 * navigates with the returned wrappers. Opening and closing the details view pauses and resumes
 * the session and sets the matching flag.
 */
package io.gallero.sdk.ui.view.genericdocument.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sdk.ui.result.ResultWrapper
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.genericdocument.DocumentRecognitionState
import io.gallero.sdk.ui.view.genericdocument.DocumentRecognitionStep
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentNavigationEvent
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentScanningSession
import io.gallero.sdk.util.log.LoggerProvider

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The Generic Document Field List View Model.
 *
 * Will observe scanning session updates and pass scanning and recognition updates to the view.
 *
 * @property scanningSession Instance of the [GenericDocumentScanningSession] that holds state of the scanning session.
 * @property resultRepository Special repository for the scanning result, used to access the result later.
 */
class GenericDocumentFieldListViewModel(
    private val scanningSession: GenericDocumentScanningSession,
    private val resultRepository: ResultRepository<Any>
) : ViewModel(), Router by RouterImpl(), IGenericDocumentFieldListView.ViewModel {

    /**
     * Filled from the values of the latest recognition state's document map, so its order is that
     * map's iteration order.
     */
    override val documents = MutableStateFlow<List<GenericDocument>>(listOf())
    override val scanningStep = MutableStateFlow(DocumentRecognitionStep.NOT_READY)
    override val averageConfidence = MutableStateFlow(0.0)
    override val detailsOpened = MutableStateFlow<Boolean>(false)

    init {
        // An exception from this stream, including one thrown in onEach, is logged and then the
        // flow completes, so later updates from that source no longer reach the view.
        scanningSession.observeDocumentRecognitionResults()
            .onEach { recognitionState -> processRecognitionResult(recognitionState) }
            .catch { e -> LoggerProvider.getLogger().logException(e) }
            .launchIn(viewModelScope)
        scanningSession.observeScanReadyState()
            .onEach { ready -> processScanningState(ready) }
            .catch { e -> LoggerProvider.getLogger().logException(e) }
            .launchIn(viewModelScope)
    }

    private fun processScanningState(ready: Boolean) {
        // A false value, or a step already set by recognition, is left untouched, so readiness
        // never rewinds progress made by a result.
        if (scanningStep.value == DocumentRecognitionStep.NOT_READY && ready) {
            scanningStep.value = DocumentRecognitionStep.INITIAL
        }
    }

    private fun processRecognitionResult(recognitionState: DocumentRecognitionState) {
        averageConfidence.value = recognitionState.averageConfidence
        // Set without checks, replacing whatever step the readiness handler chose.
        scanningStep.value = recognitionState.step
        documents.value = recognitionState.documents.values.toList()
    }

    /**
     * Called when user submit the scanning result.
     */
    override fun submitButtonClick() {
        // Reads the session at click time rather than the documents flow; three documents give
        // three wrappers in the same order.
        val results = scanningSession.getAllDocuments().map { document ->
            @Suppress("UNCHECKED_CAST")
            resultRepository.addResult(document) as ResultWrapper<GenericDocument>
        }
        // Navigation runs in viewModelScope, so it is cancelled if the view model is cleared
        // before it runs.
        viewModelScope.launch {
            navigate(GenericDocumentNavigationEvent.DocumentScanningFinished(results))
        }
    }

    /**
     * Called user clear scanned document and start new scanning.
     */
    override fun clearClick() {
        // The flows here are not reset directly; they change only when the session emits again.
        scanningSession.clear()
    }

    override fun detailsOpened() {
        scanningSession.pushScanningPausedState(true)
        detailsOpened.value = true
    }

    override fun detailsClosed() {
        scanningSession.pushScanningPausedState(false)
        detailsOpened.value = false
    }
}

/*
 * Collects per-frame recognition results for one scanning session and turns them into a published
 * recognition state. Each pushed result is filtered by recognition pack: the first accepted
 * document fixes the session's pack, documents from other packs are then ignored, and each kept
 * document replaces any earlier one of the same type. After every push or clear, updateState
 * recomputes a weighted average confidence and a scanning step and emits them, with a snapshot of
 * the documents, through a state flow. The scan-ready and paused flags are separate state flows
 * that callers set directly.
 */
package io.gallero.sdk.ui.view.genericdocument

import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.genericdocument.entity.GenericDocumentLibrary
import io.gallero.sdk.genericdocument.GenericDocumentRecognitionResult
import io.gallero.sdk.genericdocument.GenericDocumentRecognizer

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class GenericDocumentScanningSession(
    private val genericDocumentRecognizer: GenericDocumentRecognizer,
) {

    /**
     * Null until the first document of a known pack arrives; only clear() resets it, so switching
     * to another kind of document needs a clear first.
     */
    private var currentPack: DocumentRecognitionPack? = null

    // document scan results for the current session merged together
    private val documentsState = mutableMapOf<GenericDocument.Type, GenericDocument>()

    /**
     * Starts at NOT_READY; calculateStep never returns that step, so after the first update it
     * does not come back.
     */
    private val stateSubject = MutableStateFlow(
        DocumentRecognitionState(
            averageConfidence = ZERO_CONFIDENCE_VALUE,
            step = DocumentRecognitionStep.NOT_READY,
            documentState = emptyMap()
        )
    )
    private val scanReady = MutableStateFlow(false)
    private val scanPaused = MutableStateFlow(false)

    /**
     * The returned flow is the state flow itself, so a new collector first receives the latest
     * state.
     */
    fun observeDocumentRecognitionResults(): SharedFlow<DocumentRecognitionState> =
        stateSubject

    fun pushNewDocumentRecognitionResult(result: GenericDocumentRecognitionResult) {
        // A frame with no document still republishes the state, computed from the documents
        // already kept.
        if (result.document == null) {
            updateState()
        } else {
            val type = result.document!!.type

            // Takes the first pack that lists this type; a type that is in no pack is dropped
            // without any update.
            val pack = DocumentRecognitionPacks.packs.find {
                type in it
            }

            if (pack != null) {
                val currentActivePack = currentPack
                // Example: after a front side from pack A, a document from pack B is ignored until
                // clear(), while pack A's back side is added.
                if (currentActivePack == null || pack == currentActivePack) {
                    currentPack = pack
                    GenericDocumentLibrary.wrapperFromGenericDocument(result.document!!)
                    documentsState[type] = result.document!!
                    updateState()
                }
            }
        }
    }

    fun observeScanReadyState(): StateFlow<Boolean> =
        scanReady

    fun observeScanningPausedState(): StateFlow<Boolean> =
        scanPaused

    fun pushScanReadyState(isReady: Boolean) {
        scanReady.value = isReady
    }

    fun pushScanningPausedState(isPaused: Boolean) {
        scanPaused.value = isPaused
    }

    /**
     * Also clears the recognizer, then emits a state with zero confidence and step INITIAL,
     * because no pack is set.
     */
    fun clear() {
        genericDocumentRecognizer.clear()
        documentsState.clear()
        currentPack = null
        updateState()
    }

    fun getAllDocuments(): Set<GenericDocument> =
        documentsState.values.toSet()

    /**
     * The map is copied, so later changes to documentsState do not alter a state that was already
     * emitted.
     */
    private fun updateState() {
        stateSubject.value = DocumentRecognitionState(
            averageConfidence = averageConfidence(),
            step = calculateStep(),
            documentState = documentsState.toMap()
        )
    }

    // a weighted average confidence of all recognized documents
    private fun averageConfidence(): Double =
        if (documentsState.isEmpty()) {
            ZERO_CONFIDENCE_VALUE
        } else {
            // Example: confidences 0.95 and 0.8 with weights 2 and 1 give (1.9 + 0.8) / 3 = 0.9,
            // which is not above the 0.9 cutoff.
            val totalWeight =
                documentsState.values.map {
                    it.confidence * it.confidenceWeight
                }.sum()

            val weightsSum =
                documentsState.values.map {
                    it.confidenceWeight
                }.sum().toDouble()
            // When every weight is zero, the average is reported as 1.0 rather than dividing by
            // zero.
            if (weightsSum == ZERO_CONFIDENCE_VALUE) {
                1.0
            } else {
                totalWeight / weightsSum
            }
        }

    private fun calculateStep(): DocumentRecognitionStep =
        currentPack?.let { pack ->
            when {
                // Once every type of the pack is present, the step is ALL_DONE above the
                // confidence cutoff and otherwise SCANNING_FRONT, for one-sided and two-sided
                // packs alike.
                allSidesScanned(pack) -> {
                    if (isHighAverageConfidence()) {
                        DocumentRecognitionStep.ALL_DONE
                    } else {
                        DocumentRecognitionStep.SCANNING_FRONT
                    }
                }
                else -> when (pack) {
                    is DocumentRecognitionPack.TwoSidedPack -> processTwoSided(pack)
                    is DocumentRecognitionPack.OneSidedPack -> DocumentRecognitionStep.SCANNING_FRONT
                }
            }
        } ?: DocumentRecognitionStep.INITIAL

    private fun allSidesScanned(pack: DocumentRecognitionPack): Boolean =
        documentsState.keys.containsAll(pack.allTypes.map { it.type })

    /**
     * The front is checked first: with only the front kept the step is FRONT_DONE or
     * SCANNING_FRONT, and with only the back kept it is BACK_DONE or SCANNING_BACK, chosen by the
     * average confidence.
     */
    private fun processTwoSided(pack: DocumentRecognitionPack.TwoSidedPack) =
        when {
            (pack.frontType.type in documentsState) -> {
                if (isHighAverageConfidence()) DocumentRecognitionStep.FRONT_DONE
                else DocumentRecognitionStep.SCANNING_FRONT
            }
            (pack.backType.type in documentsState) -> {
                if (isHighAverageConfidence()) DocumentRecognitionStep.BACK_DONE
                else DocumentRecognitionStep.SCANNING_BACK
            }
            else -> DocumentRecognitionStep.INITIAL
        }

    /**
     * The test is strictly greater than 0.9, so an average of exactly 0.9 still counts as not
     * done.
     */
    private fun isHighAverageConfidence() =
        averageConfidence() > HIGH_CONFIDENCE_VALUE

    companion object {
        // confidence values cutoffs to establish if we have done scanning documents
        const val ZERO_CONFIDENCE_VALUE = 0.0
        const val HIGH_CONFIDENCE_VALUE = 0.9
        const val MODERATE_CONFIDENCE_VALUE = 0.5
    }
}

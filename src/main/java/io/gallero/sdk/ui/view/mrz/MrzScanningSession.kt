/*
 * Relays MRZ recognition results from whoever produces them to any number of collectors through
 * one shared flow.
 */
package io.gallero.sdk.ui.view.mrz

import io.gallero.mrzscanner.model.MRZRecognitionResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class MrzScanningSession {

    private val scannedMrzSubject: MutableSharedFlow<MRZRecognitionResult> = MutableSharedFlow()

    fun observeMrzScanningResults(): SharedFlow<MRZRecognitionResult> {
        return scannedMrzSubject
    }

    /**
     * With default settings the flow has no replay or buffer, so emit suspends until current
     * collectors take the result.
     */
    suspend fun pushNewMrzScanningResult(result: MRZRecognitionResult) {
        scannedMrzSubject.emit(result)
    }
}

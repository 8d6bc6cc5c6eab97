package io.gallero.sdk.ui.view.mrz

import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sdk.ui.utils.Event

/**
 * Navigation and business events of MRZ recognition flow
 */
sealed class MrzNavigationEvent: Event {
    /**
     * Carries the recognition result; equality and hashing follow that result.
     */
    data class MrzScanned(val mrzRecognitionResult: MRZRecognitionResult): MrzNavigationEvent()
}

/*
 * Sealed navigation events for the NFC flow: NfcScanned carries a completed passport read, and
 * MrzProcessed carries an MRZ recognition result.
 */
package io.gallero.sdk.ui.view.nfc

import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.nfc.entity.NfcPassportScanningResult

sealed class NfcNavigationEvent : Event {

    data class NfcScanned(
            val nfcPassportData: NfcPassportScanningResult
    ) : NfcNavigationEvent()

    data class MrzProcessed(
            val mrzRecognitionResult: MRZRecognitionResult
    ) : NfcNavigationEvent()
}

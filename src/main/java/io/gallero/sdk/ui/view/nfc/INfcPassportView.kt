/*
 * Defines the contract between an NFC passport view and its model. The model exposes the NFC key,
 * the current scan step and the NFC state as StateFlows, plus back and retry actions.
 */
package io.gallero.sdk.ui.view.nfc

import io.gallero.sdk.nfcscanner.passport.PassportNfcKey
import io.gallero.sdk.ui.view.nfc.interactor.NfcState
import kotlinx.coroutines.flow.StateFlow

interface INfcPassportView {
    fun attachViewModel(viewModel: ViewModel)

    interface ViewModel {
        val nfcKey: StateFlow<PassportNfcKey?>
        val step: StateFlow<NfcScanStep>
        val nfcState: StateFlow<NfcState>
        fun backPressed(): Boolean
        fun retryClicked()
    }

    enum class NfcScanStep {
        MRZ,
        NFC_READY,
        LOADING_DATA,
        AUTH_ERROR,
        ERROR
    }
}

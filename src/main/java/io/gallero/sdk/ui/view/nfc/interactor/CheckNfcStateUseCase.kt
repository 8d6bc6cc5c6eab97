/*
 * Reports the device's NFC status once as a single-value flow: NO_HARDWARE when no adapter exists,
 * otherwise READY or DISABLED by the enabled flag.
 */
package io.gallero.sdk.ui.view.nfc.interactor

import android.content.Context
import android.nfc.NfcAdapter

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

class CheckNfcStateUseCase @Inject constructor(private val context: Context) {

    /**
     * The flow is cold, so the adapter is looked up again on each collection.
     */
    fun checkNfcState(): Flow<NfcState> = flow {
        emit(
            NfcAdapter.getDefaultAdapter(context)?.run {
                if (this.isEnabled) NfcState.READY else NfcState.DISABLED
            } ?: NfcState.NO_HARDWARE
        )
    }.take(1)
}

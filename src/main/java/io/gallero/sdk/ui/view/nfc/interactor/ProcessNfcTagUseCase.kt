/*
 * Reads a passport chip over IsoDep and delivers its data as a one-shot flow. extract connects to
 * the tag, then suspends until the scanner's callback resumes it with data or with an
 * NfcPassportException carrying the scanner's error type.
 */
package io.gallero.sdk.ui.view.nfc.interactor

import android.nfc.Tag
import android.nfc.tech.IsoDep

import io.gallero.nfcscanner.passport.PassportNfcData
import io.gallero.nfcscanner.passport.PassportNfcLoadCallback
import io.gallero.nfcscanner.passport.PassportNfcLoadErrorType
import io.gallero.sdk.nfcscanner.passport.PassportNfcKey
import io.gallero.sdk.nfcscanner.passport.PassportNfcScanner

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class ProcessNfcTagUseCase @Inject constructor(private val passportNfcScanner: PassportNfcScanner) {

    fun extract(tag: Tag, key: PassportNfcKey): Flow<PassportNfcData> = flow {
        val isoDep = IsoDep.get(tag)
        // The isConnected check below turns a connect call that returns without a link into an
        // IO_ERROR failure.
        isoDep.connect()

        if (!isoDep.isConnected) {
            throw NfcPassportException(PassportNfcLoadErrorType.IO_ERROR)
        }
        // Collection stays suspended until one of the two callbacks runs; if neither runs, the
        // flow never emits or completes.
        val deferred = suspendCoroutine<PassportNfcData> { coroutine ->
            passportNfcScanner.extractData(isoDep, key, object : PassportNfcLoadCallback {
                override fun onSuccess(data: PassportNfcData) {
                    // Data missing dg1Data or dg2Data fails with LOAD_GROUPS_FAIL, so collectors
                    // only receive results holding both groups.
                    if (data.dg1Data != null && data.dg2Data != null) {
                        coroutine.resume(data)
                    } else {
                        val exception =
                            NfcPassportException(PassportNfcLoadErrorType.LOAD_GROUPS_FAIL)
                        coroutine.resumeWithException(exception)
                    }
                }

                override fun onError(nfcLoadErrorType: PassportNfcLoadErrorType) {
                    coroutine.resumeWithException(NfcPassportException(nfcLoadErrorType))
                }
            })
        }
        emit(deferred)
    }.take(1)
}

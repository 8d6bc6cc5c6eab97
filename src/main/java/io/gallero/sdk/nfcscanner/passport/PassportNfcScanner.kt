/*
 * When the license check passes, extractData wraps the IsoDep tag for the core passport reader and
 * starts a read with the key's documentCode, birthDate and expiryDate. All further progress and
 * errors go to the callback.
 */
package io.gallero.sdk.nfcscanner.passport

import android.nfc.tech.IsoDep
import io.gallero.nfcscanner.NfcTagInterface
import io.gallero.nfcscanner.passport.PassportNfcLoadCallback
import io.gallero.nfcscanner.passport.PassportNfcLoadErrorType
import io.gallero.nfcscanner.passport.PassportNfcReader
import io.gallero.sap.SdkFeature
import io.gallero.sdk.security.SapSingleton

/**
 * Reads the data groups of an ePassport's chip through a connected IsoDep tag, with the key taken
 * from the passport's MRZ. Without the NFC license feature the callback gets LICENSE_ERROR.
 */
class PassportNfcScanner {

    private val sapManager = SapSingleton.getInstance()

    fun extractData(isoDep: IsoDep, key: PassportNfcKey, callback: PassportNfcLoadCallback) {
        if (!sapManager.checkLicenseStatus(SdkFeature.NFCScanning)) {
            callback.onError(PassportNfcLoadErrorType.LICENSE_ERROR)
            return
        }
        // A new reader and tag wrapper are built for each call, so this class carries no state
        // from one chip to the next.
        PassportNfcReader(NfcTagInterface(isoDep)).read(key.documentCode, key.birthDate, key.expiryDate, callback)
    }
}

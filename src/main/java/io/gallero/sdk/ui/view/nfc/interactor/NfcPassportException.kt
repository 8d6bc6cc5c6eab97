package io.gallero.sdk.ui.view.nfc.interactor

import io.gallero.nfcscanner.passport.PassportNfcLoadErrorType

/**
 * Reading the passport chip failed; the type tells why.
 */
class NfcPassportException(val type: PassportNfcLoadErrorType) : Exception("Passport NFC reading failed: $type")

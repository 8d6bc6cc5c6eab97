/*
 * Four NFC availability states; no fields or behaviour.
 */
package io.gallero.sdk.ui.view.nfc.interactor

/**
 * The device's NFC: not checked yet, on, off, or missing.
 */
enum class NfcState {
    UNKNOWN,
    READY,
    DISABLED,
    NO_HARDWARE
}

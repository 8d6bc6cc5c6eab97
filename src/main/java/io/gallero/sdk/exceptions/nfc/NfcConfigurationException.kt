package io.gallero.sdk.exceptions.nfc

/**
 * The NFC passport screen's configuration cannot be used: its photo save callback class cannot be
 * instantiated.
 */
class NfcConfigurationException(message: String) : RuntimeException(message)

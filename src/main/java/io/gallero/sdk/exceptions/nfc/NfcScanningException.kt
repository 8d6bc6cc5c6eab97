/*
 * Unchecked exception type whose message is optional and defaults to null.
 */
package io.gallero.sdk.exceptions.nfc

class NfcScanningException(message: String? = null) : RuntimeException(message)

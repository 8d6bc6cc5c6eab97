package io.gallero.sdk.exceptions.barcode

/**
 * The batch barcode screen's configuration cannot be used: its formatted data mapper class cannot be
 * instantiated.
 */
class BatchBarcodesConfigurationException(message: String) : RuntimeException(message)

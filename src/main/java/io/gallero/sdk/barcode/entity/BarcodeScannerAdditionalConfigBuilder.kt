/*
 * Lets callers change a BarcodeScannerAdditionalConfig one field at a time without mutating it.
 * Each setter replaces the held value with a copy that differs in one field and returns the
 * builder for chaining. The constructor and build are internal, so outside code gets a builder
 * only through this module, as BarcodeScannerConfigBuilder.modifyAdditionalConfig does.
 */
package io.gallero.sdk.barcode.entity

import java.util.EnumSet

class BarcodeScannerAdditionalConfigBuilder internal constructor(additionalConfig: BarcodeScannerAdditionalConfig) {

    /**
     * Every setter reassigns this field, and it starts as the config passed in, so any field left
     * unset keeps its incoming value.
     */
    private var additionalConfig: BarcodeScannerAdditionalConfig = additionalConfig

    internal fun build(): BarcodeScannerAdditionalConfig = additionalConfig

    fun setGs1DecodingEnabled(gs1DecodingEnabled: Boolean) = apply {
        additionalConfig = additionalConfig.copy(gs1DecodingEnabled = gs1DecodingEnabled)
    }

    fun setLowPowerMode(lowPowerMode: Boolean) = apply {
        additionalConfig = additionalConfig.copy(lowPowerMode = lowPowerMode)
    }

    fun setMaximumTextLength(maximumTextLength: Int) = apply {
        additionalConfig = additionalConfig.copy(maximumTextLength = maximumTextLength)
    }

    fun setMinimum1DQuietZoneSize(minimum1DQuietZoneSize: Int) = apply {
        additionalConfig = additionalConfig.copy(minimum1DQuietZoneSize = minimum1DQuietZoneSize)
    }

    fun setMinimumTextLength(minimumTextLength: Int) = apply {
        additionalConfig = additionalConfig.copy(minimumTextLength = minimumTextLength)
    }

    /**
     * copy stores the caller's set by reference.
     */
    fun setMsiPlesseyChecksumAlgorithms(msiPlesseyChecksumAlgorithms: EnumSet<MSIPlesseyChecksumAlgorithm>) = apply {
        additionalConfig = additionalConfig.copy(msiPlesseyChecksumAlgorithms = msiPlesseyChecksumAlgorithms)
    }

    fun setStripCheckDigits(stripCheckDigits: Boolean) = apply {
        additionalConfig = additionalConfig.copy(stripCheckDigits = stripCheckDigits)
    }
}

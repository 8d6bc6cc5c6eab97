/*
 * Holds the finer scanner settings as an immutable value, where each field defaults to a constant
 * in the companion object, so a no-argument call yields the default set. Changes are made by
 * copying through BarcodeScannerAdditionalConfigBuilder.
 */
package io.gallero.sdk.barcode.entity

import java.util.EnumSet

data class BarcodeScannerAdditionalConfig(
    val minimumTextLength: Int = DEFAULT_MIN_TEXT_LENGTH,
    val maximumTextLength: Int = DEFAULT_MAX_TEXT_LENGTH,
    val minimum1DQuietZoneSize: Int = DEFAULT_MIN_1D_QUIET_ZONE_SIZE,
    val gs1DecodingEnabled: Boolean = DEFAULT_GS1_DECODING_ENABLED,
    val msiPlesseyChecksumAlgorithms: EnumSet<MSIPlesseyChecksumAlgorithm> = DEFAULT_MSI_PLESSEY_CHECKSUM_ALGORITHMS,
    val stripCheckDigits: Boolean = DEFAULT_STRIP_CHECK_DIGITS,
    val lowPowerMode: Boolean = DEFAULT_LOW_POWER_MODE
) {

    companion object {
        const val DEFAULT_MIN_TEXT_LENGTH = 0
        const val DEFAULT_MAX_TEXT_LENGTH = 0
        const val DEFAULT_MIN_1D_QUIET_ZONE_SIZE = 10
        const val DEFAULT_GS1_DECODING_ENABLED = true
        @JvmStatic
        val DEFAULT_MSI_PLESSEY_CHECKSUM_ALGORITHMS: EnumSet<MSIPlesseyChecksumAlgorithm> =
            EnumSet.of(MSIPlesseyChecksumAlgorithm.Mod10)
        const val DEFAULT_STRIP_CHECK_DIGITS = false
        const val DEFAULT_LOW_POWER_MODE = false
    }
}

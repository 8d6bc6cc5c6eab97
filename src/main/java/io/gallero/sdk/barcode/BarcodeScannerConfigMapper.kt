/*
 * Maps the public scanner configuration onto the core engine's model, field by field, with the
 * nested additional settings flattened into top-level constructor arguments.
 */
package io.gallero.sdk.barcode

import io.gallero.sdk.barcode.entity.BarcodeScannerConfig
import io.gallero.sdk.barcode.entity.toCore

fun BarcodeScannerConfig.toCore(): io.gallero.barcodescanner.model.BarcodeScannerConfig =
        io.gallero.barcodescanner.model.BarcodeScannerConfig(
                barcodeFormats = this.barcodeFormats.map { it.toCore() },
                coreEngineMode = this.engineMode.coreEngineMode,
                minimumTextLength = additionalConfig.minimumTextLength,
                maximumTextLength = additionalConfig.maximumTextLength,
                minimum1DQuietZoneSize = additionalConfig.minimum1DQuietZoneSize,
                gs1DecodingEnabled = additionalConfig.gs1DecodingEnabled,
                checkSumOption = additionalConfig.msiPlesseyChecksumAlgorithms.map { it.value }.fold(0) { acc, flag -> acc or flag },
                stripCheckDigits = additionalConfig.stripCheckDigits,
                lowPowerMode = additionalConfig.lowPowerMode,
        )

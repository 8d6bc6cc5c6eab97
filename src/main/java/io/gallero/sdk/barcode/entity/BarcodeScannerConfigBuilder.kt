/*
 * Produces a new BarcodeScannerConfig from a starting one through chained setters, each swapping
 * the held value for a copy with one field changed. modifyAdditionalConfig nests the same pattern:
 * it seeds an additional-config builder with the current value, runs the caller's lambda on it and
 * stores the result.
 */
package io.gallero.sdk.barcode.entity

class BarcodeScannerConfigBuilder internal constructor(config: BarcodeScannerConfig) {

    private var config: BarcodeScannerConfig = config

    internal fun build(): BarcodeScannerConfig = config

    fun modifyAdditionalConfig(builderFunc: BarcodeScannerAdditionalConfigBuilder.() -> Unit) = apply {
        // Seeding from config.additionalConfig keeps every field the lambda does not set, so an
        // empty lambda leaves the additional config as it was.
        val builder = BarcodeScannerAdditionalConfigBuilder(config.additionalConfig).apply(builderFunc)
        setAdditionalConfig(builder.build())
    }

    fun setAcceptedDocumentFormats(acceptedDocumentFormats: List<BarcodeDocumentFormat>) = apply {
        config = config.copy(acceptedDocumentFormats = acceptedDocumentFormats)
    }

    fun setAdditionalConfig(additionalConfig: BarcodeScannerAdditionalConfig) = apply {
        config = config.copy(additionalConfig = additionalConfig)
    }

    fun setBarcodeFormats(barcodeFormats: List<BarcodeFormat>) = apply {
        config = config.copy(barcodeFormats = barcodeFormats)
    }

    fun setEngineMode(engineMode: EngineMode) = apply {
        config = config.copy(engineMode = engineMode)
    }

    fun setSaveCameraPreviewFrame(saveCameraPreviewFrame: Boolean) = apply {
        config = config.copy(saveCameraPreviewFrame = saveCameraPreviewFrame)
    }
}

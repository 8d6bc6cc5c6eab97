/*
 * Maps the core library's metadata keys onto the SDK's BarcodeMetadataKey enum, which has one key.
 */
package io.gallero.sdk.barcode.entity

/**
 * With no else branch, a new core key stops compilation until it gets a mapping.
 */
internal fun io.gallero.barcodescanner.model.BarcodeMetadataKey.toSdk(): BarcodeMetadataKey = when (this) {
    io.gallero.barcodescanner.model.BarcodeMetadataKey.UpcEanExtension -> BarcodeMetadataKey.UpcEanExtension
}

/**
 * Keys of [BarcodeItem.metadata].
 */
enum class BarcodeMetadataKey {
    UpcEanExtension
}

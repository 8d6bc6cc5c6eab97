/*
 * Names the extra values a BarcodeItem carries in its metadata map.
 */
package io.gallero.barcodescanner.model

/**
 * Keys of the additional data decoded with a barcode.
 */
enum class BarcodeMetadataKey {
    UpcEanExtension
}

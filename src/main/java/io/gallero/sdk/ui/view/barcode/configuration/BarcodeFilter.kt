/*
 * Open, so subclasses can override either rule.
 */
package io.gallero.sdk.ui.view.barcode.configuration

import io.gallero.sdk.barcode.entity.BarcodeItem

/**
 * The filter used when none is configured: every barcode is accepted, and a barcode is added only if
 * none with the same text and format was detected before.
 */
open class BarcodeFilter : IBarcodeFilter {

    override fun acceptsBarcode(barcode: BarcodeItem): Boolean = true

    /**
     * Both text and format must match: with text ABC already detected in one format, the same text
     * in another format is still added.
     */
    override fun shouldAdd(barcode: BarcodeItem, alreadyDetectedBarcodes: List<BarcodeItem>): Boolean =
        alreadyDetectedBarcodes.none { it.text == barcode.text && it.barcodeFormat == barcode.barcodeFormat }
}

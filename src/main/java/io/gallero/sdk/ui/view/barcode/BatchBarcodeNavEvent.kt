/*
 * Batch scan navigation events: either a finished scan with its barcode list, or a signal that new
 * barcodes were processed.
 */
package io.gallero.sdk.ui.view.barcode

import io.gallero.sdk.barcode.entity.BarcodeItem
import io.gallero.sdk.ui.utils.Event

sealed class BatchBarcodeNavEvent : Event {
    data class BarcodesScanFinished(val barcodes: List<BarcodeItem>) : BatchBarcodeNavEvent()
    object NewBarcodesProcessed : BatchBarcodeNavEvent()
}

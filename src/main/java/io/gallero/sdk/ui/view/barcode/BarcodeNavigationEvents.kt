/*
 * Two navigation events a barcode screen can emit: a snapping timeout, or a scanned barcode.
 */
package io.gallero.sdk.ui.view.barcode

import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.ui.utils.Event

sealed class BarcodeNavigationEvents : Event {
    object SnappingTimeOut : BarcodeNavigationEvents()
    /**
     * Both file paths default to null.
     */
    data class BarcodeScanned(
        val result: BarcodeScanningResult,
        val barcodeImagePath: String? = null,
        val barcodePreviewFramePath: String? = null
    ) : BarcodeNavigationEvents()
}

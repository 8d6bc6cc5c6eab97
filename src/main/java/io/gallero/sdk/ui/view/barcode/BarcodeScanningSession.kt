/*
 * Relays scanned barcode results to collectors through a shared flow; results pushed while nobody
 * collects are dropped, not replayed.
 */
package io.gallero.sdk.ui.view.barcode

import io.gallero.sdk.barcode.entity.BarcodeScanningResult

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class BarcodeScanningSession {

    /**
     * The unbounded extra buffer lets tryEmit succeed without suspending, even when collectors are
     * slow.
     */
    private val scannedBarcodeSubject =
        MutableSharedFlow<BarcodeScanningResult>(extraBufferCapacity = Int.MAX_VALUE)

    fun observeBarcodeScanningResults(): SharedFlow<BarcodeScanningResult> = scannedBarcodeSubject

    fun pushNewBarcodeScanningResult(barcodeScanningResult: BarcodeScanningResult) {
        scannedBarcodeSubject.tryEmit(barcodeScanningResult)
    }
}

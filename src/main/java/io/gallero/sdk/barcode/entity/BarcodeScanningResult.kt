/*
 * Carries decoded barcode items and their capture time across Android parcels, while the preview
 * bitmap stays in memory only.
 */
package io.gallero.sdk.barcode.entity

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
class BarcodeScanningResult(
    val barcodeItems: List<BarcodeItem>,
    val timestamp: Long = System.currentTimeMillis()
) : Parcelable {
    // Not written to the parcel
    @IgnoredOnParcel
    var previewFrame: Bitmap? = null

    /**
     * Lets callers attach a frame at creation. An instance rebuilt from a parcel uses the primary
     * constructor, so its frame is null.
     */
    constructor(
        barcodeItems: List<BarcodeItem>,
        timestamp: Long = System.currentTimeMillis(),
        previewFrame: Bitmap?
    ) : this(barcodeItems, timestamp) {
        this.previewFrame = previewFrame
    }
}

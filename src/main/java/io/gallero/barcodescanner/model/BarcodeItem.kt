package io.gallero.barcodescanner.model

import android.graphics.Bitmap
import android.graphics.Point

/**
 * One barcode found by the core scanner, with its corner points in image coordinates.
 */
data class BarcodeItem(
    val rawString: String,
    val rawBytes: ByteArray,
    val pointsList: List<Point>,
    val type: BarcodeType,
    val formattedResult: BarCodeFormattedResult?,
    val image: Bitmap?,
    val metadata: Map<BarcodeMetadataKey, String>
)

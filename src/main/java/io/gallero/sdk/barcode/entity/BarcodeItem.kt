package io.gallero.sdk.barcode.entity

import android.graphics.Bitmap
import android.os.Parcelable

import io.gallero.barcodescanner.model.BarCodeFormattedResult

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Different type of data returned when barcode decoded.
 * @property barcodeFormat Scanned barcode format (PDF_417 for example).
 * @property text Scanned barcode text.
 * @property rawBytes Raw scanned barcode bytes.
 * @property [numBits] The number of bits represented by this result.
 *  The convenience constructors set it to [rawBytes] * 8. Deprecated.
 * @property resultPoints The points where the barcode was recognized on the image.
 * @property formattedResult Parsed document data of the barcode, if any.
 * @property formattedData Formatted data of the barcode, if any.
 * @property image The image of the scanned barcode, if set.
 * @property metadata Additional decoded data, like the UPC/EAN extension used by [textWithExtension].
 */
@Parcelize
class BarcodeItem(
    val text: String,
    val rawBytes: ByteArray,
    @Deprecated("Always returns the [rawBytes] * 8 for now")
    val numBits: Int,
    var resultPoints: Array<ResultPoint> = emptyArray(),
    val barcodeFormat: BarcodeFormat,
    val formattedResult: BarCodeFormattedResult? = null,
    val formattedData: BarcodeFormattedData? = null,
    val metadata: Map<BarcodeMetadataKey, String>
) : Parcelable {
    /**
     * image is not a primary-constructor property, so it is set here after the primary constructor
     * runs.
     */
    constructor(
        text: String,
        rawBytes: ByteArray,
        numBits: Int,
        resultPoints: Array<ResultPoint> = emptyArray(),
        barcodeFormat: BarcodeFormat,
        formattedResult: BarCodeFormattedResult? = null,
        formattedData: BarcodeFormattedData? = null,
        image: Bitmap? = null,
        metadata: Map<BarcodeMetadataKey, String>
    ) : this(
        text,
        rawBytes,
        numBits,
        resultPoints,
        barcodeFormat,
        formattedResult,
        formattedData,
        metadata
    ) {
        this.image = image
    }

    /**
     * Derives numBits from rawBytes; for example, 4 bytes give 32.
     */
    @JvmOverloads
    constructor(
        text: String,
        rawBytes: ByteArray,
        resultPoints: Array<ResultPoint>,
        format: BarcodeFormat,
        result: BarCodeFormattedResult? = null,
        data: BarcodeFormattedData? = null,
        bitmap: Bitmap? = null,
        metadata: Map<BarcodeMetadataKey, String>
    ) : this(text, rawBytes, rawBytes.size * 8, resultPoints, format, result, data, bitmap, metadata)

    /**
     * Copies every field except formattedData, which is replaced by data, or null if omitted.
     * image is carried over.
     */
    constructor(item: BarcodeItem, data: BarcodeFormattedData? = null) : this(
        item.text,
        item.rawBytes,
        item.numBits,
        item.resultPoints,
        item.barcodeFormat,
        item.formattedResult,
        data,
        item.image,
        item.metadata
    )

    /**
     * Not written to the parcel, so an item read back from a parcel has a null image.
     */
    @IgnoredOnParcel
    var image: Bitmap? = null


    /**
     * With text "123" and an extension "45" this gives "123 45". Without the key it is just text.
     */
    val textWithExtension: String
        get() {
            val metaKey = BarcodeMetadataKey.UpcEanExtension
            if (metadata.containsKey(metaKey)) {
                return "$text ${metadata[metaKey]}"
            }
            return text
        }

    /**
     * Appends newPoints after the existing points. If the current array is empty, newPoints itself
     * is stored, not a copy.
     */
    fun addResultPoints(newPoints: Array<ResultPoint>) {
        if (resultPoints.isEmpty()) {
            resultPoints = newPoints
        } else if (newPoints.isNotEmpty()) {
            // Every slot is filled by the two copies below before the array is stored.
            @Suppress("UNCHECKED_CAST")
            val allPoints = arrayOfNulls<ResultPoint>(resultPoints.size + newPoints.size) as Array<ResultPoint>
            System.arraycopy(resultPoints, 0, allPoints, 0, resultPoints.size)
            System.arraycopy(newPoints, 0, allPoints, resultPoints.size, newPoints.size)
            resultPoints = allPoints
        }
    }
}

/*
 * Decodes barcodes from NV21 camera frames, RGBA buffers, bitmaps or JPEG bytes. Each entry point
 * turns its input into a ZXing luminance source and passes it to one synchronized decode. That
 * decode builds hints from the current config, turns the image upright, reads every code, maps its
 * points back to input coordinates and filters the codes by text length. setConfig shares decode's
 * lock, so the config can be swapped between decodes.
 */
package io.gallero.barcodescanner

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.Rect
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.GrayscaleLuminanceSource
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ResultMetadataType
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.GenericMultipleBarcodeReader
import io.gallero.barcodescanner.model.BarcodeItem
import io.gallero.barcodescanner.model.BarcodeMetadataKey
import io.gallero.barcodescanner.model.BarcodeScannerConfig
import io.gallero.barcodescanner.model.BarcodeScannerResult
import io.gallero.barcodescanner.model.BarcodeType

/**
 * Finds and decodes the barcodes of an image with ZXing. Formats ZXing lacks (MSI Plessey) are
 * never found. Every found code is also handed to [BarcodeDocumentParser].
 */
class BarcodeScanner(private var config: BarcodeScannerConfig) {

    /**
     * Only LEGACY_FAST changes decoding here, by limiting formats to FAST_FORMATS; LEGACY and
     * NEXT_GEN behave the same.
     */
    enum class CoreEngineMode { LEGACY, LEGACY_FAST, NEXT_GEN }

    private val documentParser = BarcodeDocumentParser()

    /**
     * Shares the instance lock with decode, so one decode reads a single config throughout and a
     * swap waits for it to finish.
     */
    @Synchronized
    fun setConfig(config: BarcodeScannerConfig) {
        this.config = config
    }

    /**
     * Scans the whole frame as the area.
     */
    fun detectAndDecode(nv21: ByteArray, width: Int, height: Int, rotation: Int): BarcodeScannerResult? =
        detectAndDecodeInArea(nv21, Rect(0, 0, width, height), width, height, rotation)

    fun detectAndDecodeInArea(nv21: ByteArray, area: Rect, width: Int, height: Int, rotation: Int): BarcodeScannerResult? {
        // A copy, so intersect leaves the caller's Rect unchanged.
        val clipped = Rect(area)
        // An area that doesn't overlap the frame gives an empty, not-found result rather than
        // null.
        if (!clipped.intersect(0, 0, width, height)) return BarcodeScannerResult(emptyList(), false)
        // Reads only the Y plane of the NV21 bytes, cropped to the clipped area; the points get
        // the crop's left and top added back later.
        val source = PlanarYUVLuminanceSource(nv21, width, height, clipped.left, clipped.top, clipped.width(), clipped.height(), false)
        return decode(GrayscaleLuminanceSource(clipped.width(), clipped.height(), source.matrix), clipped.left, clipped.top, rotation)
    }

    fun detectAndDecodeRgba(rgba: ByteArray, width: Int, height: Int, rotation: Int): BarcodeScannerResult? {
        // Packs 4 bytes per pixel into opaque ARGB and skips the fourth byte; e.g. bytes 12 34 56
        // xx become 0xFF123456. rgba must hold at least width*height*4 bytes.
        val pixels = IntArray(width * height) { i ->
            val p = i * 4
            (0xFF shl 24) or ((rgba[p].toInt() and 0xFF) shl 16) or ((rgba[p + 1].toInt() and 0xFF) shl 8) or (rgba[p + 2].toInt() and 0xFF)
        }
        return decode(RGBLuminanceSource(width, height, pixels), 0, 0, rotation)
    }

    fun detectAndDecodeBitmap(bitmap: Bitmap, rotation: Int): BarcodeScannerResult? {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return decode(RGBLuminanceSource(bitmap.width, bitmap.height, pixels), 0, 0, rotation)
    }

    fun detectAndDecodeJPEG(jpeg: ByteArray, rotation: Int): BarcodeScannerResult? {
        // Undecodable JPEG data is the only case here that returns null.
        val bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size) ?: return null
        return detectAndDecodeBitmap(bitmap, rotation)
    }

    /**
     * The image is first turned clockwise by [rotation] (the camera's angle to upright). ZXing's
     * try-harder pass also tries it turned by 90° (grayscale sources only, hence the NV21 copy), so
     * 1D codes are found at any of the four orientations, 2D codes at any angle; without it only
     * upright 1D codes. Result points are turned back to the image's own coordinates.
     */
    @Synchronized
    private fun decode(image: LuminanceSource, offsetX: Int, offsetY: Int, rotation: Int): BarcodeScannerResult {
        // Drops types that have no ZXing format; e.g. [EAN_13, QR_CODE, MSI_PLESSEY] in
        // LEGACY_FAST leaves [QR_CODE].
        val formats = config.barcodeFormats.mapNotNull { ZXING_FORMATS[it] }
            .filter { config.coreEngineMode != CoreEngineMode.LEGACY_FAST || it in FAST_FORMATS }
        // With no format to look for, decoding is skipped and the result reports not found.
        if (formats.isEmpty()) return BarcodeScannerResult(emptyList(), false)
        val hints = mutableMapOf<DecodeHintType, Any>(DecodeHintType.POSSIBLE_FORMATS to formats)
        // Low power mode skips ZXing's slower try-harder pass.
        if (!config.lowPowerMode) hints[DecodeHintType.TRY_HARDER] = true
        if (config.gs1DecodingEnabled) hints[DecodeHintType.ASSUME_GS1] = true
        var source = image
        // The counter-clockwise turns add up to the clockwise rotation: 90 gives 270/90 % 4 = 3
        // turns, and 0 gives 360/90 % 4 = 0.
        repeat((360 - rotation) / 90 % 4) { source = source.rotateCounterClockwise() }
        val reader = MultiFormatReader().apply { setHints(hints) }
        val results = try {
            // Can report several codes per image; a NotFoundException means none were found and
            // becomes an empty list.
            GenericMultipleBarcodeReader(reader).decodeMultiple(BinaryBitmap(HybridBinarizer(source)), hints)
        } catch (e: NotFoundException) {
            emptyArray()
        }
        // The reverse lookup in ZXING_FORMATS relies on the reader returning only requested
        // formats, all of which are map values. Missing raw bytes fall back to the text's UTF-8
        // bytes.
        val items = results.map { result ->
            val type = ZXING_FORMATS.entries.first { it.value == result.barcodeFormat }.key
            // Drops the trailing check digit; e.g. EAN-13 4006381333931 becomes 400638133393. The
            // length filter and the document parser both see the shortened text.
            val text = if (config.stripCheckDigits && type in CHECK_DIGIT_TYPES) result.text.dropLast(1) else result.text
            val extension = result.resultMetadata?.get(ResultMetadataType.UPC_EAN_EXTENSION) as String?
            BarcodeItem(
                text,
                result.rawBytes ?: text.toByteArray(),
                result.resultPoints.orEmpty().filterNotNull().map {
                    // Undoes the upright turn. For rotation 90 on a 640x480 image, the upright
                    // point (10, 20) maps to (20, 479 - 10 = 469).
                    val (x, y) = when (rotation) {
                        90 -> it.y to image.height - 1 - it.x
                        180 -> image.width - 1 - it.x to image.height - 1 - it.y
                        270 -> image.width - 1 - it.y to it.x
                        else -> it.x to it.y
                    }
                    // Truncates ZXing's float coordinates and adds the crop offset, which gives
                    // frame coordinates.
                    Point(x.toInt() + offsetX, y.toInt() + offsetY)
                },
                type,
                documentParser.parseDocument(text),
                null,
                if (extension != null) mapOf(BarcodeMetadataKey.UpcEanExtension to extension) else emptyMap()
            )
        }.filter {
            // A maximum of 0 means no upper bound. The filter runs after parsing, so dropped codes
            // were still parsed.
            it.rawString.length >= config.minimumTextLength &&
                    (config.maximumTextLength == 0 || it.rawString.length <= config.maximumTextLength)
        }
        // found is true exactly when at least one code passes the filter.
        return BarcodeScannerResult(items, items.isNotEmpty())
    }

    private companion object {
        /**
         * Used in both directions: forward to build the hints, backward to name a found format.
         */
        val ZXING_FORMATS = mapOf(
            BarcodeType.AZTEC to BarcodeFormat.AZTEC,
            BarcodeType.CODABAR to BarcodeFormat.CODABAR,
            BarcodeType.CODE_39 to BarcodeFormat.CODE_39,
            BarcodeType.CODE_93 to BarcodeFormat.CODE_93,
            BarcodeType.CODE_128 to BarcodeFormat.CODE_128,
            BarcodeType.DATA_MATRIX to BarcodeFormat.DATA_MATRIX,
            BarcodeType.EAN_8 to BarcodeFormat.EAN_8,
            BarcodeType.EAN_13 to BarcodeFormat.EAN_13,
            BarcodeType.ITF to BarcodeFormat.ITF,
            BarcodeType.PDF_417 to BarcodeFormat.PDF_417,
            BarcodeType.QR_CODE to BarcodeFormat.QR_CODE,
            BarcodeType.RSS_14 to BarcodeFormat.RSS_14,
            BarcodeType.RSS_EXPANDED to BarcodeFormat.RSS_EXPANDED,
            BarcodeType.UPC_A to BarcodeFormat.UPC_A,
            BarcodeType.UPC_E to BarcodeFormat.UPC_E
        )

        /** The legacy fast mode reads only these. */
        val FAST_FORMATS = setOf(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX)

        /** Symbologies whose text ends with a check digit. */
        val CHECK_DIGIT_TYPES = setOf(BarcodeType.EAN_8, BarcodeType.EAN_13, BarcodeType.UPC_A, BarcodeType.UPC_E)
    }
}

/*
 * Prepares the input as a mutable ARGB_8888 bitmap, parses the operation list with Gson and passes
 * the image through each operation in turn, each result feeding the next. Resize, rotate and crop
 * read every pixel into a row-major int array and sample it into a new bitmap. Filter and tune
 * rewrite that array and write it back into the bitmap they were given. Luminance weights and the
 * Otsu level are shared with GrayImage.
 */
package io.gallero.sdk.core.processor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.gallero.sdk.core.contourdetector.GrayImage
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Runs a JSON list of operations (as io.gallero.sdk.process.ImageProcessor writes them: an
 * operationType name with its fields) on the pixels of an image, in order: RESIZE (maxSize), CROP
 * (polygon, a perspective crop), ROTATE (degrees, clockwise, in quarter turns), FILTER (filterType code) and TUNE
 * (tuneType code, value). Returns null when the image or the list cannot be read. The CPU does all
 * the work, so forceCpu changes nothing.
 */
class ImageProcessor {

    /**
     * Works on a mutable copy, so the caller's bitmap is never written; a failed copy gives null.
     */
    fun processBitmap(image: Bitmap, operations: String, forceCpu: Boolean): Bitmap? =
            image.copy(Bitmap.Config.ARGB_8888, true)?.let { run(it, operations) }

    fun processJpeg(jpeg: ByteArray, operations: String, forceCpu: Boolean): Bitmap? =
            BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size)?.copy(Bitmap.Config.ARGB_8888, true)?.let { run(it, operations) }

    fun processNv21(nv21: ByteArray, width: Int, height: Int, operations: String, forceCpu: Boolean): Bitmap? {
        // NV21 holds width * height luma bytes plus half as many interleaved chroma bytes: 640 x
        // 480 needs 460800. Shorter arrays return null.
        if (nv21.size < width * height * 3 / 2) return null
        return run(nv21ToBitmap(nv21, width, height), operations)
    }

    private fun run(source: Bitmap, operations: String): Bitmap? {
        // Malformed JSON, or a top level that is not an array, ends in null. Errors inside an
        // element, such as a missing field, are not caught here and propagate to the caller.
        val list: JsonArray = try {
            JsonParser.parseString(operations).asJsonArray
        } catch (e: RuntimeException) {
            return null
        }
        var image = source
        for (element in list) {
            val op = element.asJsonObject
            // An unknown or missing operationType makes the whole call return null, dropping the
            // steps already done.
            image = when (op.get("operationType")?.asString) {
                "RESIZE" -> resize(image, op.get("maxSize").asInt)
                "CROP" -> crop(image, op.getAsJsonArray("polygon"))
                "ROTATE" -> rotate(image, op.get("degrees").asInt)
                "FILTER" -> filter(image, op.get("filterType").asInt)
                "TUNE" -> tune(image, op.get("tuneType").asInt, op.get("value").asFloat)
                else -> return null
            }
        }
        return image
    }

    /**
     * Nearest-neighbour shrink so the longer side equals maxSize; it never enlarges, and maxSize
     * <= 0 is a no-op. 4000 x 3000 at 1000 scales by 0.25 to 1000 x 750, output column x reading
     * source column 4x + 2.
     */
    private fun resize(image: Bitmap, maxSize: Int): Bitmap {
        val longSide = max(image.width, image.height)
        if (maxSize <= 0 || longSide <= maxSize) return image
        val scale = maxSize.toFloat() / longSide
        val width = max(1, (image.width * scale).roundToInt())
        val height = max(1, (image.height * scale).roundToInt())
        val px = pixels(image)
        return bitmap(IntArray(width * height) { i ->
            px[min(image.height - 1, ((i / width + 0.5f) / scale).toInt()) * image.width + min(image.width - 1, ((i % width + 0.5f) / scale).toInt())]
        }, width, height)
    }

    // clockwise, in quarter turns
    private fun rotate(image: Bitmap, degrees: Int): Bitmap {
        // Division truncates, so 45 degrees is no turn, and the double modulo wraps negatives: -90
        // gives -1, then 3 clockwise quarters.
        val quarters = ((degrees / 90) % 4 + 4) % 4
        if (quarters == 0) return image
        val w = image.width
        val h = image.height
        val px = pixels(image)
        val width = if (quarters == 2) w else h
        val height = if (quarters == 2) h else w
        return bitmap(IntArray(width * height) { i ->
            val x = i % width
            val y = i / width
            // For one clockwise quarter, output (x, y) takes row h - 1 - x, column y of the
            // source. For three quarters it takes row x, column w - 1 - y.
            when (quarters) {
                1 -> px[(h - 1 - x) * w + y]
                2 -> px[(h - 1 - y) * w + (w - 1 - x)]
                else -> px[x * w + (w - 1 - y)]
            }
        }, width, height)
    }

    // maps the image-relative quadrilateral (top-left, top-right, bottom-right, bottom-left) onto
    // an upright rectangle whose sides are the mean lengths of the opposite edges (a projective map
    // of the unit square onto the quadrilateral, sampled at each output pixel)
    private fun crop(image: Bitmap, polygon: JsonArray?): Bitmap {
        if (polygon == null || polygon.size() != 4) return image
        val x = FloatArray(4)
        val y = FloatArray(4)
        for (i in 0 until 4) {
            val p: JsonObject = polygon[i].asJsonObject
            x[i] = p.get("x").asFloat.coerceIn(0f, 1f) * image.width
            y[i] = p.get("y").asFloat.coerceIn(0f, 1f) * image.height
        }
        fun length(a: Int, b: Int) = hypot(x[a] - x[b], y[a] - y[b])
        // Output size is the mean of the top and bottom edges by the mean of the left and right
        // edges, at least 1 pixel each. Corners (0,0), (100,0), (100,50), (0,50) in pixels give
        // 100 x 50.
        val width = max(1, ((length(0, 1) + length(3, 2)) / 2).roundToInt())
        val height = max(1, ((length(0, 3) + length(1, 2)) / 2).roundToInt())
        // g and h are the perspective terms. For a parallelogram dx3 and dy3 are 0, so both vanish
        // and the map is affine. A zero det, from three collinear corners, also falls back to 0.
        val dx1 = x[1] - x[2]; val dx2 = x[3] - x[2]; val dx3 = x[0] - x[1] + x[2] - x[3]
        val dy1 = y[1] - y[2]; val dy2 = y[3] - y[2]; val dy3 = y[0] - y[1] + y[2] - y[3]
        val det = dx1 * dy2 - dx2 * dy1
        val g = if (det == 0f) 0f else (dx3 * dy2 - dx2 * dy3) / det
        val h = if (det == 0f) 0f else (dx1 * dy3 - dx3 * dy1) / det
        val a = x[1] - x[0] + g * x[1]; val b = x[3] - x[0] + h * x[3]
        val d = y[1] - y[0] + g * y[1]; val e = y[3] - y[0] + h * y[3]
        val px = pixels(image)
        // Each output pixel centre (s, t) maps to ((a s + b t + x0) / z, (d s + e t + y0) / z),
        // truncated and clamped. With the 100 x 50 rectangle above, pixel (10, 20) gives s 0.105,
        // t 0.41 and reads source (10, 20).
        return bitmap(IntArray(width * height) { i ->
            val s = (i % width + 0.5f) / width
            val t = (i / width + 0.5f) / height
            val z = g * s + h * t + 1
            val sx = ((a * s + b * t + x[0]) / z).toInt().coerceIn(0, image.width - 1)
            val sy = ((d * s + e * t + y[0]) / z).toInt().coerceIn(0, image.height - 1)
            px[sy * image.width + sx]
        }, width, height)
    }

    private fun bitmap(px: IntArray, width: Int, height: Int): Bitmap =
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { setPixels(px, 0, width, 0, 0, width, height) }

    private fun pixels(image: Bitmap) = IntArray(image.width * image.height).also {
        image.getPixels(it, 0, image.width, 0, 0, image.width, image.height)
    }

    /**
     * Writes in place when the bitmap is mutable, so filter and tune change the bitmap passed to
     * them; an immutable one is copied first.
     */
    private fun withPixels(image: Bitmap, pixels: IntArray): Bitmap {
        val out = if (image.isMutable) image else image.copy(Bitmap.Config.ARGB_8888, true)
        out.setPixels(pixels, 0, image.width, 0, 0, image.width, image.height)
        return out
    }

    private fun luminance(c: Int) = (299 * Color.red(c) + 587 * Color.green(c) + 114 * Color.blue(c)) / 1000

    private fun gray(v: Int) = Color.rgb(v, v, v)

    /** Filters by code (io.gallero.sdk.process.ImageFilterType). */
    private fun filter(image: Bitmap, code: Int): Bitmap {
        val px = pixels(image)
        when (code) {
            NONE -> return image
            GRAYSCALE, PURE_GRAYSCALE -> for (i in px.indices) px[i] = gray(luminance(px[i]))
            COLOR_ENHANCED -> stretch(px)
            BACKGROUND_CLEAN, COLOR_DOCUMENT -> {
                // what is lighter than the Otsu level becomes white paper, the rest keeps its colour
                val threshold = otsu(px)
                for (i in px.indices) if (luminance(px[i]) > threshold) px[i] = Color.WHITE
            }
            EDGE_HIGHLIGHT -> edges(px, image.width, image.height)
            else -> {
                // every binarization: black and white at the Otsu level
                val threshold = otsu(px)
                // Every code not matched above lands here, unknown ones included, and the result
                // is opaque.
                for (i in px.indices) px[i] = if (luminance(px[i]) > threshold) Color.WHITE else Color.BLACK
            }
        }
        return withPixels(image, px)
    }

    private fun otsu(px: IntArray): Int {
        val hist = IntArray(256)
        for (c in px) hist[luminance(c)]++
        return GrayImage.otsu(hist, px.size)
    }

    // stretches each channel so its 1st and 99th percentiles become 0 and 255
    private fun stretch(px: IntArray) {
        val lows = IntArray(3)
        val highs = IntArray(3)
        for (ch in 0 until 3) {
            val hist = IntArray(256)
            for (c in px) hist[channel(c, ch)]++
            lows[ch] = level(hist, px.size / 100)
            highs[ch] = level(hist, px.size - px.size / 100 - 1)
        }
        for (i in px.indices) {
            val c = px[i]
            px[i] = Color.argb(Color.alpha(c),
                    scaleLevel(Color.red(c), lows[0], highs[0]),
                    scaleLevel(Color.green(c), lows[1], highs[1]),
                    scaleLevel(Color.blue(c), lows[2], highs[2]))
        }
    }

    private fun channel(c: Int, ch: Int) = when (ch) { 0 -> Color.red(c); 1 -> Color.green(c); else -> Color.blue(c) }

    private fun level(hist: IntArray, rank: Int): Int {
        var seen = 0
        for (v in 0..255) {
            seen += hist[v]
            if (seen > rank) return v
        }
        return 255
    }

    /**
     * A flat channel (high <= low) is left as is, avoiding a zero divisor. With low 20 and high
     * 220, 120 maps to 100 * 255 / 200 = 127.
     */
    private fun scaleLevel(v: Int, low: Int, high: Int) =
            if (high <= low) v else ((v - low) * 255 / (high - low)).coerceIn(0, 255)

    // dark lines where the luminance changes (Sobel magnitude), on white
    private fun edges(px: IntArray, w: Int, h: Int) {
        // Luminance is copied first because px is overwritten while later pixels still need their
        // neighbours' original values.
        val lum = IntArray(px.size) { luminance(px[it]) }
        for (y in 0 until h) for (x in 0 until w) {
            // The one-pixel border, where the 3 x 3 kernels would reach outside the image, is set
            // to white.
            if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                px[y * w + x] = Color.WHITE
                continue
            }
            fun l(dx: Int, dy: Int) = lum[(y + dy) * w + x + dx]
            val gx = l(1, -1) + 2 * l(1, 0) + l(1, 1) - l(-1, -1) - 2 * l(-1, 0) - l(-1, 1)
            val gy = l(-1, 1) + 2 * l(0, 1) + l(1, 1) - l(-1, -1) - 2 * l(0, -1) - l(1, -1)
            // Magnitude is approximated as (|gx| + |gy|) / 2, then clamped and inverted. Flat
            // areas give 0 and stay white, while a step from 0 to 255 gives gx 1020 and turns
            // black.
            px[y * w + x] = gray(255 - ((abs(gx) + abs(gy)) / 2).coerceIn(0, 255))
        }
    }

    /** Tunes by code (io.gallero.sdk.process.ImageFilterTuneType); ZERO_BASED values run 0..1. */
    private fun tune(image: Bitmap, code: Int, value: Float): Bitmap {
        // ZERO_BASED values map 0..1 onto -1..1, so 0.5 becomes 0 and 0.75 becomes 0.5; then every
        // value is clamped to -1..1.
        val v = when (code) {
            WHITE_POINT_ZERO_BASED, BLACK_POINT_ZERO_BASED, CONTRAST_ZERO_BASED, COMBINED_SATURATION_ZERO_BASED -> value * 2 - 1
            else -> value
        }.coerceIn(-1f, 1f)
        val px = pixels(image)
        for (i in px.indices) {
            val c = px[i]
            var r = Color.red(c).toFloat()
            var g = Color.green(c).toFloat()
            var b = Color.blue(c).toFloat()
            val l = (0.299f * r + 0.587f * g + 0.114f * b)
            when (code) {
                BRIGHTNESS -> { r += 255 * v; g += 255 * v; b += 255 * v }
                CONTRAST, SPECIAL_CONTRAST, CONTRAST_ZERO_BASED -> {
                    // Contrast scales each channel's distance from 128 by 0..2, so v = -1 turns
                    // every pixel to 128 gray.
                    val k = 1 + v
                    r = 128 + (r - 128) * k; g = 128 + (g - 128) * k; b = 128 + (b - 128) * k
                }
                SATURATION, VIBRANCE, SATURATION_LOWER_BALANCE, SATURATION_UPPER_BALANCE, COMBINED_SATURATION_ZERO_BASED -> {
                    val k = 1 + v
                    r = l + (r - l) * k; g = l + (g - l) * k; b = l + (b - l) * k
                }
                BLACK_POINT, BLACK_POINT_ZERO_BASED, COMBINED_WHITE_BLACK_POINT -> {
                    // raising the black point darkens what lies below it
                    val black = 64 * v
                    // black runs -64..64 and maps itself to 0, while 255 stays 255. At v = 0.5
                    // black is 32, so 32 becomes 0.
                    r = (r - black) * 255 / (255 - black); g = (g - black) * 255 / (255 - black); b = (b - black) * 255 / (255 - black)
                }
                WHITE_POINT, WHITE_POINT_ZERO_BASED -> {
                    val white = 255 - 64 * v
                    r = r * 255 / white; g = g * 255 / white; b = b * 255 / white
                }
                TEMPERATURE -> { r += 30 * v; b -= 30 * v }
                TINT -> { g -= 30 * v }
                // Shadow weights the shift by darkness and highlights by lightness. At v = 1 a
                // black pixel gains 64 under SHADOW and nothing under HIGHLIGHTS.
                SHADOW -> { val k = 64 * v * (1 - l / 255); r += k; g += k; b += k }
                HIGHLIGHTS -> { val k = 64 * v * (l / 255); r += k; g += k; b += k }
            }
            // Rounding and clamping keep channels in 0..255, and alpha is kept. A code matched by
            // no branch leaves the pixels unchanged.
            px[i] = Color.argb(Color.alpha(c), r.roundToInt().coerceIn(0, 255), g.roundToInt().coerceIn(0, 255), b.roundToInt().coerceIn(0, 255))
        }
        return withPixels(image, px)
    }

    private fun nv21ToBitmap(nv21: ByteArray, width: Int, height: Int): Bitmap {
        val px = IntArray(width * height)
        val frameSize = width * height
        for (y in 0 until height) for (x in 0 until width) {
            val luma = (nv21[y * width + x].toInt() and 0xff).toFloat()
            // NV21 stores chroma after the Y plane, one pair per 2 x 2 block, V first then U: row
            // y / 2, column x rounded down to even. Pixel (5, 3) at width 640 reads offset 307200
            // + 640 + 4.
            val uv = frameSize + (y shr 1) * width + (x and 1.inv())
            val v = (nv21[uv].toInt() and 0xff) - 128
            val u = (nv21[uv + 1].toInt() and 0xff) - 128
            px[y * width + x] = Color.rgb(
                    (luma + 1.402f * v).roundToInt().coerceIn(0, 255),
                    (luma - 0.344f * u - 0.714f * v).roundToInt().coerceIn(0, 255),
                    (luma + 1.772f * u).roundToInt().coerceIn(0, 255))
        }
        return bitmap(px, width, height)
    }

    /**
     * Integer codes as carried in filterType and tuneType. A filter code missing here binarizes,
     * and a tune code missing here changes nothing.
     */
    private companion object {
        // filter codes
        const val NONE = 0
        const val COLOR_ENHANCED = 1
        const val GRAYSCALE = 2
        const val COLOR_DOCUMENT = 4
        const val BACKGROUND_CLEAN = 13
        const val EDGE_HIGHLIGHT = 17
        const val PURE_GRAYSCALE = 21

        // tune codes
        const val BRIGHTNESS = 0
        const val CONTRAST = 1
        const val SATURATION_LOWER_BALANCE = 2
        const val SATURATION_UPPER_BALANCE = 3
        const val VIBRANCE = 4
        const val BLACK_POINT = 5
        const val WHITE_POINT = 6
        const val SATURATION = 7
        const val TINT = 8
        const val TEMPERATURE = 9
        const val SHADOW = 10
        const val HIGHLIGHTS = 11
        const val SPECIAL_CONTRAST = 12
        const val WHITE_POINT_ZERO_BASED = 13
        const val BLACK_POINT_ZERO_BASED = 14
        const val CONTRAST_ZERO_BASED = 15
        const val COMBINED_WHITE_BLACK_POINT = 16
        const val COMBINED_SATURATION_ZERO_BASED = 17
    }
}

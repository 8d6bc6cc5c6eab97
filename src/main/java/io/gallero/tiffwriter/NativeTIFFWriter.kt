/*
 * Encodes bitmaps into a TIFF byte array held in memory. Both public entry points check the
 * licence, then encode writes the 8-byte header and one page per image via writePage. Each page
 * appends its strip data and any out-of-line values first and its IFD last, so every offset an
 * entry needs is known when the entry is written. encode then patches the previous next-IFD link,
 * starting with the header's, to point at the new IFD.
 */
package io.gallero.tiffwriter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import io.gallero.sap.SdkFeature
import io.gallero.sdk.core.processor.ImageProcessor
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.tiff.model.TIFFImageWriterUserDefinedFieldType
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Writes a baseline TIFF (little-endian, one page per image, one strip per page): RGB, or bilevel
 * when a binarization filter is set. Baseline TIFF knows no LZW or CCITT coding, so every requested
 * compression other than none is written as PackBits. Returns null when an image cannot be read,
 * and, as the engine does, when the SDK's licence is not valid (TIFFWriter reports that as refused).
 */
class NativeTIFFWriter {

    private fun licensed() = SapSingleton.getInstance().checkLicenseStatusSilently(SdkFeature.NoSdkFeature)

    fun writeTIFFFromFiles(files: List<File>, parameters: NativeTIFFImageWriterParameters): ByteArray? {
        if (!licensed()) return null
        // The return inside map leaves the function at once, so a single file BitmapFactory cannot
        // decode makes the whole result null.
        val images = files.map { BitmapFactory.decodeFile(it.path) ?: return null }
        return encode(images.toTypedArray(), parameters)
    }

    fun writeTIFFFromImages(images: Array<Bitmap>, parameters: NativeTIFFImageWriterParameters): ByteArray? =
            if (licensed()) encode(images, parameters) else null

    /** The encoding behind the licence check. */
    internal fun encode(images: Array<Bitmap>, parameters: NativeTIFFImageWriterParameters): ByteArray? {
        if (images.isEmpty()) return null
        val out = Buffer()
        // II marks little-endian byte order and 42 identifies TIFF. The zero at offset 4 is the
        // first-IFD offset, patched after the first page is written.
        out.bytes('I'.code, 'I'.code).short(42).int(0)
        var nextIfdLink = 4
        for (image in images) {
            val ifd = writePage(out, image, parameters)
            out.patchInt(nextIfdLink, ifd)
            // The next-IFD field sits after the 2-byte count and the 12-byte entries: with no user
            // fields that is ifd + 2 + 12 * 13 = ifd + 158. The last page keeps the 0 that
            // writePage wrote, which ends the chain.
            nextIfdLink = ifd + 2 + 12 * countEntries(parameters)
        }
        return out.toByteArray()
    }

    /**
     * STANDARD_TAGS must match the 13 fixed entries writePage builds, or encode patches the wrong
     * bytes.
     */
    private fun countEntries(p: NativeTIFFImageWriterParameters) = STANDARD_TAGS + p.userDefinedFields.size

    private class Entry(val tag: Int, val type: Int, val count: Int, val value: Int)

    private fun writePage(out: Buffer, source: Bitmap, p: NativeTIFFImageWriterParameters): Int {
        /**
         * A filter other than NONE makes a 1-bit page. The bitmap goes through ImageProcessor with
         * that filter, and if that returns null the original bitmap is thresholded instead.
         */
        val bilevel = p.filterCode != NONE_FILTER
        val image = if (bilevel) {
            ImageProcessor().processBitmap(source, "[{\"operationType\":\"FILTER\",\"filterType\":${p.filterCode}}]", true) ?: source
        } else source
        val w = image.width
        val h = image.height
        val raw = if (bilevel) bilevelRows(image) else rgbRows(image)
        val packBits = p.compression != COMPRESSION_NONE
        /**
         * PackBits codes each row on its own, so it needs the row length: for w = 10 that is (10 +
         * 7) / 8 = 2 bytes bilevel, or 30 bytes RGB.
         */
        val data = if (packBits) packBits(raw, if (bilevel) (w + 7) / 8 else w * 3) else raw

        val stripOffset = out.size
        out.bytes(*data)
        out.align()
        var bitsPerSample = 1
        /**
         * Three 8-bit BitsPerSample values need six bytes, more than an entry holds. For RGB they
         * are written here and the entry stores their offset; a bilevel page stores 1 inline.
         */
        if (!bilevel) {
            bitsPerSample = out.size
            out.short(8).short(8).short(8)
        }
        val resolution = out.size
        /**
         * One RATIONAL, dpi/1, serves both X and Y resolution; ResolutionUnit 2 below means
         * inches.
         */
        out.int(p.dpi).int(1)
        val entries = mutableListOf(
                Entry(254, LONG, 1, 0),
                Entry(256, LONG, 1, w),
                Entry(257, LONG, 1, h),
                Entry(258, SHORT, if (bilevel) 1 else 3, bitsPerSample),
                Entry(259, SHORT, 1, if (packBits) COMPRESSION_PACKBITS else COMPRESSION_NONE),
                Entry(262, SHORT, 1, if (bilevel) 1 else 2),
                Entry(273, LONG, 1, stripOffset),
                Entry(277, SHORT, 1, if (bilevel) 1 else 3),
                Entry(278, LONG, 1, h),
                Entry(279, LONG, 1, data.size),
                Entry(282, RATIONAL, 1, resolution),
                Entry(283, RATIONAL, 1, resolution),
                Entry(296, SHORT, 1, 2)
        )
        for (field in p.userDefinedFields) {
            entries += when (field.fieldType) {
                TIFFImageWriterUserDefinedFieldType.NumericInteger -> Entry(field.fieldTag, SLONG, 1, field.intValue ?: 0)
                TIFFImageWriterUserDefinedFieldType.NumericDouble -> {
                    val offset = out.size
                    out.long(java.lang.Double.doubleToLongBits(field.doubleValue ?: 0.0))
                    Entry(field.fieldTag, DOUBLE, 1, offset)
                }
                else -> {
                    // ASCII text carries a trailing 0 byte that the count includes, so 2
                    // characters give count 3.
                    val text = (field.stringValue ?: "").toByteArray(Charsets.US_ASCII) + 0
                    val offset = out.size
                    out.bytes(*text)
                    out.align()
                    // Up to four bytes, terminator included, go in the value field itself; longer
                    // text is referenced by its offset.
                    if (text.size <= 4) Entry(field.fieldTag, ASCII, text.size, littleEndian(text)) else Entry(field.fieldTag, ASCII, text.size, offset)
                }
            }
        }
        /**
         * TIFF requires entries in ascending tag order. sortBy is stable, so fields with equal
         * tags keep their order.
         */
        entries.sortBy { it.tag }
        val ifd = out.size
        out.short(entries.size)
        for (e in entries) {
            out.short(e.tag).short(e.type).int(e.count)
            // a single SHORT sits in the first two bytes of the value field
            if (e.type == SHORT && e.count == 1) out.short(e.value).short(0) else out.int(e.value)
        }
        out.int(0)
        return ifd
    }

    private fun littleEndian(b: ByteArray): Int {
        var v = 0
        // Packs the bytes low first: [1, 2, 0] gives 0x0201, which int then writes back as 01 02
        // 00 00.
        for (i in b.indices.reversed()) v = (v shl 8) or (b[i].toInt() and 0xff)
        return v
    }

    private fun rgbRows(image: Bitmap): ByteArray {
        val px = IntArray(image.width * image.height)
        image.getPixels(px, 0, image.width, 0, 0, image.width, image.height)
        val out = ByteArray(px.size * 3)
        for (i in px.indices) {
            out[3 * i] = Color.red(px[i]).toByte()
            out[3 * i + 1] = Color.green(px[i]).toByte()
            out[3 * i + 2] = Color.blue(px[i]).toByte()
        }
        return out
    }

    // one bit a pixel, rows padded to whole bytes, 1 = white (BlackIsZero)
    private fun bilevelRows(image: Bitmap): ByteArray {
        val w = image.width
        val rowBytes = (w + 7) / 8
        val out = ByteArray(rowBytes * image.height)
        val row = IntArray(w)
        for (y in 0 until image.height) {
            image.getPixels(row, 0, w, 0, y, w, 1)
            for (x in 0 until w) {
                // Only red is tested: red 128 or more sets the pixel's bit. For example, x = 10 in
                // row y ORs 0x20 into byte y * rowBytes + 1.
                if (Color.red(row[x]) >= 128) {
                    val i = y * rowBytes + x / 8
                    out[i] = (out[i].toInt() or (0x80 shr (x % 8))).toByte()
                }
            }
        }
        return out
    }

    // PackBits, row by row: runs of 2..128 equal bytes, literals of up to 128 bytes
    private fun packBits(raw: ByteArray, rowBytes: Int): ByteArray {
        val out = ByteArrayOutputStream()
        var rowStart = 0
        while (rowStart < raw.size) {
            val end = rowStart + rowBytes
            var i = rowStart
            while (i < end) {
                var run = 1
                while (i + run < end && run < 128 && raw[i + run] == raw[i]) run++
                if (run >= 2) {
                    // The run header 1 - run is negative, -127 for 128 bytes; write keeps only its
                    // low 8 bits.
                    out.write(1 - run)
                    out.write(raw[i].toInt())
                    i += run
                } else {
                    var lit = 1
                    // A literal ends before the next pair of equal bytes so that pair can start a
                    // run; its header lit - 1 is 0..127.
                    while (i + lit < end && lit < 128 && !(i + lit + 1 < end && raw[i + lit] == raw[i + lit + 1])) lit++
                    out.write(lit - 1)
                    out.write(raw, i, lit)
                    i += lit
                }
            }
            rowStart = end
        }
        return out.toByteArray()
    }

    /** A little-endian byte buffer that can patch what it wrote. */
    private class Buffer {
        private var data = ByteArray(1024)
        var size = 0
            private set

        private fun ensure(n: Int) {
            if (size + n > data.size) data = data.copyOf(maxOf(data.size * 2, size + n))
        }

        fun bytes(vararg b: Int) = apply { ensure(b.size); b.forEach { data[size++] = it.toByte() } }
        fun bytes(vararg b: Byte) = apply { ensure(b.size); System.arraycopy(b, 0, data, size, b.size); size += b.size }
        fun short(v: Int) = bytes(v and 0xff, (v shr 8) and 0xff)
        /**
         * Little-endian throughout, low half first, matching the II header.
         */
        fun int(v: Int) = short(v and 0xffff).short((v ushr 16) and 0xffff)
        fun long(v: Long) = int((v and 0xffffffffL).toInt()).int((v ushr 32).toInt())
        fun align() = apply { if (size % 2 != 0) bytes(0) }
        fun patchInt(at: Int, v: Int) {
            // Overwrites bytes already written without growing the buffer, so at + 3 must be below
            // size.
            for (k in 0 until 4) data[at + k] = (v ushr (8 * k)).toByte()
        }
        fun toByteArray(): ByteArray = data.copyOf(size)
    }

    private companion object {
        const val NONE_FILTER = 0
        const val COMPRESSION_NONE = 1
        const val COMPRESSION_PACKBITS = 32773
        const val STANDARD_TAGS = 13
        const val ASCII = 2
        const val SHORT = 3
        const val LONG = 4
        const val RATIONAL = 5
        const val SLONG = 9
        const val DOUBLE = 12
    }
}

/*
 * Samples a bitmap, or the Y plane of an NV21 frame, into a small 0..255 luminance array. It then
 * derives levels from the histogram and finds the 4-connected pixels brighter than the Otsu level.
 * lightRegions takes that level over the whole image and flood-fills from each unvisited bright
 * pixel in the requested rectangle. For each region it keeps the size and the extreme pixels along
 * both diagonals, as relative corners.
 */
package io.gallero.sdk.core.contourdetector

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import kotlin.math.ceil
import kotlin.math.max

/**
 * A luminance image sampled down to at most MAX_SIDE pixels a side, and the light regions in it:
 * the plain pixel work behind the contour and multiple objects detectors.
 */
internal class GrayImage(val width: Int, val height: Int, val lum: IntArray) {

    /**
     * A 4-connected light region: its pixel count and its outer corners in image-relative
     * coordinates, ordered top-left, top-right, bottom-right, bottom-left.
     */
    class Region(val count: Int, val corners: List<PointF>)

    /** The 99th percentile of the luminance. */
    fun brightLevel(): Int = percentile(0.99)

    /**
     * Returns the first level whose cumulative count exceeds lum.size * p, truncated. With 1000
     * pixels and p = 0.99 that is the level of the 991st darkest pixel, and an empty image yields
     * 255.
     */
    private fun percentile(p: Double): Int {
        val hist = histogram()
        var seen = 0
        val limit = (lum.size * p).toInt()
        for (v in 0..255) {
            seen += hist[v]
            if (seen > limit) return v
        }
        return 255
    }

    /**
     * Indexes by the raw value, so every entry of lum must lie in 0..255; both factory methods
     * only produce values in that range.
     */
    private fun histogram(): IntArray {
        val hist = IntArray(256)
        for (v in lum) hist[v]++
        return hist
    }

    /** Otsu's threshold: the level that best splits the histogram into two classes. */
    fun otsuThreshold(): Int = otsu(histogram(), lum.size)

    /**
     * The light regions (above the Otsu threshold) inside the rect of interest, largest first.
     */
    fun lightRegions(rectOfInterest: RectF): List<Region> {
        val threshold = otsuThreshold()
        // A flat image gets threshold 0 from otsu, so a single nonzero level would all count as
        // light and form one region. This returns none instead, as it also does for an empty
        // image.
        if (lum.all { it > threshold }) return emptyList() // one level, no contrast: nothing stands out
        // Relative bounds: left and top truncate, right and bottom round up, and all are clamped.
        // So width 400 with left 0.1 and right 0.501 scans columns 40 through 200.
        val x0 = (rectOfInterest.left * width).toInt().coerceIn(0, width)
        val x1 = ceil(rectOfInterest.right * width).toInt().coerceIn(0, width)
        val y0 = (rectOfInterest.top * height).toInt().coerceIn(0, height)
        val y1 = ceil(rectOfInterest.bottom * height).toInt().coerceIn(0, height)
        // Both arrays are shared by all regions of this call: seen keeps a pixel in one region
        // only, and the queue restarts at 0 for each region.
        val seen = BooleanArray(lum.size)
        val queue = IntArray(lum.size)
        val regions = ArrayList<Region>()
        for (y in y0 until y1) for (x in x0 until x1) {
            val start = y * width + x
            if (seen[start] || lum[start] <= threshold) continue
            // breadth-first fill, tracking the pixels farthest along both diagonals
            var head = 0
            var tail = 0
            queue[tail++] = start
            seen[start] = true
            var tl = start; var tr = start; var br = start; var bl = start
            while (head < tail) {
                val i = queue[head++]
                val px = i % width
                val py = i / width
                // Top-left has the least x + y, bottom-right the most, top-right the most x - y
                // and bottom-left the least. The tests are strict, so on a tie the pixel dequeued
                // first keeps the corner.
                if (px + py < tl % width + tl / width) tl = i
                if (px + py > br % width + br / width) br = i
                if (px - py > tr % width - tr / width) tr = i
                if (px - py < bl % width - bl / width) bl = i
                // Growth stops at the scanned rectangle, so a region crossing its edge is cut
                // there and counted only inside.
                if (px > x0) tail = visit(i - 1, threshold, seen, queue, tail)
                if (px < x1 - 1) tail = visit(i + 1, threshold, seen, queue, tail)
                if (py > y0) tail = visit(i - width, threshold, seen, queue, tail)
                if (py < y1 - 1) tail = visit(i + width, threshold, seen, queue, tail)
            }
            regions += Region(tail, listOf(
                    corner(tl, 0, 0), corner(tr, 1, 0), corner(br, 1, 1), corner(bl, 0, 1)))
        }
        regions.sortByDescending { it.count }
        return regions
    }

    /**
     * Marks a pixel seen as it is enqueued, so none enters the queue twice; returns the new tail.
     */
    private fun visit(i: Int, threshold: Int, seen: BooleanArray, queue: IntArray, tail: Int): Int {
        if (seen[i] || lum[i] <= threshold) return tail
        seen[i] = true
        queue[tail] = i
        return tail + 1
    }

    // the outer corner of pixel i: dx, dy pick its right and bottom edges
    private fun corner(i: Int, dx: Int, dy: Int) =
            PointF((i % width + dx).toFloat() / width, (i / width + dy).toFloat() / height)

    companion object {
        private const val MAX_SIDE = 400

        // Otsu over any 256-bin histogram whose sum is total; a level's own bin falls in the dark
        // class. Ties keep the lowest level, so 50 pixels at 50 and 50 at 200 give 50. Fewer than
        // two occupied levels give 0.
        fun otsu(hist: IntArray, total: Int): Int {
            var sum = 0.0
            for (v in 0..255) sum += v.toDouble() * hist[v]
            var sumB = 0.0
            var weightB = 0
            var best = 0.0
            var threshold = 0
            for (v in 0..255) {
                weightB += hist[v]
                if (weightB == 0) continue
                val weightF = total - weightB
                if (weightF == 0) break
                sumB += v.toDouble() * hist[v]
                val meanB = sumB / weightB
                val meanF = (sum - sumB) / weightF
                val between = weightB.toDouble() * weightF * (meanB - meanF) * (meanB - meanF)
                if (between > best) {
                    best = between
                    threshold = v
                }
            }
            return threshold
        }

        // Ceiling of the longer side over MAX_SIDE, at least 1: 4000 x 3000 gives 10, so the image
        // becomes 400 x 300.
        private fun step(width: Int, height: Int) = max(1, ceil(max(width, height).toDouble() / MAX_SIDE).toInt())

        fun fromBitmap(bitmap: Bitmap): GrayImage {
            val step = step(bitmap.width, bitmap.height)
            val w = bitmap.width / step
            val h = bitmap.height / step
            val row = IntArray(bitmap.width)
            val lum = IntArray(w * h)
            for (y in 0 until h) {
                bitmap.getPixels(row, 0, bitmap.width, 0, y * step, bitmap.width, 1)
                for (x in 0 until w) {
                    val c = row[x * step]
                    // Weights total 1000, so the value stays in 0..255; alpha is ignored.
                    lum[y * w + x] = (299 * Color.red(c) + 587 * Color.green(c) + 114 * Color.blue(c)) / 1000
                }
            }
            return GrayImage(w, h, lum)
        }

        /** The Y plane of an NV21 frame is its luminance. */
        fun fromNv21(nv21: ByteArray, width: Int, height: Int): GrayImage {
            val step = step(width, height)
            val w = width / step
            val h = height / step
            val lum = IntArray(w * h)
            for (y in 0 until h) for (x in 0 until w) {
                lum[y * w + x] = nv21[y * step * width + x * step].toInt() and 0xff
            }
            return GrayImage(w, h, lum)
        }
    }
}

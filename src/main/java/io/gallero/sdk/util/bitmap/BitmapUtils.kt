package io.gallero.sdk.util.bitmap

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.roundToInt
import org.apache.commons.io.IOUtils
import org.apache.commons.lang.StringUtils

/**
 * Every helper here that takes a bitmap argument leaves it unmodified and returns either a new
 * bitmap or a value read from it.
 */
object BitmapUtils {

    /**
     * Calculates the sampleSize to use for loading a scaled down version of an image.
     *
     *
     * This does not load the image to check the dimensions, only checks the image bounds (faster and
     * uses less memory).
     *
     * @param options The options holding the decoded image bounds.
     * @param reqWidth The desired min-width in pixels.
     * @param reqHeight The desired min-height in pixels.
     * @return The optimal sampleSize to load the image into memory but still be larger than
     * reqWidth and reqHeight, or 1 if the size is smaller than the requested sizes.
     */
    @JvmStatic
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int =
        computeSampleSize(reqWidth, reqHeight, options.outWidth, options.outHeight)

    /**
     * Saves a given bitmap instance into the given destination file with the given quality.
     *
     * @param bitmap the bitmap which should be saved
     * @param format the CompressFormat passed to the bitmap compression
     * @param quality the quality which should be used for jpg compression
     * @param file the destination file.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun compress(bitmap: Bitmap, format: Bitmap.CompressFormat?, quality: Int, file: File?) {
        var output: FileOutputStream? = null
        try {
            output = FileOutputStream(file)
            // The stream is closed even if compress throws, and any error from closing is
            // swallowed.
            bitmap.compress(format, quality, output)
        } finally {
            IOUtils.closeQuietly(output)
        }
    }

    @JvmStatic
    fun createPreview(resources: Resources?, resId: Int, reqWidth: Int, reqHeight: Int): Bitmap? {
        // Non-positive resource ids return null without touching the resources.
        if (resId <= 0) {
            return null
        }

        // First decode with inJustDecodeBounds=true to check dimensions
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(resources, resId, options)

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeResource(resources, resId, options)
    }

    @JvmStatic
    fun scaleIfNeeded(image: Bitmap, reqWidth: Int, reqHeight: Int): Bitmap {
        var result = image
        // Only shrinks, never enlarges, and keeps the aspect ratio. Example: 2000x1000 with reqWidth=500 and reqHeight=500 gives ratio 0.25, so
        // 500x250. If no scaling is needed, the same instance is returned.
        if (reqHeight < image.height || reqWidth < image.width) {
            // scale
            val widthRatio = reqWidth.toFloat() / image.width
            val heightRatio = reqHeight.toFloat() / image.height
            val ratio = Math.min(widthRatio, heightRatio)
            result = Bitmap.createScaledBitmap(
                image, (image.width * ratio).roundToInt(),
                (image.height * ratio).roundToInt(), false
            )
        }
        return result
    }

    @JvmStatic
    fun createPreview(bs: ByteArray?, reqWidth: Int, reqHeight: Int): Bitmap? {
        if (bs == null) {
            return null
        }

        // First decode with inJustDecodeBounds=true to check dimensions
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeByteArray(bs, 0, bs.size, options)

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeByteArray(bs, 0, bs.size, options)
    }

    @JvmStatic
    fun createPreview(bitmap: Bitmap?, reqWidth: Int, reqHeight: Int): Bitmap? {
        if (bitmap == null) {
            return null
        }
        // The sample size is at least 1, so the integer division never enlarges the bitmap.
        val sampleSize = computeSampleSize(reqWidth, reqHeight, bitmap.width, bitmap.height)

        return Bitmap.createScaledBitmap(
            bitmap, bitmap.width / sampleSize,
            bitmap.height / sampleSize, false
        )
    }

    @JvmStatic
    fun decodeQuietly(path: String?, options: BitmapFactory.Options?): Bitmap? {
        // Null or empty paths, and paths that are not regular files, give null without calling the
        // decoder.
        return if (StringUtils.isEmpty(path)) {
            null
        } else {
            val f = File(path!!)
            if (f.exists() && f.isFile) BitmapFactory.decodeFile(path, options) else null
        }
    }

    @JvmStatic
    fun drawableToBitmap(drawable: Drawable): Bitmap? {
        // does copying always
        if (drawable is BitmapDrawable) {
            if (drawable.bitmap != null) {
                // A mutable ARGB_8888 copy lets the caller draw on the result without changing the
                // drawable's own bitmap.
                return drawable.bitmap.copy(Bitmap.Config.ARGB_8888, true)
            }
        }
        val bitmap = if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
            Bitmap.createBitmap(
                drawable.intrinsicWidth, drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
        } else {
            // Single color bitmap will be created of 1x1 pixel
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }
        val canvas = Canvas(bitmap)
        // The bounds must match the canvas so the drawable fills the whole bitmap.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    @JvmStatic
    fun getBitmapBounds(path: String?): Rect {
        val boundingBox = Rect()
        val tmpOptions = BitmapFactory.Options()
        tmpOptions.inJustDecodeBounds = true
        // Only the header is read. If decoding fails, outWidth and outHeight are -1, and the rect
        // gets those values.
        BitmapFactory.decodeFile(path, tmpOptions)
        // This is Rect.set(0, 0, outWidth, outHeight).
        boundingBox[0, 0, tmpOptions.outWidth] = tmpOptions.outHeight
        return boundingBox
    }

    @JvmStatic
    fun getContentBounds(bitmap: Bitmap?): Rect {
        if (bitmap == null) {
            throw NullPointerException("Bitmap is null")
        }
        var x: Int
        var y: Int
        var minX = bitmap.width
        var minY = bitmap.height
        var maxX = 0
        var maxY = 0
        y = 0
        while (y < bitmap.height) {
            x = 0
            while (x < bitmap.width) {
                val px = bitmap.getPixel(x, y)
                // Only pixels that are exactly 0 count as empty, so a pixel with alpha 0 but
                // nonzero color still counts as content. This reads every pixel, which costs
                // width*height getPixel calls.
                if (px != Color.TRANSPARENT) {
                    if (x < minX) {
                        minX = x
                    }
                    if (y < minY) {
                        minY = y
                    }
                    if (x > maxX) {
                        maxX = x
                    }
                    if (y > maxY) {
                        maxY = y
                    }
                }
                x++
            }
            y++
        }
        // Right and bottom hold the coordinates of the last content pixel. A fully transparent
        // bitmap gives Rect(width, height, 0, 0).
        val rect = Rect(minX, minY, maxX, maxY)
        return rect
    }

    @JvmStatic
    fun isBitmapValid(bitmap: Bitmap?): Boolean =
        bitmap != null && !bitmap.isRecycled

    @JvmStatic
    private fun computeSampleSize(reqWidth: Int, reqHeight: Int, width: Int, height: Int): Int {
        // Raw height and width of image
        var width = width
        var height = height
        var inSampleSize = 1

        // The sides are compared crosswise below, so they are swapped when the image
        // and the requested size share the same orientation.
        if (width > height == reqWidth > reqHeight) {
            val temp = width
            width = height
            height = temp
        }
        // Example: a 4000x3000 image with a request of 800x600 is swapped to 3000x4000. The halves
        // are 1500 and 2000. With sample size 2 they become 750>600 and 1000>800, which passes.
        // With 4 they become 375, which fails, so the result is 4.
        if (width > reqHeight || height > reqWidth) {
            val halfWidth = width / 2
            val halfHeight = height / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfWidth / inSampleSize > reqHeight && halfHeight / inSampleSize > reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }
}

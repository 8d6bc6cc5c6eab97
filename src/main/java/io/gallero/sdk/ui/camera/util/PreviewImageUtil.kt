/*
 * Converts camera frames into bitmaps: convertYUV420toNV21 packs an ImageProxy's three YUV_420_888
 * planes into one NV21 array limited to the crop rectangle, and convertNV21ToBitmap round-trips
 * such an array through JPEG into a Bitmap, optionally rotated. Chaining them needs the crop's
 * width and height passed to the second call.
 */
package io.gallero.sdk.ui.camera.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import androidx.camera.core.ImageProxy
import java.io.ByteArrayOutputStream

object PreviewImageUtil {

    /**
     * Converts a NV21 image byte array to a bitmap.
     *
     * @param nv21Image       NV21 image byte array
     * @param width           Buffer image width
     * @param height          Buffer image height
     * @param rotationDegrees Rotation applied to the resulting bitmap
     * @return bitmap of the NV21 image
     */
    @JvmStatic
    fun convertNV21ToBitmap(nv21Image: ByteArray, width: Int, height: Int, rotationDegrees: Int = 0): Bitmap {
        // BitmapFactory cannot decode NV21, so the frame is compressed to JPEG here and decoded
        // back; use closes the stream on both returns.
        ByteArrayOutputStream().use { out ->
            val yuvImage = YuvImage(nv21Image, ImageFormat.NV21, width, height, null)
            val previewScaleQuality = 100
            yuvImage.compressToJpeg(Rect(0, 0, width, height), previewScaleQuality, out)
            val imageBytes = out.toByteArray()
            val bitmapImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
            if (rotationDegrees != 0) {
                return Matrix().run {
                    postRotate(rotationDegrees.toFloat())
                    // The whole source is rotated, so 90 or 270 degrees yields a height-by-width
                    // bitmap.
                    Bitmap.createBitmap(bitmapImage, 0, 0, width, height, this, false)
                }
            }
            return bitmapImage
        }
    }

    /**
     * Converts a YUV_420_888 image to NV21 format.
     *
     * @param image YUV_420_888 image
     * @return NV21 image byte array
     */
    @JvmStatic
    fun convertYUV420toNV21(image: ImageProxy): ByteArray {
        val crop = image.cropRect
        val format = image.format
        val width = crop.width()
        val height = crop.height()
        val planes = image.planes
        // YUV_420_888 has 12 bits per pixel: a 4x2 crop gives 12 bytes, with luma in 0..7 and
        // chroma in 8..11.
        val data = ByteArray(width * height * ImageFormat.getBitsPerPixel(format) / 8)
        val rowData = ByteArray(planes[0].rowStride)
        var channelOffset = 0
        var outputStride = 1
        for (i in planes.indices) {
            when (i) {
                0 -> {
                    channelOffset = 0
                    outputStride = 1
                }
                1 -> {
                    // NV21 stores V,U pairs after luma, so U goes to the odd slots (9 and 11
                    // above) and V to the even ones (8 and 10).
                    channelOffset = width * height + 1
                    outputStride = 2
                }
                2 -> {
                    channelOffset = width * height
                    outputStride = 2
                }
            }
            val buffer = planes[i].buffer
            val rowStride = planes[i].rowStride
            val pixelStride = planes[i].pixelStride
            // Chroma planes are half size both ways, so their sizes and crop origin are halved.
            val shift = if (i == 0) 0 else 1
            val w = width shr shift
            val h = height shr shift
            buffer.position(rowStride * (crop.top shr shift) + pixelStride * (crop.left shr shift))
            for (row in 0 until h) {
                val sizeMax: Int
                if (pixelStride == 1 && outputStride == 1) {
                    buffer[data, channelOffset, w]
                    channelOffset += w
                    sizeMax = w
                } else {
                    // Reads only up to the last sample, e.g. w=2 with pixelStride=2 reads 3 bytes,
                    // so the final row stays inside the buffer.
                    sizeMax = (w - 1) * pixelStride + 1
                    buffer[rowData, 0, sizeMax]
                    for (col in 0 until w) {
                        data[channelOffset] = rowData[col * pixelStride]
                        channelOffset += outputStride
                    }
                }
                // Skips row padding, but not after the last row, where the buffer may end.
                if (row < h - 1) {
                    buffer.position(buffer.position() + rowStride - sizeMax)
                }
            }
        }
        return data
    }
}

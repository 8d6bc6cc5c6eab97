/*
 * Wraps a native prediction model loaded from a file: the constructor creates a native handle,
 * predict passes bitmaps to it, and finalize frees it.
 */
package io.gallero.filterpredictor

import android.graphics.Bitmap

class FilterPredictor(modelFileName: String) {

    private val nativeHandle = ctor(modelFileName)

    fun finalize() = dtor(nativeHandle)

    fun predict(bitmap: Bitmap): Int = predictForImage(nativeHandle, bitmap)

    private external fun ctor(modelFileName: String): Long

    private external fun dtor(handle: Long)

    private external fun predictForImage(handle: Long, bitmap: Bitmap): Int

}

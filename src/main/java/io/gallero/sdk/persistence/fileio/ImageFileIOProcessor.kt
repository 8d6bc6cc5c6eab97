/*
 * Declares the image contract: writeImage encodes a Bitmap into a file, and the two readImage
 * overloads decode one from a File or a Uri, with options defaulting to null.
 */
package io.gallero.sdk.persistence.fileio

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import java.io.File
import java.io.IOException

interface ImageFileIOProcessor {

    @Throws(IOException::class)
    fun writeImage(bitmap: Bitmap, compressFormat: Bitmap.CompressFormat, quality : Int, destination: File)

    @Throws(IOException::class)
    fun readImage(file: File, options: BitmapFactory.Options? = null) : Bitmap?

    @Throws(IOException::class)
    fun readImage(uri: Uri, options: BitmapFactory.Options? = null) : Bitmap?
}

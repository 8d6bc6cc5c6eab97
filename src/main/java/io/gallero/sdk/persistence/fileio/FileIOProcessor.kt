/*
 * Callers read and write SDK files through this one contract, whichever way useEncryption is set:
 * raw copy, byte read and write, streams and image decoding.
 */
package io.gallero.sdk.persistence.fileio

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Reads and writes the SDK's files, plain or encrypted (useEncryption).
 */
interface FileIOProcessor : ImageFileIOProcessor {

    val useEncryption: Boolean

    @Throws(IOException::class)
    override fun readImage(imageFile: File, options: BitmapFactory.Options?): Bitmap?

    @Throws(IOException::class)
    fun copyRaw(source: File, destination: File)

    @Throws(IOException::class)
    fun write(byteArray: ByteArray, destination: File)

    @Throws(IOException::class)
    fun read(source: File): ByteArray?

    @Throws(IOException::class)
    fun openFileOutputStream(destinationFile: File): OutputStream?

    @Throws(IOException::class)
    fun openFileInputStream(sourceFile: File): InputStream
}

/*
 * Implements the same FileIOProcessor operations as the encrypting processor but stores bytes and
 * images on disk unchanged, so the two can be swapped behind the interface. Writes delete any
 * existing destination first. Reads throw SourceFileDoesNotExistException for a missing source
 * instead of returning null.
 */
package io.gallero.sdk.persistence.fileio

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import io.gallero.sdk.exceptions.crypto.SourceFileDoesNotExistException
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import org.apache.commons.io.FileUtils
import org.apache.commons.io.IOUtils

class DefaultFileIOProcessor(val context: Context) : FileIOProcessor {

    private val logger: Logger = LoggerProvider.getLogger()

    @Throws(IOException::class)
    override fun write(byteArray: ByteArray, destination: File) {
        // In the case that the destination file already exists, we have to delete it first:
        if (destination.exists()) {
            FileUtils.deleteQuietly(destination)
        }
        // writeByteArrayToFile creates missing parent directories, so writing into a folder that
        // does not exist yet still succeeds.
        FileUtils.writeByteArrayToFile(destination, byteArray)
    }

    @Throws(IOException::class)
    override fun read(source: File): ByteArray? {
        if (!source.exists()) {
            throw SourceFileDoesNotExistException()
        }
        return FileUtils.readFileToByteArray(source)
    }

    @Throws(FileNotFoundException::class)
    override fun writeImage(bitmap: Bitmap, compressFormat: Bitmap.CompressFormat, quality: Int, destination: File) {
        // In the case that the destination file already exists, we have to delete it first:
        if (destination.exists()) {
            FileUtils.deleteQuietly(destination)
        }

        var fileOutputStream: FileOutputStream? = null

        try {
            fileOutputStream = FileOutputStream(destination)
            // The compressed image is streamed straight to the file. closeQuietly in finally
            // closes the stream even if compress throws, and it also hides any errors raised by
            // close itself.
            bitmap.compress(compressFormat, quality, fileOutputStream)
        } finally {
            IOUtils.closeQuietly(fileOutputStream)
        }
    }

    @Throws(SourceFileDoesNotExistException::class)
    override fun readImage(source: File, options: BitmapFactory.Options?): Bitmap? {
        val uriSource = Uri.fromFile(source)
        return readImage(uriSource, options)
    }

    @Throws(SourceFileDoesNotExistException::class)
    override fun readImage(sourceUri: Uri, options: BitmapFactory.Options?): Bitmap? {
        if (!File(sourceUri.path).exists()) {
            throw SourceFileDoesNotExistException()
        }
        // decodeFile returns null when the file exists but is not a decodable image. The options
        // can, for example, request bounds only or downsampling.
        return BitmapFactory.decodeFile(sourceUri.path, options)

    }

    @Throws(IOException::class)
    override fun copyRaw(source: File, destination: File) {
        if (!source.exists()) {
            throw SourceFileDoesNotExistException()
        }
        // A plain byte copy: with no encryption, the raw content and the decoded content are the
        // same.
        FileUtils.copyFile(source, destination)
    }

    @Throws(FileNotFoundException::class)
    override fun openFileInputStream(sourceFile: File): InputStream {
        // Like openFileOutputStream, this hands the open stream to the caller, who must close it.
        return FileInputStream(sourceFile)
    }

    @Throws(FileNotFoundException::class)
    override fun openFileOutputStream(destinationFile: File): OutputStream {
        return FileOutputStream(destinationFile)
    }

    /**
     * Reports that files written here are stored without encryption.
     */
    override val useEncryption = false

}

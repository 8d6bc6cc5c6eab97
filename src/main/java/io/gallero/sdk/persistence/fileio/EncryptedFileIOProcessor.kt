/*
 * Stores and loads files encrypted with Jetpack Security's EncryptedFile, using one AES-256-GCM
 * master key built when the processor is created. Every read, write and copy goes through
 * openFileInputStream or openFileOutputStream, so callers handle plain bytes while the disk holds
 * ciphertext. Images are compressed into memory and handed to write, and image reads decode
 * straight from the decrypting stream. Reads and copies throw SourceFileDoesNotExistException when
 * the source is missing, and writes replace any existing file.
 */
package io.gallero.sdk.persistence.fileio

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKey

import io.gallero.sdk.exceptions.crypto.SourceFileDoesNotExistException

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

import org.apache.commons.io.FileUtils
import org.apache.commons.io.IOUtils

class EncryptedFileIOProcessor(val context: Context) : FileIOProcessor {

    override val useEncryption: Boolean = true

    /**
     * Built once per instance; a file written here can only be decrypted with this same master
     * key.
     */
    private val mainKey = MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()

    @Throws(IOException::class)
    override fun writeImage(bitmap: Bitmap, compressFormat: Bitmap.CompressFormat, quality: Int, destination: File) {
        var bos: ByteArrayOutputStream? = null
        try {
            bos = ByteArrayOutputStream()
            // Encodes the whole image into memory first, because write takes a complete byte
            // array; quality is passed to Bitmap.compress and lossless formats such as PNG ignore
            // it.
            bitmap.compress(compressFormat, quality, bos)
            write(bos.toByteArray(), destination)
        } finally {
            IOUtils.closeQuietly(bos)
        }
    }

    @Throws(SourceFileDoesNotExistException::class)
    override fun readImage(source: File, options: BitmapFactory.Options?) : Bitmap? {
        // Both image reads share the Uri overload, which turns the Uri back into a path for its
        // existence check.
        val uri = Uri.fromFile(source)
        return readImage(uri, options)
    }

    @Throws(SourceFileDoesNotExistException::class)
    override fun readImage(sourceUri: Uri, options: BitmapFactory.Options?) : Bitmap? {
        if( !File(sourceUri.path).exists() ) // Check if the file exists or not
            throw SourceFileDoesNotExistException()

        // Returns null if BitmapFactory cannot decode the plaintext, and also when
        // options.inJustDecodeBounds is set.
        return openFileInputStream(File(sourceUri.path)).use {
            BitmapFactory.decodeStream(it, null, options)
        }
    }

    @Throws(SourceFileDoesNotExistException::class)
    override fun read(source: File): ByteArray? {
        if( !source.exists() ) // Check if the file exists or not
            throw SourceFileDoesNotExistException()

        return openFileInputStream(File(source.path)).use {
            it.readBytes()
        }
    }

    @Throws(IOException::class)
    override fun write(byteArray: ByteArray, destination: File) {
        // EncryptedFile will not open an output over an existing file, so any old file is deleted
        // first; this makes write an overwrite.
        if (destination.exists())
            FileUtils.deleteQuietly(destination)

        val encryptedOutputStream = openFileOutputStream(destination)

        encryptedOutputStream.write(byteArray)
        encryptedOutputStream.flush()
        encryptedOutputStream.close()
    }


    @Throws(IOException::class)
    override fun copyRaw(encryptedSource: File, destination: File) {
        if (!encryptedSource.exists())
            throw SourceFileDoesNotExistException()

        openFileInputStream(encryptedSource).use {
            // The destination receives decrypted plaintext, and FileUtils creates its parent
            // directories and overwrites it.
            FileUtils.copyInputStreamToFile(it, destination)
        }
    }


    override fun openFileOutputStream(destinationFile: File) : OutputStream {
        // Reading needs the same key and the same 4 KB segmented scheme as writing, so both stream
        // openers build the EncryptedFile identically.
        val encryptedFile = EncryptedFile.Builder(context, destinationFile, mainKey, EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB).build()
        return encryptedFile.openFileOutput()
    }

    override fun openFileInputStream(sourceFile: File): InputStream {
        val encryptedFile = EncryptedFile.Builder(context, sourceFile, mainKey, EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB).build()
        return encryptedFile.openFileInput()
    }
}

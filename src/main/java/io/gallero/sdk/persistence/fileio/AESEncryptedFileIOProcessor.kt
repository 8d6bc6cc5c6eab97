/*
 * Reads and writes files through AES in CBC mode with PKCS5 padding, using a key derived once from
 * a password with PBKDF2 at construction time. Every read and write path goes through
 * openFileInputStream or openFileOutputStream. These wrap a plain file stream in a Cipher stream
 * built from the shared key and a fixed initialization vector. Bitmaps are compressed into memory
 * first and then encrypted by write(), and reads decrypt before decoding. A
 * NoSuchAlgorithmException is logged and becomes a null result or a silent no-op rather than a
 * thrown error.
 */
package io.gallero.sdk.persistence.fileio

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import io.gallero.sdk.exceptions.crypto.EncryptionArgumentsException
import io.gallero.sdk.exceptions.crypto.SourceFileDoesNotExistException
import io.gallero.sdk.util.log.LoggerProvider
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import org.apache.commons.io.FileUtils
import org.apache.commons.io.IOUtils

/**
 * Utility class which helps to read and write encrypted Data using AES/CBC/PKCS5Padding cipher transformation.
 *
 *  See [openFileInputStream] and [openFileOutputStream]
 */
class AESEncryptedFileIOProcessor @Throws(InvalidKeySpecException::class) constructor(password: String, val encrypterMode: AESEncrypterMode = AESEncrypterMode.AES256) : FileIOProcessor {

    /**
     * keySize is in bytes. getKey multiplies it by 8 because PBEKeySpec expects the key length in
     * bits.
     */
    enum class AESEncrypterMode(val keySize: Int) {
        AES128(kCCKeySizeAES128),
        AES256(kCCKeySizeAES256)

    }

    companion object {
        /**
         * The size in bytes to use when initializing an AES 128-bit key.
         */
        const val kCCKeySizeAES128 = 16

        /**
         * The size in bytes to use when initializing an AES 256-bit key.
         */
        const val kCCKeySizeAES256 = 32

        /**
         * Transformation string passed to Cipher.getInstance. CBC mode needs the 16-byte
         * initialization vector that the init block checks.
         */
        const val DEFAULT_ENCRYPTION_ALGORITHM = "AES/CBC/PKCS5Padding"
        const val DEFAULT_KEY_ALGORITHM = "AES"

        /**
         * Password-based derivation used by getKey. It produces raw key bytes, which are then
         * rewrapped as an AES key.
         */
        const val DEFAULT_KEY_GENERATION_ALGORITHM = "PBKDF2WithHmacSHA1"
    }


    /**
     * Reports that data written through this processor is stored encrypted on disk.
     */
    override val useEncryption = true

    /**
     * The initializationVector. The length is 16 bytes.
     */
    val initializationVector: ByteArray = "GalleroSDK rocks".toByteArray()
        get() = field.copyOf()

    /**
     * The number of iterations.
     */
    val iterationCount = 5000

    /**
     * The salt byte array.
     */
    val salt: ByteArray = "GalleroSDK rocks".toByteArray()
        get() = field.copyOf()

    /**
     * Derived during construction, after salt and iterationCount above it are initialized. Kotlin
     * runs property initializers in declaration order, so moving this line higher would make
     * getKey run before those values are set.
     */
    val key: SecretKey? = getKey(password)

    /**
     * @throws [EncryptionArgumentsException] if the initialization vector length is not 16
     */
    init {
        // Runs after key derivation, because an init block executes after the property
        // initializers declared before it.
        if (initializationVector.size != 16) {
            throw EncryptionArgumentsException("AESEncryptedImageFileIOProcessor: initialization vector length must be 16.")
        }
    }

    @Throws(InvalidKeySpecException::class)
    private fun getKey(password: String): SecretKey? {

        var key: SecretKeySpec? = null
        try {
            val passwordChars = password.toCharArray()

            // With AES256 the requested length is 32 * 8 = 256 bits. With AES128 it is 16 * 8 =
            // 128 bits.
            val pbKeySpec = PBEKeySpec(passwordChars, salt, iterationCount, encrypterMode.keySize * 8)

            val secretKeyFactory = SecretKeyFactory.getInstance(DEFAULT_KEY_GENERATION_ALGORITHM)
            val secretKey = secretKeyFactory.generateSecret(pbKeySpec)

            val keyBytes = secretKey.encoded
            // The derived bytes are rewrapped under the AES algorithm name so Cipher.init can use
            // them as an AES key.
            key = SecretKeySpec(keyBytes, DEFAULT_KEY_ALGORITHM)
        } catch (e: NoSuchAlgorithmException) {
            LoggerProvider.getLogger().logException(e)
        }

        // Null when the derivation algorithm is unavailable. In that case the exception is logged
        // rather than rethrown.
        return key
    }

    @Throws(IOException::class)
    override fun writeImage(bitmap: Bitmap, compressFormat: Bitmap.CompressFormat, quality: Int, destination: File) {
        // In the case that the destination file already exists, we have to delete it first:
        if (destination.exists()) {
            FileUtils.deleteQuietly(destination)
        }

        var outputStream: ByteArrayOutputStream? = null

        try {
            outputStream = ByteArrayOutputStream()
            // The image is compressed into memory first, because encryption happens in write(),
            // which takes a complete byte array.
            bitmap.compress(compressFormat, quality, outputStream)
            val byteArray = outputStream.toByteArray()
            write(byteArray, destination)
        } finally {
            IOUtils.closeQuietly(outputStream)
        }
    }

    @Throws(SourceFileDoesNotExistException::class, FileNotFoundException::class)
    override fun readImage(encryptedSource: File, options: BitmapFactory.Options?): Bitmap? {
        val uriSource = Uri.fromFile(encryptedSource)
        return readImage(uriSource, options)
    }

    @Throws(SourceFileDoesNotExistException::class, FileNotFoundException::class)
    override fun readImage(encryptedSourceUri: Uri, options: BitmapFactory.Options?): Bitmap? {
        // A Uri whose path is not an existing local file raises SourceFileDoesNotExistException
        // before any decryption starts.
        if (!File(encryptedSourceUri.path).exists()) {
            throw SourceFileDoesNotExistException()
        }
        try {
            // use closes the decrypting stream, and the file beneath it, even when decoding
            // returns early or throws. decodeStream returns null for data it cannot decode.
            openFileInputStream(File(encryptedSourceUri.path)).use { inputStream ->
                return BitmapFactory.decodeStream(inputStream, null, options)
            }
        } catch (e: NoSuchAlgorithmException) {
            LoggerProvider.getLogger().logException(e)
        }
        return null
    }

    @Throws(SourceFileDoesNotExistException::class, FileNotFoundException::class)
    override fun read(encryptedSource: File): ByteArray? {
        if (!encryptedSource.exists()) {
            throw SourceFileDoesNotExistException()
        }
        try {
            // Returns the decrypted content, not the bytes stored on disk.
            openFileInputStream(encryptedSource).use { inputStream -> return inputStream.readBytes() }
        } catch (e: NoSuchAlgorithmException) {
            LoggerProvider.getLogger().logException(e)
        }

        return null
    }

    @Throws(IOException::class)
    override fun write(byteArray: ByteArray, destination: File) {
        // In the case that the destination file already exists, we have to delete it first:
        if (destination.exists()) {
            FileUtils.deleteQuietly(destination)
        }
        try {
            // Closing the CipherOutputStream is what encrypts and writes the last padded block.
            // Without close() the file would lack its final bytes. PKCS5 padding rounds the stored
            // size up to the next multiple of 16, so 100 plaintext bytes become 112 and exactly 16
            // become 32.
            val fileOutputStream = openFileOutputStream(destination)
            fileOutputStream.write(byteArray)
            fileOutputStream.flush()
            fileOutputStream.close()
        } catch (e: NoSuchAlgorithmException) {
            LoggerProvider.getLogger().logException(e)
        }

    }

    @Throws(IOException::class)
    override fun copyRaw(encryptedSource: File, destination: File) {
        if (!encryptedSource.exists()) {
            throw IOException("Source file does not exist")
        }

        try {
            // The destination receives decrypted data, so the copy is plaintext even though the
            // source is encrypted.
            openFileInputStream(encryptedSource).use { encryptedInputStream -> FileUtils.copyInputStreamToFile(encryptedInputStream, destination) }
        } catch (e: NoSuchAlgorithmException) {
            LoggerProvider.getLogger().logException(e)
        }

    }

    @Throws(FileNotFoundException::class, NoSuchAlgorithmException::class)
    override fun openFileOutputStream(destinationFile: File): OutputStream {
        val encryptedStream = FileOutputStream(destinationFile)
        val initVectorSpec = IvParameterSpec(initializationVector)
        // A fresh Cipher is built for each stream, because a Cipher keeps running state while it
        // processes a single stream.
        val cipher = Cipher.getInstance(DEFAULT_ENCRYPTION_ALGORITHM)
        cipher.init(Cipher.ENCRYPT_MODE, key, initVectorSpec)
        return CipherOutputStream(encryptedStream, cipher)
    }

    @Throws(FileNotFoundException::class, NoSuchAlgorithmException::class)
    override fun openFileInputStream(sourceFile: File): InputStream {
        // The caller owns the returned stream and must close it. It yields decrypted bytes only as
        // they are read.
        val encStream = FileInputStream(sourceFile)
        val initVectorSpec = IvParameterSpec(initializationVector)
        val cipher = Cipher.getInstance(DEFAULT_ENCRYPTION_ALGORITHM)
        cipher.init(Cipher.DECRYPT_MODE, key, initVectorSpec)
        return CipherInputStream(encStream, cipher)
    }
}

/*
 * Produces TIFF data through NativeTIFFWriter and saves it with the supplied FileIOProcessor.
 * writeTIFFFromFiles either decodes each source file into a bitmap and hands off to
 * writeTIFFFromImages, or passes the files straight to the native writer. A null result from the
 * native writer becomes an IOException. The two file-writing methods catch IOException, log it and
 * return false, while the byte-returning overload lets it reach the caller.
 */
package io.gallero.sdk.tiff

import android.graphics.Bitmap
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.tiff.model.TIFFImageWriterParameters
import io.gallero.sdk.tiff.model.toNative
import io.gallero.sdk.util.log.LoggerProvider
import io.gallero.tiffwriter.NativeTIFFWriter
import java.io.File
import java.io.IOException

class TIFFWriter(val fileIOProcessor: FileIOProcessor) {
    private val nativeWriter: NativeTIFFWriter = NativeTIFFWriter()
    private val logger = LoggerProvider.getLogger()

    fun writeTIFFFromFiles(
        sourceFiles: List<File>,
        convertToBitmaps: Boolean,
        targetFile: File,
        parameters: TIFFImageWriterParameters,
    ): Boolean {
        try {
            if (convertToBitmaps) {
                // Decoding stops at the first file that readImage cannot load, and all decoded
                // bitmaps are held in memory together before writing.
                val bitmaps = sourceFiles.map { file ->
                    fileIOProcessor.readImage(file)
                        ?: throw IOException("TIFF generation failed! One of the source images files not found.")
                }.toTypedArray()
                return writeTIFFFromImages(bitmaps, targetFile, parameters)
            } else {
                // On this path the native writer reads the files itself, so no bitmaps are decoded
                // in Kotlin.
                val tiffData = nativeWriter.writeTIFFFromFiles(sourceFiles, parameters.toNative())
                    ?: throw IOException("TIFF generation failed! Initialized SDK license doesn't support TIFF generation feature.")
                fileIOProcessor.write(tiffData, targetFile)
                return true
            }
        } catch (e: IOException) {
            logger.logException(e)
            return false
        }
    }

    fun writeTIFFFromImages(
        images: Array<Bitmap>,
        targetFile: File,
        parameters: TIFFImageWriterParameters,
    ): Boolean {
        try {
            val tiffData = nativeWriter.writeTIFFFromImages(images, parameters.toNative())
                ?: throw IOException("TIFF generation failed! Initialized SDK license doesn't support TIFF generation feature.")
            fileIOProcessor.write(tiffData, targetFile)
            return true
        } catch (e: IOException) {
            logger.logException(e)
            return false
        }
    }

    /**
     * Returns the encoded bytes instead of writing a file, leaving storage to the caller.
     */
    @Throws(IOException::class)
    fun writeTIFFFromImages(
        images: Array<Bitmap>,
        parameters: TIFFImageWriterParameters,
    ): ByteArray {
        return nativeWriter.writeTIFFFromImages(images, parameters.toNative())
            ?: throw IOException("TIFF generation failed! Initialized SDK license doesn't support TIFF generation feature.")
    }
}

/*
 * Saves a bitmap as a quality-100 JPEG named photo.jpg inside a new random-UUID subdirectory of
 * the NFC passport images directory, emitting the file's Uri once. Each collection makes a new
 * directory, so earlier photos are not overwritten.
 */
package io.gallero.sdk.ui.view.nfc.interactor

import android.graphics.Bitmap
import android.net.Uri

import io.gallero.sdk.persistence.NfcPassportFileStorage
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor

import java.io.File
import java.io.IOException
import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

class SaveNfcPassportImageUseCase @Inject constructor(
    private val nfcPassportFileStorage: NfcPassportFileStorage,
    private val imageFileIOProcessor: ImageFileIOProcessor
) {
    companion object {
        const val PHOTO_FILE_NAME = "photo.jpg"
    }

    fun saveNfcPassportImage(bitmap: Bitmap): Flow<Uri> = flow {
        val appDir = File(nfcPassportFileStorage.nfcPassportImagesDirectory.path)
        val photoDirId = UUID.randomUUID()
        val photoDir = appDir.resolve(photoDirId.toString())
        // An existing directory is reused; if it cannot be created, the flow fails with
        // IOException and nothing is written.
        if (photoDir.exists() || photoDir.mkdirs()) {
            val uri = compressImage(photoDir, bitmap)
            emit(uri)
        } else {
            throw IOException("Can't create dir ${photoDir.absolutePath}")
        }
    }.take(1)

    private fun compressImage(photoDir: File, bitmap: Bitmap): Uri {
        val photoFile = photoDir.resolve(PHOTO_FILE_NAME)
        // The bitmap is written by the injected processor at quality 100, the JPEG maximum.
        imageFileIOProcessor.writeImage(bitmap, Bitmap.CompressFormat.JPEG, 100, photoFile)

        return Uri.fromFile(photoFile)
    }
}

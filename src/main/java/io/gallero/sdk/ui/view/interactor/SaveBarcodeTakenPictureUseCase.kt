/*
 * Decodes a captured image byte array into a bitmap, rotates it by the given degrees when the
 * value is nonzero, writes it as a quality-100 JPEG into the barcode images directory, and emits
 * that file path once. The returned Flow is cold, so decoding, rotation and writing run only when
 * it is collected.
 */
package io.gallero.sdk.ui.view.interactor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import io.gallero.sdk.persistence.BarcodeFileStorage
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor
import java.io.File
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

class SaveBarcodeTakenPictureUseCase @Inject constructor(
    private val barcodeFileStorage: BarcodeFileStorage,
    private val imageFileIOProcessor: ImageFileIOProcessor
) {

    fun saveTakenPicture(image: ByteArray, imageOrientation: Int = 0): Flow<String> = flow {
        // A random UUID file name keeps repeated captures from overwriting each other in the same
        // directory.
        val outputPath =
            File(barcodeFileStorage.getBarcodeImagesDirectory().path + "/" + UUID.randomUUID().toString() + ".jpg")

        val opts = BitmapFactory.Options()

        var bitmap = BitmapFactory.decodeByteArray(image, 0, image.size, opts)

        if (imageOrientation != 0) {
            val matrix = Matrix()
            matrix.postRotate(imageOrientation.toFloat())
            // A 90-degree turn swaps the sides, so a 4000x3000 bitmap becomes 3000x4000. If
            // decodeByteArray returned null, the !! here ends the flow with a
            // NullPointerException.
            bitmap = Bitmap.createBitmap(bitmap!!, 0, 0, bitmap.width, bitmap.height, matrix, false)
        }

        imageFileIOProcessor.writeImage(
            bitmap = bitmap!!,
            compressFormat = Bitmap.CompressFormat.JPEG,
            quality = 100,
            destination = outputPath
        )

        emit(outputPath.path)
    }.take(1)
}

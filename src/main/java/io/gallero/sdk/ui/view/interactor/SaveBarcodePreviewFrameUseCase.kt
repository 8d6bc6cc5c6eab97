/*
 * Saves a barcode preview bitmap as a JPEG under the barcode images directory and emits the new
 * file's path once, when the flow is collected.
 */
package io.gallero.sdk.ui.view.interactor

import android.graphics.Bitmap
import io.gallero.sdk.persistence.BarcodeFileStorage
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take
import java.io.File
import java.util.UUID
import javax.inject.Inject

class SaveBarcodePreviewFrameUseCase @Inject constructor(
    private val barcodeFileStorage: BarcodeFileStorage,
    private val imageFileIOProcessor: ImageFileIOProcessor,
) {

    fun savePreviewFrame(previewFrame: Bitmap): Flow<String> = flow {
        // A random UUID file name gives each saved frame its own file instead of reusing one name.
        with(File(barcodeFileStorage.barcodeImagesDirectory.path + '/' + UUID.randomUUID().toString() + ".jpg")) {
            // Quality 100 is the highest JPEG setting; the path is emitted only after this write
            // returns.
            imageFileIOProcessor.writeImage(previewFrame, Bitmap.CompressFormat.JPEG, 100, this)
            emit(path)
        }

    }.take(1) // Make sure that this flow will always emit only once
    // and the coroutine is terminated and closed
}

/*
 * Decodes camera image bytes into a Bitmap, downsampled and optionally rotated, and emits it once;
 * the work runs only when the flow is collected.
 */
package io.gallero.sdk.ui.view.interactor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

class ConvertCameraPictureToBitmapUseCase {
    fun convert(image: ByteArray, imageOrientation: Int, scaleFactor: Int): Flow<Bitmap> {
        return flow {
            val bitmapOptions = BitmapFactory.Options()
            // Each dimension shrinks at decode time: a factor of 4 turns a 4000x3000 image into
            // about 1000x750.
            bitmapOptions.inSampleSize = scaleFactor

            var bitmap = BitmapFactory.decodeByteArray(image, 0, image.size, bitmapOptions)

            // Zero or negative orientations keep the decoded bitmap unrotated.
            if (imageOrientation > 0) {
                val matrix = Matrix()
                matrix.setRotate(imageOrientation.toFloat(), (bitmap.width / 2f), (bitmap.height / 2f))

                // The result is sized to fit the rotated content, so 90 degrees on 1000x750 gives
                // 750x1000.
                bitmap = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    false
                )
            }

            emit(bitmap)
        }.take(1)
    }
}

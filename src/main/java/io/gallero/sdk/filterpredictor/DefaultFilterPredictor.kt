/*
 * Picks an image filter for a bitmap by running the native predictor and mapping its numeric
 * answer to an ImageFilterType through getByCode. The predictor is built once, at construction,
 * from the path of the model blob. An IOException while locating that blob becomes a
 * FilterPredictorBlobRuntimeException, so construction fails and no instance exists without a
 * model.
 */
package io.gallero.sdk.filterpredictor

import android.graphics.Bitmap
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.exceptions.imageprocessing.FilterPredictorBlobRuntimeException
import io.gallero.sdk.process.ImageFilterType
import java.io.IOException

/**
 * Predicts with the native predictor over the filter prediction model blob.
 */
class DefaultFilterPredictor(blobManager: BlobManager) : FilterPredictor {

    private val predictor: io.gallero.filterpredictor.FilterPredictor

    init {
        val modelPath = try {
            blobManager.filterPredictionModelFile.path
        } catch (e: IOException) {
            throw FilterPredictorBlobRuntimeException("Filter prediction model blob is not available.")
        }
        predictor = io.gallero.filterpredictor.FilterPredictor(modelPath)
    }

    override fun predict(origImage: Bitmap): ImageFilterType = ImageFilterType.getByCode(predictor.predict(origImage))
}

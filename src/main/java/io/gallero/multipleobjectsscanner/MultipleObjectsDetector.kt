package io.gallero.multipleobjectsscanner

import android.graphics.Bitmap
import io.gallero.multipleobjectsscanner.model.Polygon

/**
 * An interface which defines the API operations for detecting multiple documents on images.
 */
interface MultipleObjectsDetector {
    /**
     * Parameters for multiple object detection
     * - minAspectRatio: the minimum aspect relation between width and height of a polygon, which should be considered as a document.
     * - maxAspectRatio: the maximum aspect relation between width and height of a polygon, which should be considered as a document.
     */
    data class Params(
        val minAspectRatio: Float = 1f,
        val maxAspectRatio: Float = 2f
    ) {
        /**
         * This check runs on every construction, including copy(), so an invalid pair of ratios
         * never reaches setParams.
         */
        init {
            // Strictly greater, so equal bounds also fail. The defaults 1 and 2 pass, but
            // Params(1f, 1f) throws IllegalArgumentException when constructed.
            require(maxAspectRatio > minAspectRatio) { "maxAspectRatio must be greater than minAspectRatio" }
        }
    }

    /**
     * Detect documents on a bitmap. It's a convenience method that automatically provides rotation of 0.
     *
     * @param image The bitmap to detect documents on.
     * @return List of [Polygon]s rotated to 0.
     */
    fun detectOnBitmap(image: Bitmap): List<Polygon> {
        // A rotation of 0 means no rotation is applied, so the image is taken as already upright.
        return detectOnBitmap(image, rotation = 0)
    }


    /**
     * Detect documents on a bitmap.
     *
     * @param image The bitmap to detect documents on.
     * @param rotation The rotation that should be applied to the image to get correct(up-right)
     * orientation.
     * @return List of [Polygon]s rotated according to the passed [rotation] parameter.
     */
    fun detectOnBitmap(image: Bitmap, rotation: Int): List<Polygon>

    /**
     * Detect documents on a byte array in NV21 format.
     *
     * @param nv21 The byte array in NV21 format.
     * @param width The width of the frame.
     * @param height The height of the frame.
     * @param rotation The rotation that should be applied to the frame to get correct(up-right)
     * orientation.
     * @return List of [Polygon]s rotated according to the passed [rotation] parameter.
     */
    fun detectOnNV21(nv21: ByteArray, width: Int, height: Int, rotation: Int): List<Polygon>

    /**
     * Set new params for detecting multiple objects, see [Params] to know which parameters can be set.
     */
    fun setParams(params: Params)

}

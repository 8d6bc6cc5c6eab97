package io.gallero.multipleobjectsscanner

import android.graphics.Bitmap
import io.gallero.multipleobjectsscanner.model.Polygon

/**
 * Stub implementation of this [MultipleObjectsDetector] interface.
 *
 * All document detection based methods just return an empty list of [Polygon]s.
 */
internal class StubMultipleObjectsDetector : MultipleObjectsDetector {

    /**
     * The image and rotation are ignored. Callers always get an empty list, never null or an
     * exception.
     */
    override fun detectOnBitmap(image: Bitmap, rotation: Int): List<Polygon> {
        // empty list of polygons
        return emptyList()
    }

    override fun detectOnNV21(nv21: ByteArray, width: Int, height: Int, rotation: Int): List<Polygon> {
        // empty list of polygons
        return emptyList()
    }

    /**
     * The params are dropped, so setting them has no effect on results.
     */
    override fun setParams(params: MultipleObjectsDetector.Params) {
        // noop
    }
}

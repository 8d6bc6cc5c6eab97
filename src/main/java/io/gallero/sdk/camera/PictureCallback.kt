package io.gallero.sdk.camera

import android.graphics.PointF

/**
 * A callback to be notified when a picture is taken.
 */
abstract class PictureCallback : BasePictureCallback {

    /**
     * Called when a picture has been taken and is available as a ByteArray.
     *
     * @param image The picture taken as a ByteArray
     * @param captureInfo CaptureInfo
     */
    abstract fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo)

    /**
     * finderRect is dropped here; only orientation and flag reach onPictureTaken, wrapped in
     * CaptureInfo.
     */
    override fun onPictureTakenInternal(image: ByteArray, orientation: Int, finderRect: List<PointF>, flag: Boolean) {
        onPictureTaken(image, CaptureInfo(orientation, flag))
    }

    companion object {
        /**
         * Exposed as a static field to Java; a shared callback that ignores every picture.
         */
        @JvmField
        val NULL: PictureCallback = object : PictureCallback() {
            override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
                // empty
            }
        }
    }
}

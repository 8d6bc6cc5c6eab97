/*
 * A single notice that a picture request ended without a picture.
 */
package io.gallero.sdk.camera

/**
 * Told when a requested picture is not taken.
 */
interface CameraTakePictureCallback {
    fun onTakePictureCancelled()
}

package io.gallero.sdk.camera

/**
 * Callback to notify that the camera is open.
 */
interface CameraOpenCallback {

    /**
     * Will be called when the camera is open.
     */
    fun onCameraOpened()

    /**
     * NULL is a no-op instance for callers that need no open notification.
     */
    companion object {
        @JvmField
        val NULL: CameraOpenCallback = object : CameraOpenCallback {
            override fun onCameraOpened() {
            }
        }
    }
}

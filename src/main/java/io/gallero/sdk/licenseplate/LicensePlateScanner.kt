package io.gallero.sdk.licenseplate

import android.graphics.Rect

/**
 * License plate scanner.
 *
 * Feature requires license.
 */
interface LicensePlateScanner {

    /**
     * Minimum number of required frames with equal scan result to get the final scan result.
     */
    var minimumNumberOfRequiredFramesWithEqualScanResult: Int

    /**
     * Maximum number of recognition frames that will be accumulated.
     */
    var maximumNumberOfAccumulatedFrames: Int

    /**
     * Controls cropped image passing to callback.
     */
    var shouldProvideCroppedImage: Boolean

    /**
     * Selects the recognition strategy. In the default implementation, setting it sends the whole
     * configuration, including both frame counts and the cropped-image flag, to the native scanner
     * again.
     */
    var scanStrategy: LicensePlateScanStrategy

    /**
     * Clears the queue of accumulated recognition frames.
     */
    fun cleanRecognitionQueue()

    /**
     * Scan the image data.
     *
     * @param nv21 Image data in NV21 format.
     * @param width Width of the NV21 data.
     * @param height Height of the NV21 data.
     * @param frameOrientation Orientation of the image.
     * @param finderRect Coordinates of the rectangle on the screen forming visible area.
     */
    fun scanNv21(nv21: ByteArray, width: Int, height: Int, frameOrientation: Int = 0, finderRect: Rect? = null): LicensePlateScanResult?
}

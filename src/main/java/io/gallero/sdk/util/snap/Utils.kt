package io.gallero.sdk.util.snap

import android.hardware.Camera
import io.gallero.sdk.exceptions.camera.CameraParametersException
import java.util.ArrayList
import java.util.Collections

object Utils {
    private const val ASPECT_RATIO_TOLERANCE = 0.1

    /**
     * A null parameter or a null mode list both become empty, so callers only need contains().
     */
    private fun listFocusModes(parameters: Camera.Parameters?): List<String> {
        return if (parameters == null) {
            emptyList()
        } else parameters.supportedFocusModes ?: emptyList()
    }

    @JvmStatic
    fun enableAutoFocus(parameters: Camera.Parameters?) {
        parameters ?: return
        val supportedFocusModes = listFocusModes(parameters)
        // Writes focusMode only when it would change. If auto focus is unsupported, nothing is
        // set.
        if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO) && parameters.focusMode != Camera.Parameters.FOCUS_MODE_AUTO) {
            parameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
        }
    }

    @JvmStatic
    fun enableContinuousFocus(parameters: Camera.Parameters?) {
        parameters ?: return
        val supportedFocusModes = listFocusModes(parameters)
        // Preference is continuous picture, then continuous video, then auto. If none is
        // supported, the current mode stays.
        when {
            supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) -> {
                parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
            }

            supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO) -> {
                parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
            }

            supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO) -> {
                parameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
            }
        }
    }

    @JvmStatic
    fun findByWidthAndHeight(parameters: Camera.Parameters, width: Int, height: Int): Camera.Size? {
        // Only an exact width and height match counts. Otherwise this returns null.
        parameters.supportedPictureSizes.forEach { s ->
            if (s.width == width && s.height == height) return s
        }

        return null
    }

    /**
     * Picks a supported picture size whose aspect ratio matches the image's aspect ratio.
     * Sizes are checked from the largest area down; the first one within the tolerance is taken,
     * otherwise the one with the closest aspect ratio.
     *
     * @param rotation    rotation in degrees; for 90 and 270 the image's aspect ratio is swapped
     * @param imgWidth    the width of the image
     * @param imgHeight   the height of the image
     * @param parameters  parameters of camera
     * @param tolerance   how close the aspect ratio of the chosen size must be to the image's one.
     * @return the preferred picture size, or null if none is supported.
     */
    @JvmStatic
    fun getBestAspectPictureSize(
        rotation: Int, imgWidth: Int, imgHeight: Int, parameters: Camera.Parameters,
        tolerance: Double
    ): Camera.Size? {
        var preferredSize: Camera.Size? = null
        val width = imgWidth.toDouble()
        val height = imgHeight.toDouble()

        // A 1080x1920 image rotated 90 degrees targets 1920/1080 = 1.778.
        var targetRatio = width / height
        if (rotation == 90 || rotation == 270) {
            targetRatio = height / width
        }
        val sizes = parameters.supportedPictureSizes
        // Largest area comes first, so the early break keeps the biggest size within tolerance.
        Collections.sort<Camera.Size>(sizes, Collections.reverseOrder(AreaComparator()))

        var minDiff = Double.MAX_VALUE
        for (size in sizes) {
            val currentRatio = size.width / size.height.toDouble()
            val diff = currentRatio - targetRatio

            // The comparison is strict, so among equal differences the earlier, larger size is
            // kept.
            if (Math.abs(diff) < minDiff) {
                preferredSize = size
                minDiff = Math.abs(diff)
            }

            if (minDiff < tolerance) {
                // Sorted in desc order, so any later size would be smaller
                break
            }
        }

        return preferredSize
    }

    /**
     * Returns a size object that has the max size.
     *
     * @param parameters the camera parameters which is used to select the largest size.
     * @return the largest size available for this camera
     * @throws CameraParametersException if the camera doesn't return a list of image sizes.
     */
    @JvmStatic
    @Throws(CameraParametersException::class)
    fun getLargestPictureSize(parameters: Camera.Parameters): Camera.Size {
        val camSizeList = parameters.supportedPictureSizes
        if (camSizeList == null || camSizeList.isEmpty()) {
            throw CameraParametersException(
                "Could not get a " +
                        "list of camera picture sizes. Camera parameters are invalid.")
        }
        var camSize: Camera.Size? = null
        for (size in camSizeList) {
            // The comparison is strict, so the first of several equal-area sizes wins. The list is
            // non-empty here, so camSize is set before the return.
            if (camSize == null || camSize.width * camSize.height < size.width * size.height) {
                camSize = size
            }
        }
        return camSize!!
    }

    @JvmStatic
    fun getLargestSizeWithAspectRatioMatch(sizes: List<Camera.Size>, ratio: Double): Camera.Size {
        val comparator = AreaComparator()
        val filtered = ArrayList<Camera.Size>()
        for (size in sizes) {
            // This uses a fixed 0.1 tolerance. For ratio 1.333, a 1.4 size passes (0.067 away) but
            // 1.5 does not.
            if (Math.abs(ratio - size.width.toDouble() / size.height) < ASPECT_RATIO_TOLERANCE) {
                filtered.add(size)
            }
        }

        // With no size in tolerance, the closest ratio wins. An empty sizes list makes
        // Collections.min throw NoSuchElementException.
        if (filtered.isEmpty()) {
            return Collections.min(sizes, AspectRatioComparator(ratio))
        } else {
            return Collections.max(filtered, comparator)
        }
    }

    @JvmStatic
    fun isFlashSupported(parameters: Camera.Parameters?): Boolean {
        parameters ?: return false
        val supportedFlashModes = parameters.supportedFlashModes ?: return false
        // Flash counts as supported unless the list is empty or holds only FLASH_MODE_OFF.
        return supportedFlashModes.isNotEmpty() && (supportedFlashModes.size != 1 || supportedFlashModes[0] != Camera.Parameters.FLASH_MODE_OFF)
    }

    class AreaComparator : Comparator<Camera.Size> {
        /**
         * The result is positive when lhs has the larger area.
         */
        override fun compare(lhs: Camera.Size, rhs: Camera.Size) =
            lhs.width * lhs.height - rhs.width * rhs.height
    }

    class AspectRatioComparator(private val targetRatio: Double) : Comparator<Camera.Size> {
        override fun compare(lhs: Camera.Size, rhs: Camera.Size): Int {
            val lhsRatio = lhs.width.toDouble() / lhs.height
            val rhsRatio = rhs.width.toDouble() / rhs.height
            val diff = Math.abs(lhsRatio - targetRatio) - Math.abs(rhsRatio - targetRatio)
            // This never returns 0. On an equal distance, lhs is ordered after rhs.
            return if (diff >= 0) 1 else -1
        }
    }
}

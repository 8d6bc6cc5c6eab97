package io.gallero.sdk.ui.camera.util

import android.content.Context
import android.graphics.Point
import android.util.Pair
import android.util.Size
import android.view.Display
import android.view.Surface
import android.view.View
import android.view.WindowManager
import io.gallero.sdk.exceptions.camera.CameraTransformationException
import kotlin.math.max
import kotlin.math.min

object ScaleTypeTransform {

    /**
     * Calculates the scaling factors to fill the view while keeping the buffer aspect ratio.
     *
     * @return [Pair.first] horizontal scaling factor (e.g. 0.5 for 50%)
     * @return [Pair.second] vertical scaling factor (e.g. 0.5 for 50%)
     */
    @JvmStatic
    fun getFillScaleWithBufferAspectRatio(view: View, bufferSize: Size): Pair<Float, Float> {
        // Before layout, or with an empty buffer, returns identity scaling instead of dividing by
        // zero. The guard checks width/height, while the division uses measured sizes.
        if (view.width == 0 || view.height == 0 || bufferSize.width == 0 || bufferSize.height == 0) {
            return Pair(1.0f, 1.0f)
        }
        // How much the camera surface view needs to be scaled to fill the container view.
        // If the scaling factor is > 1, we need to scale (usually downscale) down, otherwise we
        // need to scale (usually upscale) up the container view.
        val widthScale: Float = bufferSize.width.toFloat() / view.measuredWidth
        val heightScale: Float = bufferSize.height.toFloat() / view.measuredHeight
        return Pair(
            widthScale * max(
                view.measuredWidth.toFloat() / bufferSize.width,
                view.measuredHeight.toFloat() / bufferSize.height
            ),
            heightScale * max(
                view.measuredWidth.toFloat() / bufferSize.width,
                view.measuredHeight.toFloat() / bufferSize.height
            )
        )
    }

    /**
     * Calculates the scaling factors to fit into the view while keeping the buffer aspect ratio.
     *
     * @return [Pair.first] horizontal scaling factor (e.g. 0.5 for 50%)
     * @return [Pair.second] vertical scaling factor (e.g. 0.5 for 50%)
     */
    @JvmStatic
    fun getFitScaleWithBufferAspectRatio(view: View, bufferSize: Size): Pair<Float, Float> {
        if (view.width == 0 || view.height == 0 || bufferSize.width == 0 || bufferSize.height == 0) {
            return Pair(1.0f, 1.0f)
        }
        // Same as fill but with min: one axis is 1 and the other at most 1. The same example gives
        // min 0.5 and result (1.0, 0.889).
        val widthScale: Float = bufferSize.width.toFloat() / view.measuredWidth
        val heightScale: Float = bufferSize.height.toFloat() / view.measuredHeight
        return Pair(
            widthScale * min(
                view.measuredWidth.toFloat() / bufferSize.width,
                view.measuredHeight.toFloat() / bufferSize.height
            ),
            heightScale * min(
                view.measuredWidth.toFloat() / bufferSize.width,
                view.measuredHeight.toFloat() / bufferSize.height
            )
        )
    }

    /**
     * Origin of [view] when it is centered in [container].
     */
    @JvmStatic
    fun getOriginOfCenteredView(container: View, view: View): Point {
        // Offsets are positive when the view is larger, giving a negative origin. A view 1200 wide
        // in a 1080 container sits at x = -60.
        val xOffset = (view.width - container.width) / 2
        val yOffset = (view.height - container.height) / 2
        return Point(-xOffset, -yOffset)
    }

    /**
     * Rotation degrees of the default display.
     * Does not check if the device is actually in landscape or portrait mode!!!
     */
    @JvmStatic
    fun getRotationDegrees(view: View): Int {
        val windowManager: WindowManager = view.context.getSystemService(
            Context.WINDOW_SERVICE
        ) as WindowManager
        // Uses the default display, not necessarily the one the view is attached to.
        val display: Display = windowManager.defaultDisplay
        val rotation: Int = display.rotation
        return rotationDegreesFromSurfaceRotation(rotation)
    }

    /**
     * Currently the app in natural portrait orientation?
     * Works for both cases: phone and tablet.
     * [rotation] is given in degrees.
     */
    @JvmStatic
    fun isNaturalPortrait(context: Context, rotation: Int): Boolean {
        val windowManager: WindowManager = context.getSystemService(
            Context.WINDOW_SERVICE
        ) as WindowManager
        val display: Display = windowManager.defaultDisplay
        val realPoint = Point()
        display.getRealSize(realPoint)
        val realWidth: Int = realPoint.x
        val realHeight: Int = realPoint.y
        // getRealSize follows the current rotation. At 0/180 a portrait-natural device reports
        // width < height; at 90/270 the sides are swapped.
        return (rotation == 0 || rotation == 180) && realWidth < realHeight ||
                (rotation == 90 || rotation == 270) && realWidth >= realHeight
    }

    @JvmStatic
    fun rotationDegreesFromSurfaceRotation(surfaceRotation: Int): Int {
        val rotationDegrees: Int
        // Any value other than the four Surface rotation constants throws
        // CameraTransformationException.
        rotationDegrees = when (surfaceRotation) {
            Surface.ROTATION_0 -> 0
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> throw CameraTransformationException(
                "Unsupported surface rotation constant: $surfaceRotation"
            )
        }
        return rotationDegrees
    }
}

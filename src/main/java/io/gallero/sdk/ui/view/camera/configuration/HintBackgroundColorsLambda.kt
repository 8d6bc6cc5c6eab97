/*
 * Fills the hint's background shape with a single configured color read from helper.configuration
 * under params.key. The invoke argument is ignored.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.databinding.GalleroSdkCameraViewBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class HintBackgroundColorsLambda(
        private val binding: GalleroSdkCameraViewBinding,
        private val params: DocumentScannerConfigurationParams,
        private val helper: DocumentScannerConfigurationHelper,
        private val model: DocumentScannerCameraViewModel,
        private val cameraBinding: GalleroSdkActivityCameraBinding,
        private val activity: Activity?) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        // The hint background must be a GradientDrawable, or this cast throws.
        val bg = binding.hint.background as GradientDrawable
        val fillColor = helper.configuration[params.key] as Int
        // Using the same color at both gradient stops gives a solid fill.
        val colors = intArrayOf(fillColor, fillColor)
        (bg.mutate() as GradientDrawable).setColors(colors)
    }
}

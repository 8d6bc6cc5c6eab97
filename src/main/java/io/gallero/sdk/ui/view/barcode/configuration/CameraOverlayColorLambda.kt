/*
 * Pushes one color setting into the barcode camera's finder overlay. Construction only captures
 * the binding, helper and params; each invoke then looks up params.key in
 * helper.barcodeCameraConfiguration and assigns the value as the overlay color, so later changes
 * to the map show up on the next call.
 */
package io.gallero.sdk.ui.view.barcode.configuration

import android.content.Context
import io.gallero.sdk.ui.barcode.databinding.GalleroSdkBarcodeCameraViewBinding
import io.gallero.sdk.ui.view.barcode.BarcodeCameraView
import io.gallero.sdk.ui.view.barcode.BarcodeCameraViewModel

internal class CameraOverlayColorLambda(
  private val binding: GalleroSdkBarcodeCameraViewBinding,
  private val helper: BarcodeCameraConfigurationHelper,
  private val params: BarcodeScannerConfigurationParams,
  private val model: BarcodeCameraViewModel,
  private val view: BarcodeCameraView,
  private val context: Context
) : (Any) -> Unit {
  override fun invoke(receiver: Any) {
    // The overlay color is read as an Int; a missing or non-Int value for params.key throws on the
    // cast.
    binding.finderOverlay.overlayColor =
      helper.barcodeCameraConfiguration[params.key] as Int
  }
}

/*
 * Sets the stroke color of the barcode finder overlay from the camera configuration. The instance
 * holds its constructor arguments; each invoke looks up params.key in
 * helper.barcodeCameraConfiguration and assigns the value to finderOverlay.strokeColor, so
 * whichever value the map holds at call time is applied.
 */
package io.gallero.sdk.ui.view.barcode.configuration

import android.content.Context
import io.gallero.sdk.ui.barcode.databinding.GalleroSdkBarcodeCameraViewBinding
import io.gallero.sdk.ui.view.barcode.BarcodeCameraView
import io.gallero.sdk.ui.view.barcode.BarcodeCameraViewModel

internal class FinderLineColorLambda(
  private val binding: GalleroSdkBarcodeCameraViewBinding,
  private val helper: BarcodeCameraConfigurationHelper,
  private val params: BarcodeScannerConfigurationParams,
  private val model: BarcodeCameraViewModel,
  private val view: BarcodeCameraView,
  private val context: Context
) : (Any) -> Unit {
  override fun invoke(receiver: Any) {
    // The stroke color must be stored as an Int; a missing entry or another type throws before the
    // overlay changes.
    binding.finderOverlay.strokeColor =
      helper.barcodeCameraConfiguration[params.key] as Int
  }
}

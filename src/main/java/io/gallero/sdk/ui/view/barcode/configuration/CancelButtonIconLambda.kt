/*
 * Sets the cancel button's icon from the barcode camera configuration. The object keeps its
 * constructor arguments and does nothing until invoked; each invoke looks up params.key in
 * helper.barcodeCameraConfiguration and passes the value to cancelView.setImageDrawableResource,
 * so the current map contents decide the icon.
 */
package io.gallero.sdk.ui.view.barcode.configuration

import android.content.Context
import io.gallero.sdk.ui.barcode.databinding.GalleroSdkBarcodeCameraViewBinding
import io.gallero.sdk.ui.view.barcode.BarcodeCameraView
import io.gallero.sdk.ui.view.barcode.BarcodeCameraViewModel

internal class CancelButtonIconLambda(
  private val binding: GalleroSdkBarcodeCameraViewBinding,
  private val helper: BarcodeCameraConfigurationHelper,
  private val params: BarcodeScannerConfigurationParams,
  private val model: BarcodeCameraViewModel,
  private val view: BarcodeCameraView,
  private val context: Context
) : (Any) -> Unit {
  override fun invoke(receiver: Any) {
    // Here the Int is passed as a drawable resource, not a color; a missing or non-Int value
    // throws on the cast.
    binding.cancelView.setImageDrawableResource(
      helper.barcodeCameraConfiguration[params.key] as Int
    )
  }
}

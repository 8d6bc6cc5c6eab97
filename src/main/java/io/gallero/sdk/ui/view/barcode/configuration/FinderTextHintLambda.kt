/*
 * Sets the finder's description text from the barcode camera configuration. Each invoke reads
 * params.key from helper.barcodeCameraConfiguration and passes it to finderDescription.setText;
 * nothing is cached, so repeated calls follow changes to the map.
 */
package io.gallero.sdk.ui.view.barcode.configuration

import android.content.Context
import io.gallero.sdk.ui.barcode.databinding.GalleroSdkBarcodeCameraViewBinding
import io.gallero.sdk.ui.view.barcode.BarcodeCameraView
import io.gallero.sdk.ui.view.barcode.BarcodeCameraViewModel

internal class FinderTextHintLambda(
  private val binding: GalleroSdkBarcodeCameraViewBinding,
  private val helper: BarcodeCameraConfigurationHelper,
  private val params: BarcodeScannerConfigurationParams,
  private val model: BarcodeCameraViewModel,
  private val view: BarcodeCameraView,
  private val context: Context
) : (Any) -> Unit {
  override fun invoke(receiver: Any) {
    // The finder description must be a String; a null or non-String entry throws, leaving the
    // previous text in place.
    binding.finderDescription.setText(
      helper.barcodeCameraConfiguration[params.key] as String
    )
  }
}

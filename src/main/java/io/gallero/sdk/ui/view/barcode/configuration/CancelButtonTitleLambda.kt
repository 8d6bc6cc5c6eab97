/*
 * Sets the cancel button's text from the barcode camera configuration. As a (Any) -> Unit it can
 * be held and called like a plain function; each call reads params.key from
 * helper.barcodeCameraConfiguration afresh and passes it to cancelView.setText, so the value
 * stored at call time wins.
 */
package io.gallero.sdk.ui.view.barcode.configuration

import android.content.Context
import io.gallero.sdk.ui.barcode.databinding.GalleroSdkBarcodeCameraViewBinding
import io.gallero.sdk.ui.view.barcode.BarcodeCameraView
import io.gallero.sdk.ui.view.barcode.BarcodeCameraViewModel

internal class CancelButtonTitleLambda(
  private val binding: GalleroSdkBarcodeCameraViewBinding,
  private val helper: BarcodeCameraConfigurationHelper,
  private val params: BarcodeScannerConfigurationParams,
  private val model: BarcodeCameraViewModel,
  private val view: BarcodeCameraView,
  private val context: Context
) : (Any) -> Unit {
  override fun invoke(receiver: Any) {
    // The cancel label must be stored as a String; a missing key or non-String value makes the
    // cast throw before the text changes.
    binding.cancelView.setText(
      helper.barcodeCameraConfiguration[params.key] as String
    )
  }
}

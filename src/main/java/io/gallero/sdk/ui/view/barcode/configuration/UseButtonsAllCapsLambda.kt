/*
 * Applies a Boolean all-caps setting from the barcode camera configuration to buttons on both the
 * camera screen and its permission screen, reading params.key afresh on each invoke.
 */
package io.gallero.sdk.ui.view.barcode.configuration

import android.content.Context
import io.gallero.sdk.ui.barcode.databinding.GalleroSdkBarcodeCameraViewBinding
import io.gallero.sdk.ui.view.barcode.BarcodeCameraView
import io.gallero.sdk.ui.view.barcode.BarcodeCameraViewModel

internal class UseButtonsAllCapsLambda(
  private val binding: GalleroSdkBarcodeCameraViewBinding,
  private val helper: BarcodeCameraConfigurationHelper,
  private val params: BarcodeScannerConfigurationParams,
  private val model: BarcodeCameraViewModel,
  private val view: BarcodeCameraView,
  private val context: Context
) : (Any) -> Unit {
  override fun invoke(receiver: Any) {
    // One flag drives the cancel button and the permission screen's button.
    val allCaps = helper.barcodeCameraConfiguration[params.key] as Boolean
    // A missing key or a non-Boolean value throws on the cast, so neither button changes.
    binding.cancelView.isAllCaps = allCaps
    view.permissionBinding.enableCameraBtn.isAllCaps = allCaps
  }
}

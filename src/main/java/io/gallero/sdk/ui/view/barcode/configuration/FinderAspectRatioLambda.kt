/*
 * Limits the barcode finder overlay to the aspect ratio stored in the camera configuration. Each
 * invoke reads that entry afresh and hands it to the overlay's setRequiredAspectRatios.
 */
package io.gallero.sdk.ui.view.barcode.configuration

import android.content.Context
import io.gallero.sdk.ui.barcode.databinding.GalleroSdkBarcodeCameraViewBinding
import io.gallero.sdk.ui.camera.FinderAspectRatio
import io.gallero.sdk.ui.view.barcode.BarcodeCameraView
import io.gallero.sdk.ui.view.barcode.BarcodeCameraViewModel

/**
 * The stored value must be a FinderAspectRatio; a missing entry or any other type makes the cast
 * in invoke throw, so setRequiredAspectRatios is not called and the overlay keeps the ratios it
 * had.
 */
internal class FinderAspectRatioLambda(
  private val binding: GalleroSdkBarcodeCameraViewBinding,
  private val helper: BarcodeCameraConfigurationHelper,
  private val params: BarcodeScannerConfigurationParams,
  private val model: BarcodeCameraViewModel,
  private val view: BarcodeCameraView,
  private val context: Context
) : (Any) -> Unit {
  override fun invoke(receiver: Any) {
    // Reads the fixed FINDER_ASPECT_RATIO key rather than params.key, so the same setting applies
    // whatever params were given. It is passed as a one-element list.
    binding.finderOverlay.setRequiredAspectRatios(
      listOf(
        helper.barcodeCameraConfiguration[BarcodeScannerConfigurationParams.FINDER_ASPECT_RATIO.key] as FinderAspectRatio
      )
    )
  }
}

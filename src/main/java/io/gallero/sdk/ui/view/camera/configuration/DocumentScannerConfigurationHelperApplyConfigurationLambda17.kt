/*
 * Callback that, when invoked, reads one Int color from the configuration and applies it in two
 * places. It tints the progress indicator's indeterminate drawable and sets the polygon view's OK
 * stroke color, so both show the same color.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import android.graphics.PorterDuff
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.databinding.GalleroSdkCameraViewBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

/**
 * Applies the configured "OK" color to the progress indicator and the polygon stroke.
 */
internal class DocumentScannerConfigurationHelperApplyConfigurationLambda17(
    private val cameraViewBinding: GalleroSdkCameraViewBinding,
    private val value: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val cameraViewModel: DocumentScannerCameraViewModel,
    private val cameraBinding: GalleroSdkActivityCameraBinding,
    private val activity: Activity,
) : (Any) -> Unit {

    override fun invoke(it: Any) {
        // SRC_IN keeps the drawable's own alpha and replaces its color with the configured one, so
        // the spinner's shape survives the tint.
        cameraViewBinding.progressView.indeterminateDrawable
            .setColorFilter(
                helper.configuration[value.key] as Int,
                PorterDuff.Mode.SRC_IN
            )
        // The same key is looked up again here rather than reusing the first result.
        cameraViewBinding.polygonView.strokeColorOK =
            helper.configuration[value.key] as Int
    }
}

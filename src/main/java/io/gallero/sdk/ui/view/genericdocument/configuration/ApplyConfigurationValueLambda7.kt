/*
 * Sets the stroke color of the camera view's finder overlay from one configuration entry on every
 * invocation. The argument passed to invoke plays no part, because the value comes from
 * helper.configuration under params.key.
 */
package io.gallero.sdk.ui.view.genericdocument.configuration

import android.content.Context
import io.gallero.sdk.ui.genericdocument.databinding.GalleroSdkGenericDocumentCameraViewBinding
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentCameraView
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentCameraViewModel
import io.gallero.sdk.ui.view.genericdocument.list.GenericDocumentFieldListView

internal class ApplyConfigurationValueLambda7(
    private val binding: GalleroSdkGenericDocumentCameraViewBinding,
    private val helper: GenericDocumentConfigurationHelper,
    private val params: GenericDocumentRecognizerConfigurationParams,
    private val cameraViewModel: GenericDocumentCameraViewModel,
    private val cameraView: GenericDocumentCameraView,
    private val context: Context,
    private val fieldListView: GenericDocumentFieldListView
) : (Any) -> Unit {
    override fun invoke(it: Any) = applyValue()

    private fun applyValue() {
        // The entry must hold an Int color. Otherwise the cast throws and the stroke color stays
        // as it was.
        binding.finderOverlay.setStrokeColor(helper.configuration.get(params.key) as Int)
    }
}

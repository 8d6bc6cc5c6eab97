/*
 * Applies one Boolean configuration entry as the all-caps setting of four views, so their captions
 * switch case together. The views are the field list's clear and submit buttons, the permission
 * screen's enable-camera button and the cancel view. The value is read from helper.configuration
 * under params.key, not from the argument passed to invoke.
 */
package io.gallero.sdk.ui.view.genericdocument.configuration

import android.content.Context
import io.gallero.sdk.ui.genericdocument.databinding.GalleroSdkGenericDocumentCameraViewBinding
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentCameraView
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentCameraViewModel
import io.gallero.sdk.ui.view.genericdocument.list.GenericDocumentFieldListView

internal class ApplyConfigurationValueLambda32(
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
        // The value is read once and reused, so all four views get the same setting. A null or
        // non-Boolean entry makes the cast throw before any view is touched.
        val areAllCapsEnabled = helper.configuration.get(params.key) as Boolean
        fieldListView.binding.genericDocumentClearButton.isAllCaps = areAllCapsEnabled
        fieldListView.binding.genericDocumentSubmitButton.isAllCaps = areAllCapsEnabled
        cameraView.permissionBinding.enableCameraBtn.isAllCaps = areAllCapsEnabled
        binding.cancelView.isAllCaps = areAllCapsEnabled
    }
}

/*
 * Applies one accessibility configuration entry to the camera screen. When invoked, it looks up
 * its entry in the helper's shared configuration map by the key of its params. For each of six
 * controls it joins a label and a hint into a content description through the helper. The argument
 * passed to invoke is not read, so the map must already hold the entry before the call.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.databinding.GalleroSdkCameraViewBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class AccessibilityDescriptions(
    private val cameraViewBinding: GalleroSdkCameraViewBinding,
    private val value: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val cameraViewModel: DocumentScannerCameraViewModel,
    private val cameraBinding: GalleroSdkActivityCameraBinding,
    private val activity: Activity,
) : (Any) -> Unit {
    /**
     * The parameter shadows the value property, so the lookup goes through this.value to reach the
     * params and their key.
     */
    override fun invoke(value: Any) {
        // The entry must be a DocumentScannerAccessibilityConfiguration; a missing or differently
        // typed entry makes this cast throw before any control changes.
        val accessibilityConfig = helper.configuration[this.value.key] as DocumentScannerAccessibilityConfiguration

        cameraViewBinding.cancelBtn.contentDescription = helper.prepareAccessibilityDescription(
            accessibilityConfig.cancelButtonAccessibilityLabel,
            accessibilityConfig.cancelButtonAccessibilityHint
        )
        // The page counter's description is set through a property of cameraView on the activity
        // binding, unlike the other five controls, which are views in the camera view binding.
        cameraBinding.cameraView.pageTextContentDescription = helper.prepareAccessibilityDescription(
            accessibilityConfig.pageCounterButtonAccessibilityLabel,
            accessibilityConfig.pageCounterAccessibilityHint
        )
        cameraViewBinding.flashBtn.contentDescription = helper.prepareAccessibilityDescription(
            accessibilityConfig.flashButtonAccessibilityLabel,
            accessibilityConfig.flashButtonAccessibilityHint
        )
        cameraViewBinding.multiPageText.contentDescription = helper.prepareAccessibilityDescription(
            accessibilityConfig.multiPageButtonAccessibilityLabel,
            accessibilityConfig.multiPageButtonAccessibilityHint
        )
        cameraViewBinding.automaticText.contentDescription = helper.prepareAccessibilityDescription(
            accessibilityConfig.autoSnappingButtonAccessibilityLabel,
            accessibilityConfig.autoSnappingButtonAccessibilityHint
        )
        cameraViewBinding.shutterBtn.contentDescription = helper.prepareAccessibilityDescription(
            accessibilityConfig.shutterButtonAccessibilityLabel,
            accessibilityConfig.shutterButtonAccessibilityHint
        )
    }
}

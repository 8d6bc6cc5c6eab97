/*
 * Applies a string-keyed configuration map to a health insurance card camera screen.
 * setConfiguration stores the map, and applyConfigurationValue reads it afterwards, so the map
 * should be set before applying. applyConfigurationValue walks each constant of
 * HealthInsuranceCardScannerConfigurationParams. For each key found in the map, it casts the value
 * to the type the target expects and sets it on the camera view, its camera or permission binding,
 * the activity window or the view model.
 */
package io.gallero.sdk.ui.view.hic.configuration

import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.ui.ehic.R
import io.gallero.sdk.ui.ehic.databinding.GalleroSdkActivityHicCameraBinding
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardCameraView
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardCameraViewModel

class HealthInsuranceCardScannerConfigurationHelper {
    /**
     * Starts empty, so applying before setConfiguration changes only the top bar buttons color,
     * which falls back to the accent color.
     */
    private var configuration: Map<String, Any> = HashMap()

    /**
     * Replaces the whole map rather than merging into it. A later apply with a map that lacks a
     * key leaves that property as it was last set, because absent keys are skipped.
     */
    fun setConfiguration(map: Map<String, Any>) {
        configuration = map
    }

    /**
     * Applies the configured values to the camera view, its bindings and the view model. Values missing from the
     * configuration are left as they are, except the top bar buttons color, which falls back to the accent color.
     */
    fun applyConfigurationValue(
        activity: Activity,
        binding: GalleroSdkActivityHicCameraBinding,
        viewModel: HealthInsuranceCardCameraViewModel
    ) {
        // Every value goes through an unchecked cast, so a value of the wrong type throws
        // ClassCastException. That ends the loop, and constants later in the enum order are not
        // applied.
        HealthInsuranceCardScannerConfigurationParams.values().forEach { config ->
            val view = binding.hicCameraView
            when (config) {
                HealthInsuranceCardScannerConfigurationParams.CAMERA_MODULE ->
                    checkIfValuePresented(config) { view.setCameraModule(configuration[config.key] as CameraModule) }
                HealthInsuranceCardScannerConfigurationParams.CAMERA_PREVIEW_MODE ->
                    checkIfValuePresented(config) { view.setCameraPreviewMode(configuration[config.key] as CameraPreviewMode) }
                HealthInsuranceCardScannerConfigurationParams.CAMERA_OVERLAY_COLOR ->
                    checkIfValuePresented(config) {
                        view.cameraBinding.finderOverlay.setOverlayColor(configuration[config.key] as Int)
                    }
                HealthInsuranceCardScannerConfigurationParams.USE_BUTTONS_ALL_CAPS ->
                    checkIfValuePresented(config) {
                        val useAllCaps = configuration[config.key] as Boolean
                        // One key drives the caps style of both the cancel view and the enable
                        // camera button.
                        view.cameraBinding.cancelView.isAllCaps = useAllCaps
                        view.permissionBinding.enableCameraBtn.isAllCaps = useAllCaps
                    }
                HealthInsuranceCardScannerConfigurationParams.FINDER_TEXT_HINT_COLOR ->
                    checkIfValuePresented(config) {
                        view.cameraBinding.finderDescription.setTextColor(configuration[config.key] as Int)
                    }
                HealthInsuranceCardScannerConfigurationParams.FINDER_TEXT_HINT ->
                    checkIfValuePresented(config) {
                        view.cameraBinding.finderDescription.text = configuration[config.key] as String
                        // The same string also becomes detectionStatusDefaultText on the camera
                        // view, so one key sets both the visible hint and that property.
                        binding.hicCameraView.detectionStatusDefaultText = configuration[config.key] as String
                    }
                HealthInsuranceCardScannerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT ->
                    checkIfValuePresented(config) {
                        view.permissionBinding.cameraPermissionDescription.text = configuration[config.key] as String
                    }
                HealthInsuranceCardScannerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE ->
                    checkIfValuePresented(config) {
                        view.permissionBinding.enableCameraBtn.text = configuration[config.key] as String
                    }
                HealthInsuranceCardScannerConfigurationParams.FINDER_LINE_COLOR ->
                    checkIfValuePresented(config) {
                        view.cameraBinding.finderOverlay.setStrokeColor(configuration[config.key] as Int)
                    }
                HealthInsuranceCardScannerConfigurationParams.FINDER_LINE_WIDTH ->
                    checkIfValuePresented(config) {
                        view.cameraBinding.finderOverlay.setStrokeWidth(configuration[config.key] as Int)
                    }
                HealthInsuranceCardScannerConfigurationParams.CANCEL_BUTTON_TITLE ->
                    checkIfValuePresented(config) {
                        view.cameraBinding.cancelView.setText(configuration[config.key] as String)
                    }
                HealthInsuranceCardScannerConfigurationParams.CANCEL_BUTTON_ICON ->
                    checkIfValuePresented(config) {
                        view.cameraBinding.cancelView.setImageDrawableResource(configuration[config.key] as Int)
                    }
                HealthInsuranceCardScannerConfigurationParams.DETECTION_STATUS_FAILED_DETECTION_TEXT ->
                    checkIfValuePresented(config) {
                        binding.hicCameraView.detectionStatusFailedDetectionText = configuration[config.key] as String
                    }
                HealthInsuranceCardScannerConfigurationParams.DETECTION_STATUS_FAILED_VALIDATION_TEXT ->
                    checkIfValuePresented(config) {
                        binding.hicCameraView.detectionStatusFailedValidationText = configuration[config.key] as String
                    }
                HealthInsuranceCardScannerConfigurationParams.DETECTION_STATUS_SUCCESS_TEXT ->
                    checkIfValuePresented(config) {
                        binding.hicCameraView.detectionStatusSuccessText = configuration[config.key] as String
                    }
                HealthInsuranceCardScannerConfigurationParams.FLASH_ENABLED ->
                    checkIfValuePresented(config) { viewModel.setFlashEnabled(configuration[config.key] as Boolean) }
                HealthInsuranceCardScannerConfigurationParams.TOP_BAR_BACKGROUND_COLOR ->
                    checkIfValuePresented(config) {
                        val color = configuration[config.key] as Int
                        // The window comes from the view's context cast to Activity, not from the
                        // activity parameter.
                        val window = (view.context as Activity).window
                        // Android applies statusBarColor only while this flag is set, so the flag
                        // is added before the color is assigned.
                        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        window?.statusBarColor = color
                        // Light backgrounds need dark status bar icons
                        if (ColorUtils.calculateLuminance(color) > 0.5) {
                            // For example, white (luminance 1.0) sets the flag, while black
                            // (luminance 0.0) leaves systemUiVisibility untouched. The assignment
                            // replaces the whole systemUiVisibility value with this single flag
                            // rather than adding it to existing flags.
                            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        }
                        view.cameraBinding.cameraTopToolbar.setBackgroundColor(color)
                        view.permissionBinding.cameraPermissionView.setBackgroundColor(color)
                    }
                // This branch is not wrapped in checkIfValuePresented, so it runs on every apply
                // call whether or not the key is present.
                HealthInsuranceCardScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR -> {
                    // With the key absent, gallero_sdk_colorAccent is resolved through the
                    // activity, so buttons, the permission text and the icons always get some
                    // tint.
                    val buttonsColor: Int = when (configuration.containsKey(config.key)) {
                        true -> configuration[config.key] as Int
                        false -> ContextCompat.getColor(activity, R.color.gallero_sdk_colorAccent)
                    }
                    view.cameraBinding.flashIcon.setColorFilter(buttonsColor)
                    // The same color is passed for both arguments of the cancel view's color
                    // filter.
                    view.cameraBinding.cancelView.setColorFilter(buttonsColor, buttonsColor)
                    view.permissionBinding.cameraPermissionDescription.setTextColor(buttonsColor)
                    view.permissionBinding.enableCameraBtn.setTextColor(buttonsColor)
                    view.permissionBinding.cameraPermissionIcon.setColorFilter(buttonsColor)
                }
                HealthInsuranceCardScannerConfigurationParams.ORIENTATION_LOCK_MODE ->
                    checkIfValuePresented(config) {
                        view.setCameraOrientationMode(configuration[config.key] as CameraOrientationMode) }
            }
        }
    }

    /**
     * containsKey(...).takeIf { it } yields true or null, and also runs the lambda only in the
     * true case. The lambda receives that Boolean rather than the stored value, which is why each
     * branch reads configuration[config.key] itself. The returned Boolean? is ignored by
     * applyConfigurationValue.
     */
    private fun checkIfValuePresented(
        params: HealthInsuranceCardScannerConfigurationParams,
        function: (Any) -> Unit
    ) = configuration.containsKey(params.key).takeIf { it }?.also { function(it) }
}

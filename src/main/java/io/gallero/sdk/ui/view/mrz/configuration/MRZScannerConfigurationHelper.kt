/*
 * Applies a caller-supplied key/value map to an MRZ camera screen and its activity.
 * setConfiguration stores the map, then applyConfiguration walks every
 * MRZScannerConfigurationParams entry, and for each key that is present it casts the value to the
 * type that entry expects. The value is then pushed into the view model, the activity window, or
 * the camera and permission view bindings. Keys that are absent leave the views untouched, except
 * the top bar buttons color, which falls back to the accent color resource. The map must be set
 * before applyConfiguration is called for its values to take effect.
 */
package io.gallero.sdk.ui.view.mrz.configuration

import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.ui.camera.FinderAspectRatio
import io.gallero.sdk.ui.mrz.R
import io.gallero.sdk.ui.mrz.databinding.GalleroSdkActivityMrzCameraBinding
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.mrz.MrzCameraViewModel
import io.gallero.sdk.ui.view.mrz.configuration.MRZScannerConfigurationParams.*

/**
 * Helper which applies configuration to MRZ Scanner.
 */
class MRZScannerConfigurationHelper {
    // Starts empty, so calling applyConfiguration first changes only the button colors, which get
    // the accent default.
    private var configuration: Map<String, Any> = HashMap()
    // Stays true unless the map contains SUCCESS_BEEP_ENABLED, and it is the only setting this
    // helper keeps for later reads.
    internal var playSuccessBeep: Boolean = true

    // Replaces the whole map reference, so keys from an earlier call are not merged in.
    fun setConfiguration(map: Map<String, Any>) {
        configuration = map
    }

    fun applyConfiguration(
        activity: Activity,
        binding: GalleroSdkActivityMrzCameraBinding,
        viewModel: MrzCameraViewModel
    ) {
        // Entries are visited in enum declaration order. Each value is cast with as, so a present
        // key holding the wrong type throws ClassCastException and the entries after it are never
        // applied.
        for (params in MRZScannerConfigurationParams.values()) {
            val mrzCameraView = binding.mrzCameraView
            when (params) {
                FLASH_ENABLED -> checkIfValuePresented(params) {
                    viewModel.setFlashEnabled(configuration[params.key] as Boolean)
                }
                SUCCESS_BEEP_ENABLED -> checkIfValuePresented(params) {
                    playSuccessBeep = configuration[params.key] as Boolean
                }
                ORIENTATION_LOCK_MODE -> checkIfValuePresented(params) {
                    mrzCameraView.setCameraOrientationMode(configuration[params.key] as CameraOrientationMode)
                }
                CAMERA_MODULE -> checkIfValuePresented(params) {
                    mrzCameraView.setCameraModule(configuration[params.key] as CameraModule)
                }
                CAMERA_PREVIEW_MODE -> checkIfValuePresented(params) {
                    mrzCameraView.setCameraPreviewMode(configuration[params.key] as CameraPreviewMode)
                }
                TOP_BAR_BACKGROUND_COLOR -> checkIfValuePresented(params) {
                    // The value is read as a packed color int and reused for the status bar, the
                    // toolbar and the permission view.
                    val backgroundColor = configuration[params.key] as Int
                    val window = activity.window
                    window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window?.statusBarColor = backgroundColor
                    // Luminance runs from 0 to 1, so white (1.0) switches to dark status bar icons
                    // while black (0.0) skips the branch. The assignment replaces every other
                    // systemUiVisibility flag, and a dark color never clears a light flag set
                    // earlier.
                    if (ColorUtils.calculateLuminance(backgroundColor) > 0.5) {
                        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    }
                    mrzCameraView.cameraBinding.cameraTopToolbar.setBackgroundColor(backgroundColor)
                    mrzCameraView.permissionBinding.cameraPermissionView.setBackgroundColor(backgroundColor)
                }
                // Unlike the other cases, this one runs without checkIfValuePresented, so the
                // buttons are tinted even when the key is missing.
                TOP_BAR_BUTTONS_COLOR -> {
                    // With the key present, for example mapped to an opaque red int, that value
                    // tints every control below; without it, the accent color resource is resolved
                    // against the activity.
                    val buttonsColor = if (configuration.containsKey(TOP_BAR_BUTTONS_COLOR.key))
                        configuration[TOP_BAR_BUTTONS_COLOR.key] as Int
                    else
                        ContextCompat.getColor(activity, R.color.gallero_sdk_colorAccent)
                    mrzCameraView.cameraBinding.flashIcon.setColorFilter(buttonsColor)
                    mrzCameraView.cameraBinding.cancelView.setColorFilter(
                        buttonsColor,
                        buttonsColor
                    )
                    mrzCameraView.permissionBinding.cameraPermissionDescription.setTextColor(
                        buttonsColor
                    )
                    mrzCameraView.permissionBinding.enableCameraBtn.setTextColor(buttonsColor)
                    mrzCameraView.permissionBinding.cameraPermissionIcon.setColorFilter(buttonsColor)
                }
                CAMERA_OVERLAY_COLOR -> checkIfValuePresented(params) {
                    mrzCameraView.cameraBinding.finderOverlay.setOverlayColor(configuration[params.key] as Int)
                }
                FINDER_LINE_COLOR -> checkIfValuePresented(params) {
                    mrzCameraView.cameraBinding.finderOverlay.setStrokeColor(configuration[params.key] as Int)
                }
                FINDER_TEXT_HINT_COLOR -> checkIfValuePresented(params) {
                    mrzCameraView.cameraBinding.finderDescription.setTextColor(configuration[params.key] as Int)
                }
                FINDER_LINE_WIDTH -> checkIfValuePresented(params) {
                    mrzCameraView.cameraBinding.finderOverlay.setStrokeWidth(configuration[params.key] as Int)
                }
                FINDER_ASPECT_RATIO -> checkIfValuePresented(params) {
                    // Clears both fixed finder dimensions before the aspect ratio is set, and the
                    // ratio is then passed as a single-entry list.
                    mrzCameraView.cameraBinding.finderOverlay.setFixedFinderWidth(0)
                    mrzCameraView.cameraBinding.finderOverlay.setFixedFinderHeight(0)
                    mrzCameraView.cameraBinding.finderOverlay.setRequiredAspectRatios(
                        listOf(configuration[FINDER_ASPECT_RATIO.key] as FinderAspectRatio)
                    )
                }
                CANCEL_BUTTON_TITLE -> checkIfValuePresented(params) {
                    mrzCameraView.cameraBinding.cancelView.setText(configuration[params.key] as String)
                }
                CANCEL_BUTTON_ICON -> checkIfValuePresented(params) {
                    // The value must be an Int, which is used as a drawable resource id.
                    mrzCameraView.cameraBinding.cancelView.setImageDrawableResource(configuration[params.key] as Int)
                }
                FINDER_TEXT_HINT -> checkIfValuePresented(params) {
                    mrzCameraView.cameraBinding.finderDescription.text = configuration[params.key] as String
                }
                ENABLE_CAMERA_EXPLANATION_TEXT -> checkIfValuePresented(params) {
                    mrzCameraView.permissionBinding.cameraPermissionDescription.text = configuration[params.key] as String
                }
                ENABLE_CAMERA_BUTTON_TITLE -> checkIfValuePresented(params) {
                    mrzCameraView.permissionBinding.enableCameraBtn.text = configuration[params.key] as String
                }
                USE_BUTTONS_ALL_CAPS -> checkIfValuePresented(params) {
                    // One flag drives both the permission button and the cancel view.
                    val allCaps = configuration[params.key] as Boolean
                    mrzCameraView.permissionBinding.enableCameraBtn.setAllCaps(allCaps)
                    mrzCameraView.cameraBinding.cancelView.isAllCaps = allCaps
                }
                else -> {
                }
            }
        }
    }

    /**
     * Runs [function] only if the configuration contains the key of [params].
     */
    private fun checkIfValuePresented(params: MRZScannerConfigurationParams, function: Any.() -> Unit): Boolean? {
        // containsKey gives a Boolean, and takeIf keeps it only when it is true. The lambda
        // therefore runs with true as its receiver, and the method returns true when it runs or
        // null otherwise. The callers ignore that result.
        return configuration.containsKey(params.key).takeIf { it }?.also {
            function(it)
        }
    }
}

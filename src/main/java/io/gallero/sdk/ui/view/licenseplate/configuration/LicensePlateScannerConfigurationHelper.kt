/*
 * Pushes values from a string-keyed configuration map onto the license plate scanner screen: the
 * camera view and its bindings, the view model, the scanner itself and the confirmation dialog
 * settings. The caller first stores the map with setConfiguration, then calls
 * applyConfigurationValue once per parameter. Each branch looks up the parameter's key and, only
 * if the key is present, casts the stored value to the type that branch expects and hands it to
 * one target. The pair of top-bar button colors is the one case not gated on presence, because it
 * falls back to resource colors. A stored value of the wrong type fails the cast with
 * ClassCastException.
 */
package io.gallero.sdk.ui.view.licenseplate.configuration

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.WindowManager
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.licenseplate.LicensePlateScanStrategy
import io.gallero.sdk.licenseplate.LicensePlateScanner
import io.gallero.sdk.ui.licenseplate.R
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.licenseplate.LicensePlateCameraView
import io.gallero.sdk.ui.view.licenseplate.LicensePlateScannerCameraViewModel
import io.gallero.sdk.ui.view.licenseplate.dialog.LicensePlateDialogConfig
import java.util.HashMap

/**
 * Holds the latest configuration map and applies its entries one parameter at a time; it keeps no
 * other state between calls.
 */
class LicensePlateScannerConfigurationHelper {

    /**
     * Starts empty, so every presence-gated branch is a no-op until setConfiguration supplies a
     * map.
     */
    private var configuration: Map<String, Any> = HashMap()

    fun setConfiguration(map: Map<String, Any>) {
        // Keeps the reference it is given rather than a copy, so later applyConfigurationValue
        // calls read whatever the map holds at that moment.
        this.configuration = map
    }

    /**
     * Applies just the one parameter passed in, leaving everything else untouched; context must be
     * an Activity when TOP_BAR_BACKGROUND_COLOR is applied.
     */
    internal fun applyConfigurationValue(
        value: LicensePlateScannerConfigurationParams,
        viewModel: LicensePlateScannerCameraViewModel,
        view: LicensePlateCameraView,
        licensePlateScanner: LicensePlateScanner,
        confirmationDialogConfig: LicensePlateDialogConfig,
        context: Context
    ) {

        val binding = view.binding

        when (value) {

            LicensePlateScannerConfigurationParams.FLASH_ENABLED -> {
                // When the key is absent the view model keeps its own flash default.
                checkIfValuePresented(value) {
                    viewModel.setFlashEnabled(configuration[value.key] as Boolean)
                }
            }

            LicensePlateScannerConfigurationParams.ORIENTATION_LOCK_MODE -> {
                checkIfValuePresented(value) {
                    view.setCameraOrientationMode(configuration[value.key] as CameraOrientationMode)
                }
            }

            LicensePlateScannerConfigurationParams.CAMERA_MODULE -> {
                checkIfValuePresented(value) {
                    view.setCameraModule(configuration[value.key] as CameraModule)
                }
            }

            LicensePlateScannerConfigurationParams.TOP_BAR_BACKGROUND_COLOR -> {
                checkIfValuePresented(value) {
                    val backgroundColor = configuration[value.key] as Int
                    // A Context that is not an Activity fails this cast with ClassCastException,
                    // so this branch needs an Activity context.
                    val activity = context as Activity
                    val window = activity.window

                    // The window only paints statusBarColor when it draws the system bar
                    // backgrounds itself, so the flag has to be added first.
                    window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window?.statusBarColor = backgroundColor

                    // Bright backgrounds switch the status bar icons to dark, e.g. white gives
                    // luminance 1.0 and sets the flag, while black gives 0.0 and leaves the
                    // visibility flags unchanged; when set, this assignment replaces all other
                    // systemUiVisibility flags.
                    if (ColorUtils.calculateLuminance(backgroundColor) > 0.5) {
                        window?.decorView?.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    }

                    // The permission screen gets the same color so it matches the toolbar above
                    // it.
                    binding.cameraTopToolbar.setBackgroundColor(backgroundColor)
                    view.permissionBinding.cameraPermissionView.setBackgroundColor(backgroundColor)
                }
            }

            // Both parameters share this branch and it runs whether or not either key is present,
            // so applying either parameter recomputes both colors, each falling back to a resource
            // color when unset.
            LicensePlateScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR,
            LicensePlateScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR -> {

                /** Set the flash and close button colors  */
                val normalColor =
                    if (configuration.containsKey(LicensePlateScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key)) {
                        configuration[LicensePlateScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key] as Int
                    } else {
                        ContextCompat.getColor(
                            context,
                            R.color.gallero_sdk_colorAccent
                        )
                    }

                val disabledColor =
                    if (configuration.containsKey(LicensePlateScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key)) {
                        configuration[LicensePlateScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] as Int
                    } else {
                        ContextCompat.getColor(
                            context,
                            R.color.gallero_sdk_camera_tool_button_color_inactive
                        )
                    }

                // A ColorStateList uses the first state set that matches, so a pressed button
                // shows normalColor even when unchecked; an unchecked, unpressed flash icon shows
                // disabledColor, and a checked one shows normalColor.
                val colors = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_pressed),
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked)
                    ),
                    intArrayOf(
                        normalColor,
                        normalColor,
                        disabledColor
                    )
                )

                binding.flashIcon.setColorFilter(colors)
                // The cancel view gets both the state list and the plain normal color.
                binding.cancelView.setColorFilter(colors, normalColor)

                // Permission screen elements have no checked state, so they take the plain normal
                // color only.
                view.permissionBinding.cameraPermissionDescription.setTextColor(normalColor)
                view.permissionBinding.enableCameraBtn.setTextColor(normalColor)
                view.permissionBinding.cameraPermissionIcon.setColorFilter(normalColor)
            }

            LicensePlateScannerConfigurationParams.CAMERA_OVERLAY_COLOR -> {
                checkIfValuePresented(value) {
                    // The overlay color and the finder line settings below all write to the same
                    // finderOverlay view.
                    binding.finderOverlay.overlayColor = configuration[value.key] as Int
                }
            }

            LicensePlateScannerConfigurationParams.CAMERA_PREVIEW_MODE -> {
                checkIfValuePresented(value) {
                    view.setCameraPreviewMode(configuration[value.key] as CameraPreviewMode)
                }
            }
            LicensePlateScannerConfigurationParams.FINDER_LINE_COLOR -> {
                checkIfValuePresented(value) {
                    binding.finderOverlay.strokeColor = configuration[value.key] as Int
                }
            }
            LicensePlateScannerConfigurationParams.FINDER_LINE_WIDTH -> {
                checkIfValuePresented(value) {
                    // The width must be stored as an Int; a Float or Double value fails the cast.
                    binding.finderOverlay.strokeWidth = configuration[value.key] as Int
                }
            }

            LicensePlateScannerConfigurationParams.CANCEL_BUTTON_TITLE -> {
                checkIfValuePresented(value) {
                    binding.cancelView.setText(configuration[value.key] as String)
                }
            }

            LicensePlateScannerConfigurationParams.CANCEL_BUTTON_ICON -> {
                checkIfValuePresented(value) {
                    // Expects a drawable resource id stored as an Int.
                    binding.cancelView.setImageDrawableResource(configuration[value.key] as Int)
                }
            }

            LicensePlateScannerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT -> {
                checkIfValuePresented(value) {
                    view.permissionBinding.cameraPermissionDescription.text = configuration[value.key] as String
                }
            }

            LicensePlateScannerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE -> {
                checkIfValuePresented(value) {
                    view.permissionBinding.enableCameraBtn.text = configuration[value.key] as String
                }
            }

            LicensePlateScannerConfigurationParams.USE_BUTTONS_ALL_CAPS -> {
                checkIfValuePresented(value) {
                    // One flag sets caps for both the permission button and the cancel button.
                    val allCaps = configuration[value.key] as Boolean
                    view.permissionBinding.enableCameraBtn.isAllCaps = allCaps
                    binding.cancelView.isAllCaps = allCaps
                }
            }

            LicensePlateScannerConfigurationParams.CONFIRMATION_DIALOG_TITLE -> {
                checkIfValuePresented(value) {
                    // Dialog entries only change fields of the shared confirmationDialogConfig
                    // object.
                    confirmationDialogConfig.dialogTitle = configuration[value.key] as String
                }
            }

            LicensePlateScannerConfigurationParams.CONFIRMATION_DIALOG_MESSAGE -> {
                checkIfValuePresented(value) {
                    confirmationDialogConfig.dialogMessage = configuration[value.key] as String
                }
            }

            LicensePlateScannerConfigurationParams.CONFIRMATION_DIALOG_CONFIRM_BUTTON_TITLE -> {
                checkIfValuePresented(value) {
                    confirmationDialogConfig.confirmButtonText = configuration[value.key] as String
                }
            }

            LicensePlateScannerConfigurationParams.CONFIRMATION_DIALOG_RETRY_BUTTON_TITLE -> {
                checkIfValuePresented(value) {
                    confirmationDialogConfig.retryButtonText = configuration[value.key] as String
                }
            }

            LicensePlateScannerConfigurationParams.CONFIRMATION_DIALOG_ACCENT_COLOR -> {
                checkIfValuePresented(value) {
                    confirmationDialogConfig.accentColor = configuration[value.key] as Int
                }
            }

            LicensePlateScannerConfigurationParams.CONFIRMATION_DIALOG_CONFIRM_BUTTON_FILLED -> {
                checkIfValuePresented(value) {
                    // Goes through setButtonFilled instead of a property assignment.
                    confirmationDialogConfig.setButtonFilled(configuration[value.key] as Boolean)
                }
            }

            LicensePlateScannerConfigurationParams.CONFIRMATION_DIALOG_CONFIRM_BUTTON_FILLED_TEXT_COLOR -> {
                checkIfValuePresented(value) {
                    confirmationDialogConfig.filledButtonTextColor = configuration[value.key] as Int
                }
            }

            LicensePlateScannerConfigurationParams.FINDER_TEXT_HINT -> {
                checkIfValuePresented(value) {
                    binding.finderDescription.text = configuration[value.key] as String
                }
            }

            LicensePlateScannerConfigurationParams.FINDER_TEXT_HINT_COLOR ->
                checkIfValuePresented(value) {
                    binding.finderDescription.setTextColor(configuration[value.key] as Int)
                }

            LicensePlateScannerConfigurationParams.SCAN_STRATEGY -> {
                checkIfValuePresented(value) {
                    // Scanner parameters are written straight onto the scanner instance passed in.
                    licensePlateScanner.scanStrategy = configuration[value.key] as LicensePlateScanStrategy
                }
            }

            LicensePlateScannerConfigurationParams.MIN_EQUAL_FRAMES_RESULTS_COUNT -> {
                checkIfValuePresented(value) {
                    // The frame counts must be stored as Int values.
                    licensePlateScanner.minimumNumberOfRequiredFramesWithEqualScanResult =
                        configuration[value.key] as Int
                }
            }

            LicensePlateScannerConfigurationParams.MAXIMUM_NUMBER_OF_ACCUMULATED_FRAMES -> {
                checkIfValuePresented(value) {
                    licensePlateScanner.maximumNumberOfAccumulatedFrames = configuration[value.key] as Int
                }
            }

            LicensePlateScannerConfigurationParams.SIGNIFICANT_SHAKE_DELAY -> {
                checkIfValuePresented(value) {
                    // Must be stored as a Long: a boxed Int such as 500 fails the cast, while 500L
                    // works.
                    view.setSignificantShakeDelay(configuration[value.key] as Long)
                }
            }
        }
    }

    /**
     * Helper method that allows to get a color from a theme attribute
     * @param id Attribute id
     * @return The color of the attribute
     */
    private fun getColor(context: Context, @AttrRes id: Int): Int {
        // Resolves the attribute against the context's current theme.
        val a = context.obtainStyledAttributes(intArrayOf(id))
        val resourceId = try {
            // Yields 0 when the theme does not define the attribute.
            a.getResourceId(0, 0)
        } finally {
            // Recycling in finally frees the TypedArray even if the lookup throws.
            a.recycle()
        }
        // A resourceId of 0, from an unset attribute, makes ContextCompat.getColor throw
        // Resources.NotFoundException.
        return ContextCompat.getColor(context, resourceId)
    }

    // Runs the action only when the configuration contains the given key
    private fun checkIfValuePresented(key: LicensePlateScannerConfigurationParams, action: (value: Any) -> Unit): Boolean? {
        // takeIf turns a false containsKey into null, which skips the action and returns null;
        // when the key exists, the action receives true rather than the stored value, and true is
        // returned, so each action reads the map itself.
        return configuration.containsKey(key.key).takeIf { it }?.let {
            action(it)
            return@let it
        }
    }
}

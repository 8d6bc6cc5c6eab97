/*
 * Copies values from a key-value configuration map onto the medical certificate camera screen: its
 * view and bindings, its view model, the status bar and a shared error dialog config.
 * setConfiguration stores the map, and each applyConfigurationValue call then reads the single
 * parameter it is given, casts the stored value to the expected type and writes it to its target.
 * Keys that are absent are skipped, except in the top bar button color branch, which falls back to
 * resource colors. setConfiguration has to run first; until then the map is empty and every
 * skippable branch does nothing.
 */
package io.gallero.sdk.ui.view.mc.configuration

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.WindowManager
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.mcrecognizer.MedicalCertificateRecognizer
import io.gallero.sdk.ui.mc.R
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.mc.MedicalCertificateCameraView
import io.gallero.sdk.ui.view.mc.MedicalCertificateCameraViewModel
import io.gallero.sdk.ui.view.mc.dialog.MedicalCertificateErrorDialogConfig

class MedicalCertificateRecognizerConfigurationHelper {
    /**
     * Starts empty, so every presence check fails until setConfiguration runs; holds whatever map
     * reference was last assigned.
     */
    private var configuration: Map<String, Any> = HashMap()

    /**
     * Replaces the whole map rather than merging into it, so keys from an earlier call are gone,
     * while values already applied to views stay until applied again.
     */
    fun setConfiguration(map: Map<String, Any>) {
        configuration = map
    }

    /**
     * Acts only on the one parameter passed in; each call reads the current map, so changing the
     * map later needs another call to take effect.
     */
    internal fun applyConfigurationValue(
        value: MedicalCertificateRecognizerConfigurationParams,
        viewModel: MedicalCertificateCameraViewModel,
        view: MedicalCertificateCameraView,
        medicalCertificateRecognizer: MedicalCertificateRecognizer,
        context: Context,
        medicalCertificateErrorDialogConfig: MedicalCertificateErrorDialogConfig
    ) {
        val binding = view.binding

        when (value) {
            MedicalCertificateRecognizerConfigurationParams.FLASH_ENABLED -> {
                checkIfValuePresented(value) {
                    // Each "as" cast here and below throws ClassCastException if the stored value
                    // has a different type, so the map must hold the type this branch expects.
                    viewModel.setFlashEnabled(configuration[value.key] as Boolean)
                }
            }

            MedicalCertificateRecognizerConfigurationParams.ORIENTATION_LOCK_MODE -> {
                checkIfValuePresented(value) {
                    view.setCameraOrientationMode(configuration[value.key] as CameraOrientationMode)
                }
            }

            MedicalCertificateRecognizerConfigurationParams.CAMERA_MODULE -> {
                checkIfValuePresented(value) {
                    view.setCameraModule(configuration[value.key] as CameraModule)
                }
            }

            MedicalCertificateRecognizerConfigurationParams.TOP_BAR_BACKGROUND_COLOR -> {
                checkIfValuePresented(value) {
                    val color = configuration[value.key] as Int
                    // The context has to be an Activity, or this cast throws; the window calls are
                    // null-safe and are skipped on a null window.
                    val window = (context as Activity).window
                    // This flag lets the window draw the system bar background, which the
                    // statusBarColor assignment below relies on.
                    window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window?.statusBarColor = color
                    // Bright backgrounds get dark status bar icons
                    if (ColorUtils.calculateLuminance(color) > 0.5) {
                        // The assignment replaces every other systemUiVisibility flag, and a dark
                        // color leaves the flags as they were. For example, white has luminance
                        // 1.0 and sets the flag, while black has 0.0 and changes nothing.
                        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    }

                    // The toolbar and the permission screen get the same color as the status bar,
                    // so the top area looks like one surface.
                    binding.cameraTopToolbar.setBackgroundColor(color)
                    view.permissionBinding.cameraPermissionView.setBackgroundColor(color)
                }
            }

            // Both parameters share this branch and do not check for presence. Either one rebuilds
            // the colors from both keys, using resource defaults for any key that is missing, so
            // the result is the same whichever parameter triggered it.
            MedicalCertificateRecognizerConfigurationParams.TOP_BAR_BUTTONS_COLOR,
            MedicalCertificateRecognizerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR -> {
                val colorActive = if (configuration.containsKey(MedicalCertificateRecognizerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key)) {
                    configuration[MedicalCertificateRecognizerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key] as Int
                } else {
                    ContextCompat.getColor(context, R.color.gallero_sdk_colorAccent)
                }

                val colorInactive = if (configuration.containsKey(MedicalCertificateRecognizerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key)) {
                    configuration[MedicalCertificateRecognizerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] as Int
                } else {
                    ContextCompat.getColor(context, R.color.gallero_sdk_camera_tool_button_color_inactive)
                }

                // Android takes the first row whose states match. Pressed gives the active color,
                // checked gives the active color, and unchecked gives the inactive one, so a
                // pressed but unchecked icon shows the active color.
                val colorStateList = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_pressed),
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked)
                    ),
                    intArrayOf(colorActive, colorActive, colorInactive)
                )

                // Only the flash icon gets the state-dependent list; the cancel button and the
                // permission views below always get the active color.
                binding.flashIcon.setColorFilter(colorStateList)
                binding.cancelBtn.setTextColor(colorActive)
                view.permissionBinding.cameraPermissionDescription.setTextColor(colorActive)
                view.permissionBinding.enableCameraBtn.setTextColor(colorActive)
                view.permissionBinding.cameraPermissionIcon.setColorFilter(colorActive)
            }

            MedicalCertificateRecognizerConfigurationParams.CAMERA_PREVIEW_MODE -> {
                checkIfValuePresented(value) {
                    view.setCameraPreviewMode(configuration[value.key] as CameraPreviewMode)
                }
            }

            MedicalCertificateRecognizerConfigurationParams.CANCEL_BUTTON_TITLE -> {
                checkIfValuePresented(value) {
                    val title = configuration[value.key] as String
                    binding.cancelBtn.text = title
                }
            }

            MedicalCertificateRecognizerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT -> {
                checkIfValuePresented(value) {
                    val explanation = configuration[value.key] as String
                    view.permissionBinding.cameraPermissionDescription.text = explanation
                }
            }

            MedicalCertificateRecognizerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE -> {
                checkIfValuePresented(value) {
                    val buttonTitle = configuration[value.key] as String
                    view.permissionBinding.enableCameraBtn.text = buttonTitle
                }
            }

            MedicalCertificateRecognizerConfigurationParams.USE_BUTTONS_ALL_CAPS -> {
                checkIfValuePresented(value) {
                    val allCaps = configuration[value.key] as Boolean
                    view.permissionBinding.enableCameraBtn.isAllCaps = allCaps
                    binding.cancelBtn.isAllCaps = allCaps
                }
            }

            MedicalCertificateRecognizerConfigurationParams.RECOGNISE_PATIENT_INFO -> {
                checkIfValuePresented(value) {
                    viewModel.recognizePatientInfo = configuration[value.key] as Boolean
                }
            }

            MedicalCertificateRecognizerConfigurationParams.RETURN_CROPPED_DOCUMENT_IMAGE -> {
                checkIfValuePresented(value) {
                    viewModel.returnCroppedDocument = configuration[value.key] as Boolean
                }
            }

            MedicalCertificateRecognizerConfigurationParams.USER_GUIDANCE_STRING_VALUES -> {
                checkIfValuePresented(value) {
                    // Builds a new strings object in which each null field is replaced by its
                    // string resource, so a partly filled object still gives four non-null hints.
                    val strings = configuration[value.key] as MedicalCertificateUserGuidanceStrings

                    viewModel.hintValues = MedicalCertificateUserGuidanceStrings(
                        startScanning = strings.startScanning
                            ?: context.getString(R.string.gallero_sdk_mc_start_scanning),
                        scanning = strings.scanning ?: context.getString(R.string.gallero_sdk_mc_scanning),
                        capturing = strings.capturing ?: context.getString(R.string.gallero_sdk_mc_capturing),
                        processing = strings.processing ?: context.getString(R.string.gallero_sdk_mc_processing),
                    )
                }
            }

            MedicalCertificateRecognizerConfigurationParams.USER_GUIDANCE_BACKGROUND_COLOR -> {
                checkIfValuePresented(value) {
                    // Tinting keeps the hint's background drawable shape and changes only its
                    // color.
                    view.binding.hint.backgroundTintList = ColorStateList.valueOf(
                        configuration[MedicalCertificateRecognizerConfigurationParams.USER_GUIDANCE_BACKGROUND_COLOR.key] as Int
                    )
                }
            }

            MedicalCertificateRecognizerConfigurationParams.USER_GUIDANCE_TEXT_COLOR -> {
                checkIfValuePresented(value) {
                    view.binding.hint.setTextColor(
                        ColorStateList.valueOf(
                            configuration[MedicalCertificateRecognizerConfigurationParams.USER_GUIDANCE_TEXT_COLOR.key] as Int
                        ))
                }
            }

            MedicalCertificateRecognizerConfigurationParams.ERROR_DIALOG_ACCENT_COLOR -> {
                checkIfValuePresented(value) {
                    // The error dialog branches write into the config object passed in, not into
                    // views, so the values take effect wherever that object is read later.
                    medicalCertificateErrorDialogConfig.accentColor = configuration[MedicalCertificateRecognizerConfigurationParams.ERROR_DIALOG_ACCENT_COLOR.key] as Int
                }
            }

            MedicalCertificateRecognizerConfigurationParams.ERROR_DIALOG_OK_BUTTON_FILLED -> {
                checkIfValuePresented(value) {
                    medicalCertificateErrorDialogConfig.isButtonFilled = configuration[MedicalCertificateRecognizerConfigurationParams.ERROR_DIALOG_OK_BUTTON_FILLED.key] as Boolean
                }
            }

            MedicalCertificateRecognizerConfigurationParams.ERROR_DIALOG_OK_BUTTON_FILLED_TEXT_COLOR -> {
                checkIfValuePresented(value) {
                    medicalCertificateErrorDialogConfig.filledButtonTextColor = configuration[MedicalCertificateRecognizerConfigurationParams.ERROR_DIALOG_OK_BUTTON_FILLED_TEXT_COLOR.key] as Int
                }
            }

            MedicalCertificateRecognizerConfigurationParams.ERROR_DIALOG_TITLE -> {
                checkIfValuePresented(value) {
                    medicalCertificateErrorDialogConfig.dialogTitle = configuration[MedicalCertificateRecognizerConfigurationParams.ERROR_DIALOG_TITLE.key] as String
                }
            }

            MedicalCertificateRecognizerConfigurationParams.ERROR_DIALOG_MESSAGE -> {
                checkIfValuePresented(value) {
                    medicalCertificateErrorDialogConfig.dialogMessage = configuration[MedicalCertificateRecognizerConfigurationParams.ERROR_DIALOG_MESSAGE.key] as String
                }
            }

            MedicalCertificateRecognizerConfigurationParams.ERROR_DIALOG_OK_BUTTON -> {
                checkIfValuePresented(value) {
                    medicalCertificateErrorDialogConfig.okButtonText = configuration[MedicalCertificateRecognizerConfigurationParams.ERROR_DIALOG_OK_BUTTON.key] as String
                }
            }
        }
    }

    @ColorInt
    private fun getColor(context: Context, @AttrRes colorAttr: Int): Int {
        // Requests a single attribute, which is why index 0 below is the only slot read.
        val array = context.obtainStyledAttributes(intArrayOf(colorAttr))
        val color = try {
            val index = 0
            // Returns 0 when the attribute does not resolve to a resource, and
            // ContextCompat.getColor then throws Resources.NotFoundException for id 0.
            array.getResourceId(index, 0)
        } finally {
            // Recycling in finally releases the TypedArray even if reading the resource id throws.
            array.recycle()
        }
        // Turns the resolved resource id into a packed ARGB color, which matches the @ColorInt
        // return annotation.
        return ContextCompat.getColor(context, color)
    }

    // Runs [function] only when the configuration holds a value for [params]
    private fun checkIfValuePresented(params: MedicalCertificateRecognizerConfigurationParams, function: Any.() -> Unit) =
        configuration.containsKey(params.key).takeIf { it }?.also {
            // takeIf gives either true or null, so the block runs only when the key is present and
            // gets true as its receiver, which the callers' lambdas ignore. The result, true or
            // null, is not used by the callers either.
            function(it)
        }
}

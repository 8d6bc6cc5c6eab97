/*
 * Pushes scanner settings from a key-to-value map onto the camera view model, the camera view and
 * its bindings, the host activity's window, and the text recognizer. The caller stores the map
 * with setConfiguration and then calls applyConfigurationValue once for each parameter. Most
 * branches act only when the map holds that parameter's key, through the check extension. The
 * top-bar button color branch acts without that check and falls back to resource colors. Each
 * value is cast to the type its branch expects, so a value of another type throws
 * ClassCastException.
 */
package io.gallero.sdk.ui.view.generictext.configuration

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.view.View.GONE
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import android.view.View.VISIBLE
import android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.entity.Language
import io.gallero.sdk.generictext.GenericTextRecognizer
import io.gallero.sdk.ui.generictext.R
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.generictext.TextDataCameraView
import io.gallero.sdk.ui.view.generictext.TextDataScannerCameraViewModel

class TextDataScannerConfigurationHelper {

    /**
     * Starts empty, so every check-guarded branch does nothing until setConfiguration has been
     * called.
     */
    private var configuration: Map<String, Any> = mapOf()

    /**
     * Replaces the whole map, so keys from an earlier call are not kept.
     */
    fun setConfiguration(map: Map<String, Any>) {
        configuration = map
    }

    /**
     * Applies only the setting named by key. The view, binding or recognizer it writes to must
     * already exist when it is called.
     */
    internal fun applyConfigurationValue(
        key: TextDataScannerConfigurationParams,
        viewModel: TextDataScannerCameraViewModel,
        rootView: TextDataCameraView,
        genericTextRecognizer: GenericTextRecognizer,
        context: Context
    ) {
        val viewBinding = rootView.binding

        when (key) {
            TextDataScannerConfigurationParams.FLASH_ENABLED -> {
                key.check { viewModel.setFlashEnabled(configuration[key.key] as Boolean) }
            }
            TextDataScannerConfigurationParams.ORIENTATION_LOCK_MODE -> {
                key.check { rootView.setCameraOrientationMode(configuration[key.key] as CameraOrientationMode) }
            }
            TextDataScannerConfigurationParams.CAMERA_MODULE -> {
                key.check { rootView.setCameraModule(configuration[key.key] as CameraModule) }
            }
            TextDataScannerConfigurationParams.CAMERA_PREVIEW_MODE -> {
                key.check { rootView.setCameraPreviewMode(configuration[key.key] as CameraPreviewMode) }
            }
            TextDataScannerConfigurationParams.TOP_BAR_BACKGROUND_COLOR -> {
                key.check {
                    val topBarBackgroundColor = (configuration[key.key] as Int)

                    // The context must be an Activity, or the cast throws. A null window skips
                    // only the status-bar steps, and the toolbar and permission view are still
                    // colored.
                    val window = (context as Activity).window

                    window?.let {
                        // The status bar color is drawn by the app only when this flag is set, so
                        // without it the color below would not show.
                        it.addFlags(FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        it.statusBarColor = topBarBackgroundColor
                        // A light background needs dark status-bar icons. White has luminance 1.0,
                        // so the flag is set. Black has luminance 0.0, so the flag is left as it
                        // was. The assignment replaces every other systemUiVisibility flag with
                        // this one.
                        if (ColorUtils.calculateLuminance(topBarBackgroundColor) > 0.5) {
                            it.decorView?.apply {
                                systemUiVisibility = SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            }
                        }
                    }

                    // The toolbar and the permission screen share the status bar color so the top
                    // of the screen reads as one band.
                    viewBinding.cameraTopToolbar.setBackgroundColor(topBarBackgroundColor)
                    rootView.permissionBinding.cameraPermissionView.setBackgroundColor(topBarBackgroundColor)
                }

            }

            // There is no check here, so this branch runs for either key even if the map holds
            // neither. Each missing color falls back to its resource default, and calling it for
            // both keys applies the same result twice.
            TextDataScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR,
            TextDataScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR -> {

                val topBarButtonTextColor: Int = if (configuration.containsKey(TextDataScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key)) {
                    configuration[TextDataScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key] as Int
                } else {
                    ContextCompat.getColor(context, R.color.gallero_sdk_colorAccent)
                }

                val topBarButtonTextInactiveColor: Int = if (configuration.containsKey(TextDataScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key)) {
                    configuration[TextDataScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] as Int
                } else {
                    ContextCompat.getColor(context, R.color.gallero_sdk_camera_tool_button_color_inactive)
                }

                // A ColorStateList uses the first state set that matches, in order. A view that is
                // pressed but unchecked therefore gets the active color, because the pressed entry
                // comes before the unchecked one.
                val colors = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_pressed),
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked)
                    ),
                    intArrayOf(topBarButtonTextColor, topBarButtonTextColor, topBarButtonTextInactiveColor)
                )
                viewBinding.flashIcon.setColorFilter(colors)
                viewBinding.cancelView.setColorFilter(colors, topBarButtonTextColor)

                // The permission screen's text and icon take only the active color and ignore the
                // inactive one.
                rootView.permissionBinding.cameraPermissionDescription.setTextColor(topBarButtonTextColor)
                rootView.permissionBinding.enableCameraBtn.setTextColor(topBarButtonTextColor)
                rootView.permissionBinding.cameraPermissionIcon.setColorFilter(topBarButtonTextColor)
            }
            TextDataScannerConfigurationParams.CAMERA_OVERLAY_COLOR -> {
                key.check { viewBinding.finderOverlay.setOverlayColor(configuration[key.key] as Int) }
            }
            TextDataScannerConfigurationParams.FINDER_LINE_COLOR -> {
                key.check { viewBinding.finderOverlay.setStrokeColor(configuration[key.key] as Int) }
            }
            TextDataScannerConfigurationParams.FINDER_TEXT_HINT_COLOR -> {
                key.check { rootView.binding.finderDescription.setTextColor(configuration[key.key] as Int) }
            }
            TextDataScannerConfigurationParams.FINDER_LINE_WIDTH -> {
                // The value must be an Int, so a Float or Double stored under this key throws on
                // the cast.
                key.check { viewBinding.finderOverlay.setStrokeWidth(configuration[key.key] as Int) }
            }
            TextDataScannerConfigurationParams.CANCEL_BUTTON_TITLE -> {
                key.check { viewBinding.cancelView.setText(configuration[key.key] as String) }
            }
            TextDataScannerConfigurationParams.CANCEL_BUTTON_ICON -> {
                key.check { viewBinding.cancelView.apply {
                    // The value is a drawable resource id, not a Drawable.
                    setImageDrawableResource(configuration[key.key] as Int)
                    }
                }
            }
            TextDataScannerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT -> {
                key.check { rootView.permissionBinding.cameraPermissionDescription.text = configuration[key.key] as String }
            }
            TextDataScannerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE -> {
                key.check { rootView.permissionBinding.enableCameraBtn.text = configuration[key.key] as String }
            }
            TextDataScannerConfigurationParams.WORDBOX_HIGHLIGHT_COLOR -> {
                key.check { viewBinding.wordboxPreview.setColor(configuration[key.key] as Int) }
            }
            TextDataScannerConfigurationParams.WORDBOX_HIGHLIGHT_ENABLED -> {
                // GONE also removes the preview from layout, whereas INVISIBLE would keep its
                // space.
                key.check { viewBinding.wordboxPreview.visibility = if (configuration[key.key] as Boolean) VISIBLE else GONE }
            }

            // The settings from here to OCR_RESOLUTION_LIMIT write to the recognizer rather than
            // the view, so they only matter if they are applied before recognition reads them.
            TextDataScannerConfigurationParams.MINIMUM_NUMBER_OF_REQUIRED_FRAMES_WITH_EQUAL_RECOGNITION_RESULT -> {
                key.check {
                    genericTextRecognizer.minimumNumberOfRequiredFramesWithEqualRecognitionResult = configuration[key.key] as Int
                }
            }

            TextDataScannerConfigurationParams.MAXIMUM_NUMBER_OF_ACCUMULATED_FRAMES -> {
                key.check {
                    genericTextRecognizer.maximumNumberOfAccumulatedFrames = configuration[key.key] as Int
                }
            }

            TextDataScannerConfigurationParams.SUPPORTED_LANGUAGES -> {
                key.check {
                    // The value must be an Array<String>. A List fails the cast.
                    val array = configuration[key.key] as Array<String>
                    // Each tag is looked up by languageByTessTag, and the !! throws
                    // NullPointerException for any tag that gets null back. toSet merges duplicate
                    // tags, so two entries of the same tag give a set of one.
                    genericTextRecognizer.supportedLanguages = array.map { Language.languageByTessTag(it)!! }.toSet()
                }
            }

            TextDataScannerConfigurationParams.OCR_RESOLUTION_LIMIT -> {
                key.check {
                    genericTextRecognizer.ocrResolutionLimit = configuration[key.key] as Int
                }
            }
            TextDataScannerConfigurationParams.USE_BUTTONS_ALL_CAPS -> {
                key.check {
                    // One flag drives both the permission button and the cancel button, so they
                    // cannot differ.
                    val useAllCaps = configuration[key.key] as Boolean
                    rootView.permissionBinding.enableCameraBtn.isAllCaps = useAllCaps
                    viewBinding.cancelView.isAllCaps = useAllCaps
                }
            }
            else -> {}
        }
    }

    /**
     * Resolves a theme attribute to a color through the resource id the attribute points at.
     */
    private fun getColor(context: Context, colorAttrId: Int): Int {
        val typedArray = context.obtainStyledAttributes(intArrayOf(colorAttrId))
        val resourceId = try {
            typedArray.getResourceId(0, 0)
        } finally {
            // The TypedArray is recycled in finally, so it is released even if reading from it
            // throws.
            typedArray.recycle()
        }
        // When the attribute does not resolve, resourceId is 0 and ContextCompat.getColor throws
        // Resources.NotFoundException.
        return ContextCompat.getColor(context, resourceId)
    }

    // Runs the function (with `true`) only when the configuration contains this parameter's key.
    private fun TextDataScannerConfigurationParams.check(function: (Any) -> Unit): Boolean? {
        // takeIf turns false into null, so the result is true when the function ran and null when
        // the key is absent, never false. The lambda is always given that true and not the stored
        // value, which is why each branch reads configuration itself.
        return configuration.containsKey(key).takeIf { it }?.also { function.invoke(it) }
    }
}

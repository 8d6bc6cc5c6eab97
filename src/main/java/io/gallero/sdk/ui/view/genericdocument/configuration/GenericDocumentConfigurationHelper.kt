/*
 * Applies a key-value configuration map to the generic document scanning screen: its camera view
 * model, its camera view and bindings, and its field list view. The caller stores the map with
 * setConfiguration and then calls applyConfigurationValue once for each parameter. Each call looks
 * up that parameter's key, casts the value to the type the target expects and pushes it into a
 * widget, a view setter, the view model or the field list's configuration object. Most parameters
 * do nothing when their key is absent, but the top bar button colors and the three details colors
 * fall back to color resources or theme attributes.
 */
package io.gallero.sdk.ui.view.genericdocument.configuration

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.content.ContextCompat
import io.gallero.genericdocument.entity.DocumentProperties
import io.gallero.genericdocument.entity.FieldProperties
import io.gallero.genericdocument.entity.RootDocumentType
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.ui.genericdocument.R
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentCameraView
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentCameraViewModel
import io.gallero.sdk.ui.view.genericdocument.configuration.GenericDocumentRecognizerConfigurationParams.*
import io.gallero.sdk.ui.view.genericdocument.list.GenericDocumentFieldListView

class GenericDocumentConfigurationHelper {

    /**
     * The only state of the helper, read by every branch of applyConfigurationValue. It starts
     * empty, so every key-checked branch is a no-op until setConfiguration runs.
     */
    internal var configuration: Map<String, Any> = HashMap()

    /**
     * Replaces the whole map rather than merging into it, so it must be called before
     * applyConfigurationValue for its values to be used.
     */
    fun setConfiguration(map: Map<String, Any>) {
        configuration = map
    }

    internal fun applyConfigurationValue(
        value: GenericDocumentRecognizerConfigurationParams,
        cameraViewModel: GenericDocumentCameraViewModel,
        cameraView: GenericDocumentCameraView,
        fieldListView: GenericDocumentFieldListView,
        context: Context
    ) {
        val binding = cameraView.binding
        // Each parameter is handled on its own, and the else branch silently ignores parameters
        // that have no case here. A present value of the wrong type fails with ClassCastException
        // at the plain as casts.
        when (value) {
            // checkIfValuePresented hands the lambda true rather than the stored value, so every
            // branch reads configuration[value.key] again itself.
            FLASH_ENABLED -> checkIfValuePresented(value) {
                cameraViewModel.setFlashEnabled(configuration[value.key] as Boolean)
            }
            ORIENTATION_LOCK_MODE -> checkIfValuePresented(value) {
                cameraView.setCameraOrientationMode(configuration[value.key] as CameraOrientationMode)
            }
            CAMERA_MODULE -> checkIfValuePresented(value) {
                cameraView.setCameraModule(configuration[value.key] as CameraModule)
            }
            CAMERA_PREVIEW_MODE -> checkIfValuePresented(value) {
                cameraView.setCameraPreviewMode(configuration[value.key] as CameraPreviewMode)
            }
            TOP_BAR_BACKGROUND_COLOR -> checkIfValuePresented(value) {
                binding.cameraTopToolbar.setBackgroundColor(configuration[value.key] as Int)
            }
            // Both keys share one branch, so applying either rebuilds the colors from both keys,
            // each falling back to its own color resource. The branch runs even when neither key
            // is present, which paints the default colors.
            TOP_BAR_BUTTONS_COLOR, TOP_BAR_BUTTONS_INACTIVE_COLOR -> {
                val activeColor: Int =
                    if (configuration.containsKey(TOP_BAR_BUTTONS_COLOR.key)) {
                        configuration[TOP_BAR_BUTTONS_COLOR.key] as Int
                    } else {
                        ContextCompat.getColor(context, R.color.gallero_sdk_colorAccent)
                    }
                val inactiveColor: Int = if (configuration.containsKey(TOP_BAR_BUTTONS_INACTIVE_COLOR.key)) {
                    configuration[TOP_BAR_BUTTONS_INACTIVE_COLOR.key] as Int
                } else {
                    ContextCompat.getColor(context, R.color.gallero_sdk_camera_tool_button_color_inactive)
                }
                // A ColorStateList uses the first state set that matches. A pressed or checked
                // button gets the active color, and an unchecked, unpressed one gets the inactive
                // color. For example, a pressed but unchecked icon matches the first entry and is
                // shown in the active color.
                val colorStates = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_pressed),
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked),
                    ),
                    intArrayOf(
                        activeColor,
                        activeColor,
                        inactiveColor
                    )
                )
                binding.flashIcon.setColorFilter(colorStates)
                binding.cancelView.setColorFilter(colorStates, activeColor)
                // The camera permission prompt's text, button and icon take only the active color
                // and never the inactive one.
                cameraView.permissionBinding.cameraPermissionDescription.setTextColor(activeColor)
                cameraView.permissionBinding.enableCameraBtn.setTextColor(activeColor)
                cameraView.permissionBinding.cameraPermissionIcon.setColorFilter(activeColor)
            }
            CAMERA_OVERLAY_COLOR -> checkIfValuePresented(value) {
                binding.finderOverlay.setOverlayColor(configuration[value.key] as Int)
            }
            FINDER_LINE_COLOR -> checkIfValuePresented(value) {
                binding.finderOverlay.setStrokeColor(configuration[value.key] as Int)
            }
            FINDER_LINE_WIDTH -> checkIfValuePresented(value) {
                binding.finderOverlay.setStrokeWidth(configuration[value.key] as Int)
            }
            CANCEL_BUTTON_TITLE -> checkIfValuePresented(value) {
                binding.cancelView.setText(configuration[value.key] as String)
            }
            CANCEL_BUTTON_ICON -> checkIfValuePresented(value) {
                binding.cancelView.setImageDrawableResource(configuration[value.key] as Int)
            }
            ENABLE_CAMERA_EXPLANATION_TEXT -> checkIfValuePresented(value) {
                cameraView.permissionBinding.cameraPermissionDescription.text = configuration[value.key] as String
            }
            ENABLE_CAMERA_BUTTON_TITLE -> checkIfValuePresented(value)  {
                cameraView.permissionBinding.enableCameraBtn.text = configuration[value.key] as String
            }
            CLEAR_BUTTON_TITLE -> checkIfValuePresented(value)  {
                fieldListView.binding.genericDocumentClearButton.text = configuration[value.key] as String
            }
            START_SCANNING_TITLE -> checkIfValuePresented(value)  {
                fieldListView.configuration.startScanningTitle = configuration[value.key] as String
            }
            SUBMIT_BUTTON_TITLE -> checkIfValuePresented(value)  {
                fieldListView.binding.genericDocumentSubmitButton.text = configuration[value.key] as String
            }
            // The safe cast gives null when the key is absent or the value is not an Int, and then
            // the theme attribute supplies the color. This makes the branch always apply a color.
            DETAILS_BACKGROUND_COLOR -> {
                fieldListView.setBottomSheetBackgroundColor(configuration[value.key] as? Int ?: getColor(
                    context,
                    R.attr.details_color_background
                ))
            }
            DETAILS_PRIMARY_COLOR -> {
                fieldListView.setBottomSheetPrimaryColor(configuration[value.key] as? Int ?: getColor(
                    context,
                    R.attr.details_color_primary
                ))
            }
            DETAILS_ACTION_COLOR -> {
                val colorAccent = configuration[value.key] as? Int ?: getColor(
                    context,
                    R.attr.details_color_accent
                )
                // The disabled state must come before the empty set, because an empty state set
                // matches every state and would otherwise hide the disabled entry.
                val states = arrayOf(
                    intArrayOf(-android.R.attr.state_enabled),
                    intArrayOf()
                )
                // The disabled color keeps the accent's RGB but replaces its alpha. For example,
                // accent 0xFF2196F3 becomes argb(100, 0x21, 0x96, 0xF3), which is about 39%
                // opaque.
                val colors = intArrayOf(
                    Color.argb(
                        DISABLED_SUBMIT_ALPHA,
                        Color.red(colorAccent),
                        Color.green(colorAccent),
                        Color.blue(colorAccent)
                    ),
                    colorAccent
                )
                val colorStateList = ColorStateList(states, colors)
                fieldListView.binding.genericDocumentSubmitButton.setTextColor(colorStateList)
            }
            FIELDS_COUNT_TEXT_COLOR -> checkIfValuePresented(value) {
                // These branches store values in the field list's configuration object instead of
                // setting them on a widget here.
                fieldListView.configuration.fieldsCountTextColor = configuration[value.key] as Int
            }
            FIELD_CONFIDENCE_HIGH_COLOR -> checkIfValuePresented(value) {
                fieldListView.configuration.fieldConfidenceHighColor = configuration[value.key] as Int
            }
            FIELD_CONFIDENCE_MODERATE_COLOR -> checkIfValuePresented(value) {
                fieldListView.configuration.fieldConfidenceModerateColor = configuration[value.key] as Int
            }
            FIELD_CONFIDENCE_LOW_COLOR -> checkIfValuePresented(value) {
                fieldListView.configuration.fieldConfidenceLowColor = configuration[value.key] as Int
            }
            FIELD_CONFIDENCE_TEXT_COLOR -> checkIfValuePresented(value) {
                fieldListView.configuration.fieldConfidenceTextColor = configuration[value.key] as Int
            }
            TIP_TEXT_COLOR -> checkIfValuePresented(value) {
                fieldListView.configuration.tipTextColor = configuration[value.key] as Int
            }
            TIP_BACKGROUND_COLOR -> checkIfValuePresented(value) {
                fieldListView.configuration.tipBackgroundColor = configuration[value.key] as Int
            }
            FIELDS_COUNT_TEXT -> checkIfValuePresented(value) {
                fieldListView.configuration.fieldsCountText = configuration[value.key] as String
            }
            CONFIDENCE_VALUE -> checkIfValuePresented(value) {
                fieldListView.configuration.confidenceValue = configuration[value.key] as String
            }
            SCAN_BACK_SIDE_TITLE -> checkIfValuePresented(value) {
                fieldListView.configuration.scanBackSideTitle = configuration[value.key] as String
            }
            SCAN_FRONT_SIDE_TITLE -> checkIfValuePresented(value) {
                fieldListView.configuration.scanFrontSideTitle = configuration[value.key] as String
            }
            SCANNED_EVERYTHING_TITLE -> checkIfValuePresented(value) {
                fieldListView.configuration.scannedEverythingTitle = configuration[value.key] as String
            }
            IMAGE_TITLE -> checkIfValuePresented(value) {
                fieldListView.configuration.imageTitle = configuration[value.key] as String
            }
            NO_DATA_TITLE -> checkIfValuePresented(value) {
                fieldListView.configuration.noDataTitle = configuration[value.key] as String
            }
            ACCEPTED_DOCUMENT_TYPES -> checkIfValuePresented(value) {
                // Because of type erasure, the cast checks only that the value is an ArrayList,
                // not the type of its elements.
                cameraViewModel.setAcceptedDocumentTypes(configuration[value.key] as ArrayList<RootDocumentType>)
            }
            SHARPNESS_ACCEPTANCE_FACTOR -> checkIfValuePresented(value) {
                cameraViewModel.setSharpnessAcceptanceFactor(configuration[value.key] as Float)
            }
            // Only the cancel, clear and submit buttons take the all-caps setting.
            USE_BUTTONS_ALL_CAPS -> checkIfValuePresented(value) {
                val allCaps = configuration[value.key] as Boolean
                binding.cancelView.isAllCaps = allCaps
                fieldListView.binding.genericDocumentClearButton.isAllCaps = allCaps
                fieldListView.binding.genericDocumentSubmitButton.isAllCaps = allCaps
            }
            FIELDS_DISPLAY_CONFIGURATION -> checkIfValuePresented(value) {
                val fieldsDisplayMap = configuration[value.key] as HashMap<String, FieldProperties>
                // putAll merges into the existing display map. Entries with the same key are
                // overwritten and all other entries are kept, so repeated calls add up.
                fieldListView.configuration.fieldsDisplayMap.putAll(fieldsDisplayMap)
            }
            DOCUMENTS_DISPLAY_CONFIGURATION -> checkIfValuePresented(value) {
                val documentDisplayMap = configuration[value.key] as HashMap<String, DocumentProperties>
                fieldListView.configuration.documentDisplayMap.putAll(documentDisplayMap)
            }
            EXCLUDED_FIELD_TYPES -> checkIfValuePresented(value) {
                val set = configuration[value.key] as HashSet<String>
                // The scanner and the field list configuration receive the same set instance.
                cameraViewModel.scanner.excludedFieldTypes = set
                fieldListView.configuration.excludedFields = set
            }
            else -> {}
        }
    }

    /** Resolves the color resource referenced by the given theme attribute. */
    private fun getColor(context: Context, attrId: Int): Int {
        // Reads the resource id that the context's theme assigns to the attribute. When the
        // attribute is unset, the default 0 is passed on and ContextCompat.getColor throws
        // Resources.NotFoundException.
        val typedArray = context.obtainStyledAttributes(intArrayOf(attrId))
        // The finally block recycles the typed array even if the read throws.
        val colorId = try {
            typedArray.getResourceId(0, 0)
        } finally {
            typedArray.recycle()
        }
        return ContextCompat.getColor(context, colorId)
    }

    /** Helper function which eliminates the need of separately checking whether a key exists or not.
     * Uses the provided params to check and execute the provided function. */
    private fun checkIfValuePresented(params: GenericDocumentRecognizerConfigurationParams, function: (Any) -> Unit): Boolean? {
        // When the key is present, it returns true and runs the function with true as its
        // argument. When the key is absent, it returns null and the function never runs.
        return (if (configuration.containsKey(params.key)) { true } else { null })?.also { function(it) }
    }

    companion object {
        /**
         * This is the alpha on the 0 to 255 scale used for the submit button's disabled text
         * color.
         */
        private const val DISABLED_SUBMIT_ALPHA = 100
    }
}

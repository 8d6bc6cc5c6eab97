package io.gallero.sdk.ui.view.genericdocument.configuration

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import io.gallero.genericdocument.entity.DocumentProperties
import io.gallero.genericdocument.entity.FieldProperties
import io.gallero.genericdocument.entity.RootDocumentType
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

/**
 * Collects properties to customize UI and behaviour of the generic document recognizer.
 */
class GenericDocumentRecognizerConfiguration {

    /**
     * Keyed by GenericDocumentRecognizerConfigurationParams key strings. Values must be
     * Serializable, which is why the collection setters take ArrayList, HashMap and HashSet rather
     * than List, Map or Set. Setting the same key again replaces the earlier value.
     */
    private val configuration = hashMapOf<String, Serializable>()

    /**
     * Returns the backing map itself, typed read-only, not a copy, so a holder sees values set
     * afterwards. A key is present only once its setter has run.
     */
    val genericDocumentConfiguration: Map<String, Serializable>
        get() = configuration

    /**
     * Flash enabled Flag.
     */
    fun setFlashEnabled(enabled: Boolean) {
        // Stored as a boxed Boolean; the key stays absent until this runs.
        configuration[GenericDocumentRecognizerConfigurationParams.FLASH_ENABLED.key] = enabled
    }

    /**
     * Orientation lock mode.
     */
    fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) {
        // Accepted as a map value only because CameraOrientationMode is Serializable; the same
        // holds for CameraModule and CameraPreviewMode below.
        configuration[GenericDocumentRecognizerConfigurationParams.ORIENTATION_LOCK_MODE.key] = cameraOrientationMode
    }

    /**
     * Used underlying camera module.
     */
    fun setCameraModule(cameraModule: CameraModule) {
        configuration[GenericDocumentRecognizerConfigurationParams.CAMERA_MODULE.key] = cameraModule
    }

    /**
     * Camera preview mode.
     */
    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        configuration[GenericDocumentRecognizerConfigurationParams.CAMERA_PREVIEW_MODE.key] = cameraPreviewMode
    }

    /**
     * @param color Background color of the top bar
     */
    fun setTopBarBackgroundColor(@ColorInt color: Int) {
        // Colors are packed ARGB Ints, e.g. 0xFFFF0000.toInt() is opaque red; alpha sits in the
        // top 8 bits, so 0xFF0000 without it is fully transparent.
        configuration[GenericDocumentRecognizerConfigurationParams.TOP_BAR_BACKGROUND_COLOR.key] = color
    }

    /**
     * @param color Color of the top bar buttons
     */
    fun setTopBarButtonsColor(@ColorInt color: Int) {
        configuration[GenericDocumentRecognizerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key] = color
    }

    /**
     * @param color Color of the top bar buttons in inactive state (disabled)
     */
    fun setTopBarButtonsInactiveColor(@ColorInt color: Int) {
        configuration[GenericDocumentRecognizerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] = color
    }

    /**
     * @param color Camera overlay color
     */
    fun setCameraOverlayColor(@ColorInt color: Int) {
        configuration[GenericDocumentRecognizerConfigurationParams.CAMERA_OVERLAY_COLOR.key] = color
    }

    /**
     * Set the width of the finder line.
     */
    fun setFinderLineWidth(width: Int) {
        // No range check here: zero or negative widths are stored unchanged.
        configuration[GenericDocumentRecognizerConfigurationParams.FINDER_LINE_WIDTH.key] = width
    }

    /**
     * @param color Finder line color
     */
    fun setFinderLineColor(@ColorInt color: Int) {
        configuration[GenericDocumentRecognizerConfigurationParams.FINDER_LINE_COLOR.key] = color
    }

    /**
     * Title of the cancel button.
     */
    fun setCancelButtonTitle(cancelButtonTitle: String) {
        configuration[GenericDocumentRecognizerConfigurationParams.CANCEL_BUTTON_TITLE.key] = cancelButtonTitle
    }

    /**
     * Cancel button Icon.
     */
    fun setCancelButtonIcon(@DrawableRes icon: Int) {
        // Stores the Int resource ID itself, not a loaded drawable.
        configuration[GenericDocumentRecognizerConfigurationParams.CANCEL_BUTTON_ICON.key] = icon
    }

    /**
     * Explanation text for enabling camera permission.
     */
    fun setEnableCameraExplanationText(enableCameraExplanationText: String) {
        configuration[GenericDocumentRecognizerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT.key] = enableCameraExplanationText
    }

    /**
     * Button title for enabling camera permission.
     */
    fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) {
        configuration[GenericDocumentRecognizerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE.key] = enableCameraButtonTitle
    }

    /**
     * Clear button title.
     */
    fun setClearButtonTitle(clearButtonTitle: String) {
        configuration[GenericDocumentRecognizerConfigurationParams.CLEAR_BUTTON_TITLE.key] = clearButtonTitle
    }

    /**
     * Submit button title.
     */
    fun setSubmitButtonTitle(submitButtonTitle: String) {
        configuration[GenericDocumentRecognizerConfigurationParams.SUBMIT_BUTTON_TITLE.key] = submitButtonTitle
    }

    /**
     * Background color for Details View.
     */
    fun setDetailsBackgroundColor(@ColorInt color: Int) {
        configuration[GenericDocumentRecognizerConfigurationParams.DETAILS_BACKGROUND_COLOR.key] = color
    }

    /**
     * Primary color for Details View.
     */
    fun setDetailsPrimaryColor(@ColorInt color: Int) {
        configuration[GenericDocumentRecognizerConfigurationParams.DETAILS_PRIMARY_COLOR.key] = color
    }

    /**
     * Action color for Details View.
     */
    fun setDetailsActionColor(@ColorInt color: Int) {
        configuration[GenericDocumentRecognizerConfigurationParams.DETAILS_ACTION_COLOR.key] = color
    }

    /**
     * Color for Fields count text.
     */
    fun setFieldsCountTextColor(@ColorInt color: Int) {
        configuration[GenericDocumentRecognizerConfigurationParams.FIELDS_COUNT_TEXT_COLOR.key] = color
    }

    /**
     * Color signalizing high confidence.
     */
    fun setFieldConfidenceHighColor(@ColorInt color: Int) {
        configuration[GenericDocumentRecognizerConfigurationParams.FIELD_CONFIDENCE_HIGH_COLOR.key] = color
    }

    /**
     * Color signalizing moderate confidence.
     */
    fun setFieldConfidenceModerateColor(@ColorInt color: Int) {
        configuration[GenericDocumentRecognizerConfigurationParams.FIELD_CONFIDENCE_MODERATE_COLOR.key] = color
    }

    /**
     * Color signalizing low confidence.
     */
    fun setFieldConfidenceLowColor(@ColorInt color: Int) {
        configuration[GenericDocumentRecognizerConfigurationParams.FIELD_CONFIDENCE_LOW_COLOR.key] = color
    }

    /**
     * Text color in confidence field.
     */
    fun setFieldConfidenceTextColor(@ColorInt color: Int) {
        configuration[GenericDocumentRecognizerConfigurationParams.FIELD_CONFIDENCE_TEXT_COLOR.key] = color
    }

    /**
     * Color of the textual part of the tip view.
     */
    fun setTipTextColor(@ColorInt color: Int) {
        configuration[GenericDocumentRecognizerConfigurationParams.TIP_TEXT_COLOR.key] = color
    }

    /**
     * Background color of the tip view.
     */
    fun setTipBackgroundColor(@ColorInt color: Int) {
        configuration[GenericDocumentRecognizerConfigurationParams.TIP_BACKGROUND_COLOR.key] = color
    }

    /**
     * Fields count text.
     */
    fun setFieldsCountText(text: String) {
        configuration[GenericDocumentRecognizerConfigurationParams.FIELDS_COUNT_TEXT.key] = text
    }

    /**
     * Confidence text.
     */
    fun setConfidenceValue(text: String) {
        configuration[GenericDocumentRecognizerConfigurationParams.CONFIDENCE_VALUE.key] = text
    }

    /**
     * Scan back side title text.
     */
    fun setScanBackSideTitle(text: String) {
        configuration[GenericDocumentRecognizerConfigurationParams.SCAN_BACK_SIDE_TITLE.key] = text
    }

    /**
     * Scan front side title text.
     */
    fun setScanFrontSideTitle(text: String) {
        configuration[GenericDocumentRecognizerConfigurationParams.SCAN_FRONT_SIDE_TITLE.key] = text
    }

    /**
     * Start document scan title text.
     */
    fun setStartScanningTitle(text: String) {
        configuration[GenericDocumentRecognizerConfigurationParams.START_SCANNING_TITLE.key] = text
    }

    /**
     * Scanned everything title text.
     */
    fun setScannedEverythingTitle(text: String) {
        configuration[GenericDocumentRecognizerConfigurationParams.SCANNED_EVERYTHING_TITLE.key] = text
    }

    /**
     * Image title text.
     */
    fun setImageTitle(text: String) {
        configuration[GenericDocumentRecognizerConfigurationParams.IMAGE_TITLE.key] = text
    }

    /**
     * No data title text.
     */
    fun setNoDataTitle(text: String) {
        configuration[GenericDocumentRecognizerConfigurationParams.NO_DATA_TITLE.key] = text
    }

    /**
     * Configure document types to recognize.
     */
    fun setAcceptedDocumentTypes(documentTypes: ArrayList<RootDocumentType>) {
        // The list is stored by reference, not copied; an empty list is kept as given, and nothing
        // here removes duplicate entries.
        configuration[GenericDocumentRecognizerConfigurationParams.ACCEPTED_DOCUMENT_TYPES.key] = documentTypes
    }

    /**
     * Configure sharpness acceptance factor.
     * @param factor sharpness acceptance factor
     */
    fun setSharpnessAcceptanceFactor(factor: Float) {
        // Stored boxed as a Float with no range check; negative values or NaN are kept as given.
        configuration[GenericDocumentRecognizerConfigurationParams.SHARPNESS_ACCEPTANCE_FACTOR.key] = factor
    }

    /**
     * Whether all buttons names should be capitalized.
     */
    fun setUseButtonsAllCaps(enabled: Boolean) {
        configuration[GenericDocumentRecognizerConfigurationParams.USE_BUTTONS_ALL_CAPS.key] = enabled
    }

    /**
     * Display properties of fields.
     */
    fun setFieldsDisplayConfiguration(configuration: HashMap<String, FieldProperties>) {
        // The parameter shadows the field, so this. is needed; a bare configuration[...] would
        // index the parameter map, which does not compile with a HashMap value. The caller's map
        // is stored by reference, not copied, so later edits to it show up here.
        this.configuration[GenericDocumentRecognizerConfigurationParams.FIELDS_DISPLAY_CONFIGURATION.key] = configuration
    }

    /**
     * Display properties of documents.
     */
    fun setDocumentDisplayConfiguration(configuration: HashMap<String, DocumentProperties>) {
        // Same shadowing as the fields setter: this. selects the backing map. The caller's map is
        // kept by reference, not copied.
        this.configuration[GenericDocumentRecognizerConfigurationParams.DOCUMENTS_DISPLAY_CONFIGURATION.key] = configuration
    }

    /**
     * Supply set with field type keys for exclusion.
     * @param excludedFields fields that need to be excluded.
     */
    fun setExcludedFieldTypes(excludedFields: HashSet<String>) {
        // Kept by reference like the other collections; an empty set is stored as given.
        configuration[GenericDocumentRecognizerConfigurationParams.EXCLUDED_FIELD_TYPES.key] = excludedFields
    }
}

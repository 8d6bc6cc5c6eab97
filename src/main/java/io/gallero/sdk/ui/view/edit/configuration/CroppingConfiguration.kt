/*
 * Builds a map of cropping-screen overrides: each setter stores its argument under the string key
 * of one CroppingConfigurationParams entry in editPolygonConfiguration, and callers read that map
 * afterwards. Calls may come in any order; a second call for the same setting replaces the earlier
 * value, and a setting that was never set has no entry at all rather than a default.
 */
package io.gallero.sdk.ui.view.edit.configuration

import androidx.annotation.ColorInt
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.ui.view.base.configuration.OrientationMode
import io.gallero.sdk.ui.view.edit.configuration.CroppingConfigurationParams.*
import java.io.Serializable

/**
 * Collects custom cropping settings as key-value pairs keyed by [CroppingConfigurationParams].
 */
class CroppingConfiguration {

    /**
     * Values are stored as Serializable, so Int colors, widths and Booleans are boxed, and Page,
     * OrientationMode and the accessibility data must be Serializable for these assignments to
     * compile. The map is exposed as mutable, so entries can also be added or removed directly
     * without going through the setters.
     */
    val editPolygonConfiguration: MutableMap<String, Serializable> = HashMap()

    fun setPage(page: Page) {
        editPolygonConfiguration[PAGE.key] = page
    }

    fun setOrientationLockMode(orientationMode: OrientationMode) {
        editPolygonConfiguration[ORIENTATION_LOCK_MODE.key] = orientationMode
    }

    fun setPolygonColor(@ColorInt color: Int) {
        editPolygonConfiguration[POLYGON_COLOR.key] = color
    }

    fun setAnchorPointColor(@ColorInt color: Int) {
        editPolygonConfiguration[ANCHOR_POINTS_COLOR.key] = color
    }

    fun setPolygonColorMagnetic(@ColorInt color: Int) {
        editPolygonConfiguration[POLYGON_COLOR_MAGNETIC.key] = color
    }

    /**
     * The width is stored as given; no range check is made here, so zero or negative values reach
     * the map unchanged.
     */
    fun setPolygonLineWidth(width: Int) {
        editPolygonConfiguration[POLYGON_LINE_WIDTH.key] = width
    }

    fun setTopBarBackgroundColor(@ColorInt color: Int) {
        editPolygonConfiguration[TOP_BAR_BACKGROUND_COLOR.key] = color
    }

    fun setTopBarButtonsColor(@ColorInt color: Int) {
        editPolygonConfiguration[TOP_BAR_BUTTONS_COLOR.key] = color
    }

    fun setBottomBarBackgroundColor(@ColorInt color: Int) {
        editPolygonConfiguration[BOTTOM_BAR_BACKGROUND_COLOR.key] = color
    }

    fun setBottomBarButtonsColor(@ColorInt color: Int) {
        editPolygonConfiguration[BOTTOM_BAR_BUTTONS_COLOR.key] = color
    }

    fun setBackgroundColor(@ColorInt color: Int) {
        editPolygonConfiguration[BACKGROUND_COLOR.key] = color
    }

    fun setCancelButtonTitle(text: String) {
        editPolygonConfiguration[CANCEL_BUTTON_TITLE.key] = text
    }

    fun setRotateButtonTitle(text: String) {
        editPolygonConfiguration[ROTATE_BUTTON_TITLE.key] = text
    }

    fun setRotateButtonHidden(hidden: Boolean) {
        editPolygonConfiguration[ROTATE_BUTTON_HIDDEN.key] = hidden
    }

    fun setResetButtonTitle(text: String) {
        editPolygonConfiguration[RESET_BUTTON_TITLE.key] = text
    }

    fun setDetectButtonTitle(text: String) {
        editPolygonConfiguration[DETECT_BUTTON_TITLE.key] = text
    }

    fun setDetectResetButtonHidden(hidden: Boolean) {
        editPolygonConfiguration[DETECT_RESET_BUTTON_HIDDEN.key] = hidden
    }

    fun setDoneButtonTitle(text: String) {
        editPolygonConfiguration[DONE_BUTTON_TITLE.key] = text
    }

    fun setHintTitle(text: String) {
        editPolygonConfiguration[HINT_TITLE.key] = text
    }

    fun setHintTitleColor(@ColorInt color: Int) {
        editPolygonConfiguration[HINT_TITLE_COLOR.key] = color
    }

    fun setUseButtonsAllCaps(allCaps: Boolean) {
        editPolygonConfiguration[USE_BUTTONS_ALL_CAPS.key] = allCaps
    }

    /**
     * The whole CroppingAccessibilityConfiguration object is stored as one entry, not as ten
     * separate label and hint keys.
     */
    fun setAccessibilityConfiguration(accessibilityConfiguration: CroppingAccessibilityConfiguration) {
        editPolygonConfiguration[ACCESSIBILITY_CONFIGURATION.key] = accessibilityConfiguration
    }

    fun setSwapTopBottomButtons(swap: Boolean) {
        editPolygonConfiguration[SWAP_TOP_BOTTOM_BUTTONS.key] = swap
    }

}

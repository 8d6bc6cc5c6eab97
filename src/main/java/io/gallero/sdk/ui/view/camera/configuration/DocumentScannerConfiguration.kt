package io.gallero.sdk.ui.view.camera.configuration

import android.os.Build
import android.view.KeyEvent

import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.annotation.RequiresApi

import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.persistence.PageStorageProcessor
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode

import java.io.Serializable
import java.util.HashMap

/**
 * Stores settings for the document scanner screen.
 */
class DocumentScannerConfiguration {
    /**
     * Each setter writes one entry under its parameter's key. Calling a setter again replaces the
     * earlier value, so the last call wins. A key stays absent until its setter is called. Every
     * value must be Serializable, so any type passed in here, including CameraModule, the mode
     * types and the accessibility configuration, must implement it.
     */
    val cameraConfiguration: MutableMap<String, Serializable> = HashMap()

    /**
     * Sets the [ImageFilterType] for the scanned documents.
     */
    fun setImageFilterType(imageFilterType: ImageFilterType) {
        cameraConfiguration[DocumentScannerConfigurationParams.IMAGE_FILTER_TYPE.key] = imageFilterType
    }

    /**
     * Sets the delay, in milliseconds, applied after the focus is completed.
     */
    fun setDelayAfterFocusCompleteMs(delayMs: Long) {
        // The value is stored as a boxed Long, so a reader of this key must cast to Long, not Int.
        cameraConfiguration[DocumentScannerConfigurationParams.DELAY_AFTER_FOCUS_COMPLETE_MS.key] = delayMs
    }

    /**
     * If set to true, auto snapping of the document is activated.
     */
    fun setAutoSnappingEnabled(enabled: Boolean) {
        cameraConfiguration[DocumentScannerConfigurationParams.AUTO_SNAPPING_ENABLED.key] = enabled
    }

    /**
     * If set to true, then the flash will be initially enabled.
     */
    fun setFlashEnabled(enabled: Boolean) {
        cameraConfiguration[DocumentScannerConfigurationParams.FLASH_ENABLED.key] = enabled
    }

    /**
     * If set to true, the multi-page mode is enabled.
     */
    fun setMultiPageEnabled(enabled: Boolean) {
        cameraConfiguration[DocumentScannerConfigurationParams.MULTI_PAGE_ENABLED.key] = enabled
    }

    /**
     * Sets the max number of pages that the Document Scanning screen will process in the batch mode.
     */
    fun setMaxNumberOfPages(maxPages: Int) {
        // The value is stored as an Int with no range check, so zero or a negative count is kept
        // as given.
        cameraConfiguration[DocumentScannerConfigurationParams.MAX_NUMBER_OF_PAGES.key] = maxPages
    }

    /**
     * Sets the automatic scanning sensitivity.
     */
    fun setAutoSnappingSensitivity(sensitivity: Float) {
        // The value is stored as a Float with no clamping, unlike the image scale.
        cameraConfiguration[DocumentScannerConfigurationParams.AUTO_SNAPPING_SENSITIVITY.key] = sensitivity
    }

    /**
     * Sets the camera preview mode.
     */
    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        cameraConfiguration[DocumentScannerConfigurationParams.CAMERA_PREVIEW_MODE.key] = cameraPreviewMode
    }

    /**
     * When used, forces the orientation of preview and UI elements.
     */
    fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) {
        cameraConfiguration[DocumentScannerConfigurationParams.ORIENTATION_LOCK_MODE.key] =
            cameraOrientationMode
    }

    /**
     * Sets the custom CameraModule.
     */
    fun setCameraModule(cameraModule: CameraModule) {
        // The instance itself goes into the map, so it must be Serializable for this line to
        // compile.
        cameraConfiguration[DocumentScannerConfigurationParams.CAMERA_MODULE.key] = cameraModule
    }

    /**
     * Enables a hardware button to capture the image. Specifies the button's key code,
     * the volume down key by default.
     */
    fun enableHardwareSnapButton(buttonId: Int = KeyEvent.KEYCODE_VOLUME_DOWN) {
        // The key code is stored as a plain Int. A later call with another code replaces the
        // earlier one, so only one hardware button is kept.
        cameraConfiguration[DocumentScannerConfigurationParams.HARDWARE_SNAP_BUTTON.key] = buttonId
    }

    /**
     * Sets whether a bad aspect ratio of the detected document is ignored.
     */
    fun setIgnoreBadAspectRatio(ignore: Boolean) {
        cameraConfiguration[DocumentScannerConfigurationParams.IGNORE_BAD_ASPECT_RATIO.key] = ignore
    }

    /**
     * Sets the accepted angle score.
     */
    fun setAcceptedAngleScore(score: Double) {
        // The value is stored as a Double, unbounded. Readers must cast to Double rather than
        // Float.
        cameraConfiguration[DocumentScannerConfigurationParams.ACCEPTED_ANGLE_SCORE.key] = score
    }

    /**
     * Sets the accepted size score.
     */
    fun setAcceptedSizeScore(score: Double) {
        // The value is stored as a Double, unbounded, like the angle score.
        cameraConfiguration[DocumentScannerConfigurationParams.ACCEPTED_SIZE_SCORE.key] = score
    }

    /**
     * Sets relative input image scale.
     *
     * The value is clamped to the range from `0f` to `1f`.
     */
    fun setImageScale(scale: Float) {
        // This is the only setter here that bounds its value: 1.5f is stored as 1f and -0.2f as
        // 0f. NaN passes through coerceIn unchanged, because both comparisons with NaN are false.
        cameraConfiguration[DocumentScannerConfigurationParams.IMAGE_SCALE.key] = scale.coerceIn(0f, 1f)
    }

    /**
     * Optional size limit for resulting page image (scanned document).
     */
    fun setDocumentImageSizeLimit(height: Int, width: Int) {
        // The parameters arrive height first, but they are passed to Size as (width, height).
        // Callers must give height then width, so a call such as (1000, 800) stores width 800 and
        // height 1000.
        cameraConfiguration[DocumentScannerConfigurationParams.DOCUMENT_IMAGE_SIZE_LIMIT.key] =
            PageStorageProcessor.Configuration.Size(width, height)
    }

    /**
     * Sets the color of the detected polygon.
     */
    fun setPolygonColor(@ColorInt color: Int) {
        // The color is a packed ARGB Int, stored unchanged, including its alpha byte.
        cameraConfiguration[DocumentScannerConfigurationParams.POLYGON_COLOR.key] = color
    }

    /**
     * Sets the color of the detected polygon when the document scanner is ready to capture an image.
     */
    fun setPolygonColorOK(@ColorInt color: Int) {
        // This is a separate key from the plain polygon color, so setting one leaves the other
        // unset.
        cameraConfiguration[DocumentScannerConfigurationParams.POLYGON_COLOR_OK.key] = color
    }

    /**
     * Sets the polygon outline thickness in pixels.
     */
    fun setPolygonLineWidth(@Px width: Int) {
        // The value is taken as raw pixels and is not converted from dp here.
        cameraConfiguration[DocumentScannerConfigurationParams.POLYGON_LINE_WIDTH.key] = width
    }

    /**
     * Sets the color of the auto-snap progress on the polygon.
     */
    fun setPolygonAutoSnapProgressColor(@ColorInt color: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.POLYGON_PROGRESS_COLOR.key] = color
    }

    /**
     * Sets the line width of the auto-snap progress on the polygon, in pixels.
     */
    fun setPolygonAutoSnapProgressLineWidth(@Px width: Int) {
        // The value is in raw pixels, with no dp conversion or range check.
        cameraConfiguration[DocumentScannerConfigurationParams.POLYGON_PROGRESS_LINE_WIDTH.key] = width
    }

    /**
     * If set to `true`, then auto-snap progress will be shown for the polygon.
     */
    fun setPolygonAutoSnapProgressEnabled(enabled: Boolean) {
        cameraConfiguration[DocumentScannerConfigurationParams.POLYGON_PROGRESS_ENABLED.key] = enabled
    }

    /**
     * Sets the corner radius of the polygon in pixels.
     */
    fun setPolygonCornerRadius(@Px radius: Int) {
        // The value is in raw pixels. Zero is stored as given.
        cameraConfiguration[DocumentScannerConfigurationParams.POLYGON_CORNER_RADIUS.key] = radius
    }

    /**
     * Sets the background color of the detected polygon.
     */
    fun setPolygonBackgroundColor(@ColorInt color: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.POLYGON_BACKGROUND_COLOR.key] = color
    }

    /**
     * Sets the background color of the detected polygon when the document scanner is ready to capture an image.
     */
    fun setPolygonBackgroundColorOK(@ColorInt color: Int) {
        // This is a separate key from the plain background color. Each must be set on its own.
        cameraConfiguration[DocumentScannerConfigurationParams.POLYGON_BACKGROUND_COLOR_OK.key] = color
    }

    /**
     * If set to `true`, then drop shadows are visible behind polygon lines.
     */
    fun setDrawPolygonShadows(drawShadows: Boolean) {
        cameraConfiguration[DocumentScannerConfigurationParams.POLYGON_DRAW_SHADOWS.key] = drawShadows
    }

    //region Shutter button settings

    /**
     * Sets the background color of the outer circle of the shutter button in the "automatic" mode.
     */
    fun setShutterButtonAutoOuterColor(@ColorInt color: Int) {
        // The automatic and manual modes use four independent keys. Setting one color leaves the
        // other three unset.
        cameraConfiguration[DocumentScannerConfigurationParams.SHUTTER_BUTTON_AUTO_OUTER_COLOR.key] = color
    }

    /**
     * Sets the background color of the inner circle of the shutter button in the "automatic" mode.
     */
    fun setShutterButtonAutoInnerColor(@ColorInt color: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.SHUTTER_BUTTON_AUTO_INNER_COLOR.key] = color
    }

    /**
     * Sets the background color of the outer circle of the shutter button in the "manual" mode.
     */
    fun setShutterButtonManualOuterColor(@ColorInt color: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.SHUTTER_BUTTON_MANUAL_OUTER_COLOR.key] = color
    }

    /**
     * Sets the background color of the inner circle of the shutter button in the "manual" mode.
     */
    fun setShutterButtonManualInnerColor(@ColorInt color: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.SHUTTER_BUTTON_MANUAL_INNER_COLOR.key] = color
    }
    //endregion

    /**
     * If set to `true`, a shutter sound is played when capturing a document.
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun setShutterSoundEnabled(enabled: Boolean) {
        // The value is stored on every API level. The annotation only makes lint flag callers
        // below the given level.
        cameraConfiguration[DocumentScannerConfigurationParams.SHUTTER_SOUND_ENABLED.key] = enabled
    }

    /**
     * Sets the background color of the text user guidance.
     */
    fun setUserGuidanceBackgroundColor(@ColorInt color: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.USER_GUIDANCE_BACKGROUND_COLOR.key] = color
    }

    /**
     * Sets the text color of the text user guidance.
     */
    fun setUserGuidanceTextColor(@ColorInt color: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.USER_GUIDANCE_TEXT_COLOR.key] = color
    }

    /**
     * Sets the background color of the toolbar.
     */
    fun setTopBarBackgroundColor(@ColorInt color: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.TOP_BAR_BACKGROUND_COLOR.key] = color
    }

    /**
     * Sets the active color of the toolbar buttons.
     */
    fun setTopBarButtonsActiveColor(@ColorInt color: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.TOP_BAR_BUTTONS_ACTIVE_COLOR.key] = color
    }

    /**
     * Sets the inactive color of the toolbar buttons.
     */
    fun setTopBarButtonsInactiveColor(@ColorInt color: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] = color
    }

    /**
     * Sets the background color of the bottom toolbar.
     */
    fun setBottomBarBackgroundColor(@ColorInt color: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.BOTTOM_BAR_BACKGROUND_COLOR.key] = color
    }

    /**
     * Sets the color of the bottom toolbar buttons.
     */
    fun setBottomBarButtonsColor(@ColorInt color: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.BOTTOM_BAR_BUTTONS_COLOR.key] = color
    }

    /**
     * Sets the background color of the camera view.
     */
    fun setCameraBackgroundColor(@ColorInt color: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.CAMERA_BACKGROUND_COLOR.key] = color
    }

    /**
     * Hides the Multi-page button.
     */
    fun setMultiPageButtonHidden(hidden: Boolean) {
        // A value of true hides the button. False is stored as well, so it is not the same as
        // never calling this.
        cameraConfiguration[DocumentScannerConfigurationParams.MULTI_PAGE_BUTTON_HIDDEN.key] = hidden
    }

    /**
     * Hides the Flash button.
     */
    fun setFlashButtonHidden(hidden: Boolean) {
        cameraConfiguration[DocumentScannerConfigurationParams.FLASH_BUTTON_HIDDEN.key] = hidden
    }

    /**
     * Hides the Auto-snapping button.
     */
    fun setAutoSnappingButtonHidden(hidden: Boolean) {
        cameraConfiguration[DocumentScannerConfigurationParams.AUTO_SNAPPING_BUTTON_HIDDEN.key] = hidden
    }

    /**
     * Sets the visibility for the Shutter button.
     */
    fun setShutterButtonHidden(hidden: Boolean) {
        // Like the other button flags, true means hidden.
        cameraConfiguration[DocumentScannerConfigurationParams.SHUTTER_BUTTON_HIDDEN.key] = hidden
    }

    //region Text values
    /**
     * Sets the Cancel button title.
     */
    fun setCancelButtonTitle(cancelButtonTitle: String) {
        // The string is stored as given. An empty string is still stored and replaces any earlier
        // title.
        cameraConfiguration[DocumentScannerConfigurationParams.CANCEL_BUTTON_TITLE.key] = cancelButtonTitle
    }

    /**
     * Sets the Page counter button title.
     */
    fun setPageCounterButtonTitle(pageCounterButtonTitle: String) {
        cameraConfiguration[DocumentScannerConfigurationParams.PAGE_COUNTER_BUTTON_TITLE.key] =
            pageCounterButtonTitle
    }

    /**
     * Sets the text hint displayed when the detected document is OK.
     */
    fun setTextHintOK(textHintDontMove: String) {
        // The text is stored under the OK hint key even though the parameter is named for a "don't
        // move" hint.
        cameraConfiguration[DocumentScannerConfigurationParams.TEXT_HINT_OK.key] = textHintDontMove
    }

    /**
     * Sets the text hint displayed when the detected document is too small.
     */
    fun setTextHintTooSmall(textHintTooSmall: String) {
        cameraConfiguration[DocumentScannerConfigurationParams.TEXT_HINT_TOO_SMALL.key] = textHintTooSmall
    }

    /**
     * Sets the text hint displayed when the angles of the detected document are not OK.
     */
    fun setTextHintBadAngles(textBadAngles: String) {
        cameraConfiguration[DocumentScannerConfigurationParams.TEXT_HINT_BAD_ANGLES.key] = textBadAngles
    }

    /**
     * Sets the text hint for wrong aspect ratio.
     */
    fun setTextHintBadAspectRatio(textHintBadAspectRatio: String) {
        cameraConfiguration[DocumentScannerConfigurationParams.TEXT_HINT_BAD_ASPECT_RATIO.key] =
            textHintBadAspectRatio
    }

    /**
     * Sets the text hint that shows when nothing is detected in the frame.
     */
    fun setTextHintNothingDetected(textHintNothingDetected: String) {
        cameraConfiguration[DocumentScannerConfigurationParams.TEXT_HINT_NOTHING_DETECTED.key] =
            textHintNothingDetected
    }

    /**
     * Sets the text hint displayed when the background is too noisy.
     */
    fun setTextHintTooNoisy(textHintTooNoisy: String) {
        cameraConfiguration[DocumentScannerConfigurationParams.TEXT_HINT_TOO_NOISY.key] = textHintTooNoisy
    }

    /**
     * Sets the text hint displayed in dark environments.
     */
    fun setTextHintTooDark(textHintTooDark: String) {
        cameraConfiguration[DocumentScannerConfigurationParams.TEXT_HINT_TOO_DARK.key] = textHintTooDark
    }

    /**
     * Sets the text for the Multipage button.
     */
    fun setMultiPageButtonTitle(multiPageButtonTitle: String) {
        cameraConfiguration[DocumentScannerConfigurationParams.MULTI_PAGE_BUTTON_TITLE.key] =
            multiPageButtonTitle
    }

    /**
     * Sets the text for the Flash button.
     */
    fun setFlashButtonTitle(flashButtonTitle: String) {
        cameraConfiguration[DocumentScannerConfigurationParams.FLASH_BUTTON_TITLE.key] = flashButtonTitle
    }

    /**
     * Sets the text for the Auto-snapping button.
     */
    fun setAutoSnappingButtonTitle(autoSnappingButtonTitle: String) {
        cameraConfiguration[DocumentScannerConfigurationParams.AUTO_SNAPPING_BUTTON_TITLE.key] =
            autoSnappingButtonTitle
    }

    /**
     * Sets the explanatory text to enable the camera.
     */
    fun setEnableCameraExplanationText(enableCameraExplanationText: String) {
        cameraConfiguration[DocumentScannerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT.key] =
            enableCameraExplanationText
    }

    /**
     * Sets the label for the button that enables the camera.
     */
    fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) {
        cameraConfiguration[DocumentScannerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE.key] =
            enableCameraButtonTitle
    }
    //endregion

    /**
     * If set to `true`, all cap letters will be used in the button labels.
     */
    fun setUseButtonsAllCaps(allCaps: Boolean) {
        // The flag is stored once for all button labels, not per button.
        cameraConfiguration[DocumentScannerConfigurationParams.USE_BUTTONS_ALL_CAPS.key] =
            allCaps
    }

    /**
     * Sets custom text descriptions for the accessibility feature.
     */
    fun setAccessibilityConfiguration(accessibilityConfiguration: DocumentScannerAccessibilityConfiguration) {
        // The whole object is stored as one entry, not split into separate keys.
        cameraConfiguration[DocumentScannerConfigurationParams.ACCESSIBILITY_CONFIGURATION.key] =
            accessibilityConfiguration
    }

    /**
     * Forces snapping of the maximal sized polygon in auto-snapping mode.
     */
    fun setForceMaxSnappingSize(forceMax: Boolean) {
        // The flag is stored as given. This setter does not change the auto-snapping key.
        cameraConfiguration[DocumentScannerConfigurationParams.FORCE_MAX_SNAPPING_SIZE.key] = forceMax
    }
}

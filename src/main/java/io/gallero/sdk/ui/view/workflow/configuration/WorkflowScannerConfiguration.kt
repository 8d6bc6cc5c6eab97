/*
 * Collects workflow scanner settings into one map of Serializable values keyed by strings, which
 * other code reads through the public cameraConfiguration property. Each setter writes a single
 * entry under an enum constant's key string. Calling a setter again replaces the earlier value,
 * and a setting that was never set is simply absent. Setters can be called in any order. Only the
 * image scale is range-checked; every other value is stored as passed.
 */
package io.gallero.sdk.ui.view.workflow.configuration

import android.os.Build
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.annotation.RequiresApi
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.persistence.PageStorageProcessor
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.camera.configuration.DocumentScannerConfigurationParams
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams.*
import java.io.Serializable
import java.util.HashMap
import kotlin.math.max
import kotlin.math.min

/**
 * The map is the only state here, and nothing in this class reads values back, so the defaults for
 * absent keys are decided by whoever consumes the map.
 */
class WorkflowScannerConfiguration {
    /**
     * Callers can add, read or remove entries directly, bypassing the setters. Keys are the enum
     * key strings, not the constants themselves. HashMap keeps no order and has no
     * synchronization, so writers on several threads need outside coordination.
     */
    val cameraConfiguration: MutableMap<String, Serializable> = HashMap()

    fun setFlashEnabled(enabled: Boolean) {
        cameraConfiguration[FLASH_ENABLED.key] = enabled
    }

    /**
     * Negative delays are not rejected; the Long is boxed and stored as is.
     */
    fun setDelayAfterFocusCompleteMs(delayMs: Long) {
        cameraConfiguration[DELAY_AFTER_FOCUS_COMPLETE_MS.key] = delayMs
    }

    fun setAutoSnappingSensitivity(sensitivity: Float) {
        cameraConfiguration[AUTO_SNAPPING_SENSITIVITY.key] = sensitivity
    }

    /**
     * Enum-typed arguments like this one compile only because their types are Serializable, which
     * the map's value type requires.
     */
    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        cameraConfiguration[CAMERA_PREVIEW_MODE.key] = cameraPreviewMode
    }

    fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) {
        cameraConfiguration[ORIENTATION_LOCK_MODE.key] = cameraOrientationMode
    }

    /**
     * Unlike the other setters, this one takes its key from
     * DocumentScannerConfigurationParams.CAMERA_MODULE, so the stored key string is whatever that
     * enum defines. A consumer must look it up with that same constant.
     */
    fun setCameraModule(cameraModule: CameraModule) {
        cameraConfiguration[DocumentScannerConfigurationParams.CAMERA_MODULE.key] = cameraModule
    }

    fun setIgnoreBadAspectRatio(ignore: Boolean) {
        cameraConfiguration[IGNORE_BAD_ASPECT_RATIO.key] = ignore
    }

    /**
     * The two score setters store Double, while sensitivity and image scale store Float. A
     * consumer casting a map value must use the matching boxed type, or the cast throws
     * ClassCastException.
     */
    fun setAcceptedAngleScore(angleScore: Double) {
        cameraConfiguration[ACCEPTED_ANGLE_SCORE.key] = angleScore
    }

    fun setAcceptedSizeScore(sizeScore: Double) {
        cameraConfiguration[ACCEPTED_SIZE_SCORE.key] = sizeScore
    }

    /**
     * Clamps the value into 0 to 1 before storing: 1.5 becomes 1.0, -0.2 becomes 0.0 and 0.4 is
     * kept. A NaN input passes through both max and min unchanged.
     */
    fun setImageScale(imageScale: Float) {
        cameraConfiguration[IMAGE_SCALE.key] = min(max(0f, imageScale), 1f)
    }

    /**
     * Builds the Size with the arguments swapped, second before first, so calling with (800, 600)
     * stores Size(600, 800). Callers must order their arguments against this reversal.
     */
    fun setDocumentImageSizeLimit(first: Int, second: Int) {
        cameraConfiguration[DOCUMENT_IMAGE_SIZE_LIMIT.key] = PageStorageProcessor.Configuration.Size(second, first)
    }

    fun setFinderLineColor(@ColorInt color: Int) {
        cameraConfiguration[FINDER_LINE_COLOR.key] = color
    }

    fun setFinderBackgroundColor(@ColorInt color: Int) {
        cameraConfiguration[FINDER_BACKGROUND_COLOR.key] = color
    }

    fun setTitleTextColor(@ColorInt color: Int) {
        cameraConfiguration[TITLE_TEXT_COLOR.key] = color
    }

    fun setMessageTextColor(@ColorInt color: Int) {
        cameraConfiguration[MESSAGE_TEXT_COLOR.key] = color
    }

    fun setPolygonColor(@ColorInt color: Int) {
        cameraConfiguration[POLYGON_COLOR.key] = color
    }

    fun setPolygonColorOK(@ColorInt color: Int) {
        cameraConfiguration[POLYGON_COLOR_OK.key] = color
    }

    /**
     * Line width and corner radius are plain Ints with no range check, so zero or negative values
     * are stored as given.
     */
    fun setPolygonLineWidth(lineWidth: Int) {
        cameraConfiguration[POLYGON_LINE_WIDTH.key] = lineWidth
    }

    fun setPolygonCornerRadius(cornerRadius: Int) {
        cameraConfiguration[POLYGON_CORNER_RADIUS.key] = cornerRadius
    }

    fun setPolygonBackgroundColor(@ColorInt color: Int) {
        cameraConfiguration[POLYGON_BACKGROUND_COLOR.key] = color
    }

    fun setDrawPolygonShadows(enabled: Boolean) {
        cameraConfiguration[POLYGON_DRAW_SHADOWS.key] = enabled
    }

    fun setPolygonBackgroundColorOK(@ColorInt color: Int) {
        cameraConfiguration[POLYGON_BACKGROUND_COLOR_OK.key] = color
    }

    fun setPolygonAutoSnapProgressColor(@ColorInt color: Int) {
        cameraConfiguration[POLYGON_PROGRESS_COLOR.key] = color
    }

    fun setPolygonAutoSnapProgressLineWidth(@Px lineWidth: Int) {
        cameraConfiguration[POLYGON_PROGRESS_LINE_WIDTH.key] = lineWidth
    }

    fun setPolygonAutoSnapProgressEnabled(enabled: Boolean) {
        cameraConfiguration[POLYGON_PROGRESS_ENABLED.key] = enabled
    }

    fun setShutterButtonAutoOuterColor(@ColorInt color: Int) {
        cameraConfiguration[SHUTTER_BUTTON_AUTO_OUTER_COLOR.key] = color
    }

    fun setShutterButtonAutoInnerColor(@ColorInt color: Int) {
        cameraConfiguration[SHUTTER_BUTTON_AUTO_INNER_COLOR.key] = color
    }

    fun setShutterButtonManualOuterColor(@ColorInt color: Int) {
        cameraConfiguration[SHUTTER_BUTTON_MANUAL_OUTER_COLOR.key] = color
    }

    fun setShutterButtonManualInnerColor(@ColorInt color: Int) {
        cameraConfiguration[SHUTTER_BUTTON_MANUAL_INNER_COLOR.key] = color
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun setShutterSoundEnabled(enabled: Boolean) {
        cameraConfiguration[SHUTTER_SOUND_ENABLED.key] = enabled
    }

    fun setUserGuidanceBackgroundColor(@ColorInt color: Int) {
        cameraConfiguration[USER_GUIDANCE_BACKGROUND_COLOR.key] = color
    }

    fun setUserGuidanceTextColor(@ColorInt color: Int) {
        cameraConfiguration[USER_GUIDANCE_TEXT_COLOR.key] = color
    }

    fun setTopBarBackgroundColor(@ColorInt color: Int) {
        cameraConfiguration[TOP_BAR_BACKGROUND_COLOR.key] = color
    }

    fun setTopBarButtonsActiveColor(@ColorInt color: Int) {
        cameraConfiguration[TOP_BAR_BUTTONS_ACTIVE_COLOR.key] = color
    }

    fun setTopBarButtonsInactiveColor(@ColorInt color: Int) {
        cameraConfiguration[TOP_BAR_BUTTONS_INACTIVE_COLOR.key] = color
    }

    fun setBottomBarBackgroundColor(@ColorInt color: Int) {
        cameraConfiguration[BOTTOM_BAR_BACKGROUND_COLOR.key] = color
    }

    fun setCameraBackgroundColor(@ColorInt color: Int) {
        cameraConfiguration[CAMERA_BACKGROUND_COLOR.key] = color
    }

    fun setHintBackgroundColor(@ColorInt color: Int) {
        cameraConfiguration[HINT_BACKGROUND_COLOR.key] = color
    }

    fun setHintCornerRadius(cornerRadius: Int) {
        cameraConfiguration[HINT_CORNER_RADIUS.key] = cornerRadius
    }

    fun setFlashButtonHidden(hidden: Boolean) {
        cameraConfiguration[FLASH_BUTTON_HIDDEN.key] = hidden
    }

    fun setCancelButtonTitle(cancelButtonTitle: String) {
        cameraConfiguration[CANCEL_BUTTON_TITLE.key] = cancelButtonTitle
    }

    /**
     * Stores the drawable resource id itself, not a loaded drawable, so the id must be valid in
     * whatever app later resolves it.
     */
    fun setCancelButtonIcon(@DrawableRes iconResId: Int) {
        cameraConfiguration[CANCEL_BUTTON_ICON.key] = iconResId
    }

    /**
     * Despite the parameter name, the text is stored under the TEXT_HINT_OK key.
     */
    fun setTextHintOK(textHintDontMove: String) {
        cameraConfiguration[TEXT_HINT_OK.key] = textHintDontMove
    }

    fun setTextHintTooSmall(textHintTooSmall: String) {
        cameraConfiguration[TEXT_HINT_TOO_SMALL.key] = textHintTooSmall
    }

    fun setTextHintBadAngles(textBadAngles: String) {
        cameraConfiguration[TEXT_HINT_BAD_ANGLES.key] = textBadAngles
    }

    fun setTextHintBadAspectRatio(textHintBadAspectRatio: String) {
        cameraConfiguration[TEXT_HINT_BAD_ASPECT_RATIO.key] = textHintBadAspectRatio
    }

    fun setSuccessBeepEnabled(enabled: Boolean) {
        cameraConfiguration[SUCCESS_BEEP_ENABLED.key] = enabled
    }

    fun setCleanupOnCancel(enabled: Boolean) {
        cameraConfiguration[CLEANUP_ON_CANCEL.key] = enabled
    }

    fun setTextHintOffCenter(textHintOffCenter: String) {
        cameraConfiguration[TEXT_HINT_OFF_CENTER.key] = textHintOffCenter
    }

    fun setTextHintNothingDetected(textHintNothingDetected: String) {
        cameraConfiguration[TEXT_HINT_NOTHING_DETECTED.key] = textHintNothingDetected
    }

    fun setTextHintTooNoisy(textHintTooNoisy: String) {
        cameraConfiguration[TEXT_HINT_TOO_NOISY.key] = textHintTooNoisy
    }

    fun setTextHintTooDark(textHintTooDark: String) {
        cameraConfiguration[TEXT_HINT_TOO_DARK.key] = textHintTooDark
    }

    fun setEnableCameraExplanationText(enableCameraExplanationText: String) {
        cameraConfiguration[ENABLE_CAMERA_EXPLANATION_TEXT.key] = enableCameraExplanationText
    }

    fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) {
        cameraConfiguration[ENABLE_CAMERA_BUTTON_TITLE.key] = enableCameraButtonTitle
    }

    fun setUseButtonsAllCaps(enabled: Boolean) {
        cameraConfiguration[USE_BUTTONS_ALL_CAPS.key] = enabled
    }
}

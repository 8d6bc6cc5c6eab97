/*
 * Collects barcode scanner settings as key-value pairs in a public map. Every setter goes through
 * put, so each value must be Serializable, and a setter called twice keeps only its last value.
 * Setters store values as given, without range or consistency checks. They return Unit, so calls
 * cannot be chained.
 */
package io.gallero.sdk.ui.view.barcode.configuration

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import io.gallero.sdk.barcode.entity.BarcodeDocumentFormat
import io.gallero.sdk.barcode.entity.BarcodeFormat
import io.gallero.sdk.barcode.entity.EngineMode
import io.gallero.sdk.barcode.entity.MSIPlesseyChecksumAlgorithm
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.ui.camera.FinderAspectRatio
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import java.io.Serializable
import java.util.EnumSet

/**
 * Configuration of the barcode scanner screen. Each setter stores its value under the key of its
 * [BarcodeScannerConfigurationParams] entry; only settings that were set travel to the screen.
 */
open class BarcodeScannerConfiguration {

    /**
     * Public and mutable, so entries can also be added or removed directly, bypassing the setters;
     * keys are the key strings of BarcodeScannerConfigurationParams.
     */
    val barcodeCameraConfiguration: MutableMap<String, Serializable> = hashMapOf()

    /**
     * Because this takes Serializable, list and set parameters are typed ArrayList and EnumSet,
     * which implement it, while the List and Set interfaces do not; an IBarcodeFilter must
     * likewise be Serializable to be passed.
     */
    private fun put(param: BarcodeScannerConfigurationParams, value: Serializable) {
        // Kotlin boxes primitive arguments here; for example, a Long delay is stored as a
        // java.lang.Long.
        barcodeCameraConfiguration[param.key] = value
    }

    /** Filter for the detected barcodes */
    fun setBarcodeFilter(barcodeFilter: IBarcodeFilter) = put(BarcodeScannerConfigurationParams.BARCODE_FILTER, barcodeFilter)

    /** Barcode formats to look for */
    fun setBarcodeFormatsFilter(barcodeFormats: ArrayList<BarcodeFormat>) = put(BarcodeScannerConfigurationParams.BARCODE_FORMATS_FILTER, barcodeFormats)

    /** Barcode document formats to accept */
    fun setAcceptedDocumentFormats(documentFormats: ArrayList<BarcodeDocumentFormat>) = put(BarcodeScannerConfigurationParams.ACCEPTED_DOCUMENT_FORMATS, documentFormats)

    /**
     * Enum values are Serializable, so enums such as EngineMode, CameraOrientationMode and
     * BarcodeImageGenerationType are stored as they are.
     */
    fun setEngineMode(engineMode: EngineMode) = put(BarcodeScannerConfigurationParams.ENGINE_MODE, engineMode)

    /**
     * Stored as a boxed Long, so a reader must expect Long, not Int.
     */
    fun setDelayAfterFocusCompleteMs(delayMs: Long) = put(BarcodeScannerConfigurationParams.DELAY_AFTER_FOCUS_COMPLETE_MS, delayMs)

    /** Which image comes back with the result */
    fun setBarcodeImageGenerationType(type: BarcodeImageGenerationType) = put(BarcodeScannerConfigurationParams.BARCODE_IMAGE_GENERATION_TYPE, type)

    /**
     * Boolean settings are stored boxed, so setting false still adds an entry, which differs from
     * leaving the setting out.
     */
    fun setFlashEnabled(flashEnabled: Boolean) = put(BarcodeScannerConfigurationParams.FLASH_ENABLED, flashEnabled)

    fun setOrientationLockMode(mode: CameraOrientationMode) = put(BarcodeScannerConfigurationParams.ORIENTATION_LOCK_MODE, mode)

    fun setSuccessBeepEnabled(successBeepEnabled: Boolean) = put(BarcodeScannerConfigurationParams.SUCCESS_BEEP_ENABLED, successBeepEnabled)

    fun setCameraPreviewMode(mode: CameraPreviewMode) = put(BarcodeScannerConfigurationParams.CAMERA_PREVIEW_MODE, mode)

    fun setCameraModule(cameraModule: CameraModule) = put(BarcodeScannerConfigurationParams.CAMERA_MODULE, cameraModule)

    fun setCameraZoomFactor(zoomFactor: Float) = put(BarcodeScannerConfigurationParams.CAMERA_ZOOM_FACTOR, zoomFactor)

    /**
     * The ZoomRange object passed is the one stored; it is not copied.
     */
    fun setCameraZoomRange(zoomRange: ZoomRange) = put(BarcodeScannerConfigurationParams.CAMERA_ZOOM_RANGE, zoomRange)

    fun setLockMinFocusDistance(lock: Boolean) = put(BarcodeScannerConfigurationParams.LOCK_MIN_FOCUS_DISTANCE, lock)

    fun setTopBarBackgroundColor(@ColorInt color: Int) = put(BarcodeScannerConfigurationParams.TOP_BAR_BACKGROUND_COLOR, color)

    fun setTopBarButtonsColor(@ColorInt color: Int) = put(BarcodeScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR, color)

    fun setTopBarButtonsInactiveColor(@ColorInt color: Int) = put(BarcodeScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR, color)

    fun setCameraOverlayColor(@ColorInt color: Int) = put(BarcodeScannerConfigurationParams.CAMERA_OVERLAY_COLOR, color)

    /**
     * FinderAspectRatio must be Serializable for this call to compile.
     */
    fun setFinderAspectRatio(aspectRatio: FinderAspectRatio) = put(BarcodeScannerConfigurationParams.FINDER_ASPECT_RATIO, aspectRatio)

    fun setFinderLineWidth(width: Int) = put(BarcodeScannerConfigurationParams.FINDER_LINE_WIDTH, width)

    fun setFinderLineColor(@ColorInt color: Int) = put(BarcodeScannerConfigurationParams.FINDER_LINE_COLOR, color)

    fun setFinderTextHintColor(@ColorInt color: Int) = put(BarcodeScannerConfigurationParams.FINDER_TEXT_HINT_COLOR, color)

    fun setCancelButtonTitle(title: String) = put(BarcodeScannerConfigurationParams.CANCEL_BUTTON_TITLE, title)

    /**
     * Stores the drawable resource id, not a drawable.
     */
    fun setCancelButtonIcon(@DrawableRes icon: Int) = put(BarcodeScannerConfigurationParams.CANCEL_BUTTON_ICON, icon)

    fun setFinderTextHint(hint: String) = put(BarcodeScannerConfigurationParams.FINDER_TEXT_HINT, hint)

    fun setEnableCameraExplanationText(text: String) = put(BarcodeScannerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT, text)

    fun setEnableCameraButtonTitle(title: String) = put(BarcodeScannerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE, title)

    fun setUseButtonsAllCaps(allCaps: Boolean) = put(BarcodeScannerConfigurationParams.USE_BUTTONS_ALL_CAPS, allCaps)

    /** Seconds after which the screen cancels itself; 0 never */
    fun setAutoCancelTimeout(timeoutSec: Int) = put(BarcodeScannerConfigurationParams.AUTO_CANCEL_TIMEOUT, timeoutSec)

    /**
     * Minimum and maximum lengths are stored independently; nothing here checks that the minimum
     * does not exceed the maximum.
     */
    fun setMinimumTextLength(length: Int) = put(BarcodeScannerConfigurationParams.MINIMUM_TEXT_LENGTH, length)

    fun setMaximumTextLength(length: Int) = put(BarcodeScannerConfigurationParams.MAXIMUM_TEXT_LENGTH, length)

    fun setMinimum1DQuietZoneSize(size: Int) = put(BarcodeScannerConfigurationParams.MINIMUM_1D_QUIET_ZONE_SIZE, size)

    fun setGs1DecodingEnabled(enabled: Boolean) = put(BarcodeScannerConfigurationParams.GS1_DECODING_ENABLED, enabled)

    /**
     * The EnumSet is stored as passed, so later changes to it by the caller show up in the map.
     */
    fun setMsiPlesseyChecksumAlgorithms(algorithms: EnumSet<MSIPlesseyChecksumAlgorithm>) = put(BarcodeScannerConfigurationParams.MSI_PLESSEY_CHECKSUM_ALGORITHMS, algorithms)

    fun setStripCheckDigits(strip: Boolean) = put(BarcodeScannerConfigurationParams.STRIP_CHECK_DIGITS, strip)

    fun setLowPowerMode(lowPowerMode: Boolean) = put(BarcodeScannerConfigurationParams.LOW_POWER_MODE, lowPowerMode)
}

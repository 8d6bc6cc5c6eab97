/*
 * Collects camera screen settings as key/value pairs in one private hash map, keyed by the string
 * key of a MultipleObjectsDetectorConfigurationParams entry, and exposes that map read-only
 * through cameraConfiguration. Each setter writes exactly one key, so calling the same setter
 * twice keeps only the last value. Settings never set are absent from the map rather than holding
 * defaults. Values are stored as Serializable, so Booleans, Ints and Strings are boxed, and the
 * other argument types must be Serializable for the assignments to compile. No setter checks its
 * argument.
 */
package io.gallero.sdk.ui.view.multiple_objects.configuration

import androidx.annotation.ColorInt
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import java.io.Serializable

class MultipleObjectsDetectorConfiguration {
  /**
   * HashMap keeps no iteration order, so readers must look values up by key rather than rely on
   * insertion order.
   */
  private val cameraConfigurationMap: MutableMap<String, Serializable> = HashMap()

  /**
   * Returns the backing map itself, typed as a read-only Map, not a snapshot, so values set after
   * the getter is read still show through a reference taken earlier.
   */
  val cameraConfiguration: Map<String, Serializable>
    get() = cameraConfigurationMap

  fun setFlashEnabled(enabled: Boolean) {
    cameraConfigurationMap[MultipleObjectsDetectorConfigurationParams.FLASH_ENABLED.key] = enabled
  }

  fun setBatchModeEnabled(enabled: Boolean) {
    cameraConfigurationMap[MultipleObjectsDetectorConfigurationParams.BATCH_ENABLED.key] = enabled
  }

  /**
   * The count is stored under the MAX_NUMBER_OF_OBJECTS key. It is not range-checked, so zero or
   * negative values are kept as given.
   */
  fun setMaxNumberOfPages(count: Int) {
    cameraConfigurationMap[MultipleObjectsDetectorConfigurationParams.MAX_NUMBER_OF_OBJECTS.key] = count
  }

  fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
    cameraConfigurationMap[MultipleObjectsDetectorConfigurationParams.CAMERA_PREVIEW_MODE.key] = cameraPreviewMode
  }

  fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) {
    cameraConfigurationMap[MultipleObjectsDetectorConfigurationParams.ORIENTATION_LOCK_MODE.key] = cameraOrientationMode
  }

  fun setCameraModule(cameraModule: CameraModule) {
    cameraConfigurationMap[MultipleObjectsDetectorConfigurationParams.CAMERA_MODULE.key] = cameraModule
  }

  /**
   * ColorInt values are packed ARGB ints, for example 0xFF000000.toInt() for opaque black, and
   * they are boxed into the map unchanged.
   */
  fun setShutterButtonOuterColor(@ColorInt color: Int) {
    cameraConfigurationMap[MultipleObjectsDetectorConfigurationParams.SHUTTER_BUTTON_OUTER_COLOR.key] = color
  }

  fun setShutterButtonInnerColor(@ColorInt color: Int) {
    cameraConfigurationMap[MultipleObjectsDetectorConfigurationParams.SHUTTER_BUTTON_INNER_COLOR.key] = color
  }

  fun setShutterSoundEnabled(enabled: Boolean) {
    cameraConfigurationMap[MultipleObjectsDetectorConfigurationParams.SHUTTER_SOUND_ENABLED.key] = enabled
  }

  fun setTopBarBackgroundColor(@ColorInt color: Int) {
    cameraConfigurationMap[MultipleObjectsDetectorConfigurationParams.TOP_BAR_BACKGROUND_COLOR.key] = color
  }

  fun setTopBarButtonsActiveColor(@ColorInt color: Int) {
    cameraConfigurationMap[MultipleObjectsDetectorConfigurationParams.TOP_BAR_BUTTONS_ACTIVE_COLOR.key] = color
  }

  fun setTopBarButtonsInactiveColor(@ColorInt color: Int) {
    cameraConfigurationMap[MultipleObjectsDetectorConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] = color
  }

  fun setBottomBarBackgroundColor(@ColorInt color: Int) {
    cameraConfigurationMap[MultipleObjectsDetectorConfigurationParams.BOTTOM_BAR_BACKGROUND_COLOR.key] = color
  }

  fun setBottomBarButtonsColor(@ColorInt color: Int) {
    cameraConfigurationMap[MultipleObjectsDetectorConfigurationParams.BOTTOM_BAR_BUTTONS_COLOR.key] = color
  }

  fun setCameraBackgroundColor(@ColorInt color: Int) {
    cameraConfigurationMap[MultipleObjectsDetectorConfigurationParams.CAMERA_BACKGROUND_COLOR.key] = color
  }

  fun setBatchButtonHidden(hidden: Boolean) {
    cameraConfigurationMap[MultipleObjectsDetectorConfigurationParams.BATCH_BUTTON_HIDDEN.key] = hidden
  }

  fun setFlashButtonHidden(hidden: Boolean) {
    cameraConfigurationMap[MultipleObjectsDetectorConfigurationParams.FLASH_BUTTON_HIDDEN.key] = hidden
  }

  fun setCancelButtonTitle(cancelButtonTitle: String) {
    cameraConfigurationMap[MultipleObjectsDetectorConfigurationParams.CANCEL_BUTTON_TITLE.key] = cancelButtonTitle
  }

  /**
   * The string goes under the PAGE_COUNTER_BUTTON_TITLE_FORMAT key, and nothing here checks its
   * contents.
   */
  fun setPageCounterButtonTitle(pageCounterButtonTitle: String) {
    cameraConfigurationMap[MultipleObjectsDetectorConfigurationParams.PAGE_COUNTER_BUTTON_TITLE_FORMAT.key] = pageCounterButtonTitle
  }

  fun setBatchButtonTitle(batchButtonTitle: String) {
    cameraConfigurationMap[MultipleObjectsDetectorConfigurationParams.BATCH_BUTTON_TITLE.key] = batchButtonTitle
  }

  fun setFlashButtonTitle(flashButtonTitle: String) {
    cameraConfigurationMap[MultipleObjectsDetectorConfigurationParams.FLASH_BUTTON_TITLE.key] = flashButtonTitle
  }

  fun setEnableCameraExplanationText(enableCameraExplanationText: String) {
    cameraConfigurationMap[MultipleObjectsDetectorConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT.key] = enableCameraExplanationText
  }

  fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) {
    cameraConfigurationMap[MultipleObjectsDetectorConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE.key] = enableCameraButtonTitle
  }

  /**
   * The whole range object is stored as a single value. Its two bounds are not compared, so a
   * minimum above the maximum is accepted here.
   */
  fun setAspectRatioRange(aspectRatioRange: AspectRatioRange) {
    cameraConfigurationMap[MultipleObjectsDetectorConfigurationParams.DETECT_OBJECT_ASPECT_RATIO_RANGE.key] = aspectRatioRange
  }

  /**
   * Implements Serializable so it can sit in the Serializable-valued map, and as a data class two
   * ranges with equal bounds compare equal.
   */
  data class AspectRatioRange(val minimumAspectRatio: Float, val maximumAspectRatio: Float) : Serializable

  fun setUseButtonsAllCaps(enabled: Boolean) {
    cameraConfigurationMap[MultipleObjectsDetectorConfigurationParams.USE_BUTTONS_ALL_CAPS.key] = enabled
  }
}

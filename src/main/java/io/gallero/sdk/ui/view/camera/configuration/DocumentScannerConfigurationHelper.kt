/*
 * Holds a string-keyed configuration map for the document scanner camera screen and pushes its
 * entries onto that screen's views and view model. A caller stores the map with setConfiguration,
 * then calls applyConfiguration. That method walks every DocumentScannerConfigurationParams value
 * and, when the map holds that value's key, runs a per-parameter configurator. Each configurator
 * is built from the helper, the parameter, the view model, the activity binding and the activity,
 * plus the inner camera view binding for control-level settings. The top bar button colors are
 * handled in place instead, by combining two entries and resource defaults into one
 * ColorStateList.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import io.gallero.sdk.R
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.databinding.GalleroSdkCameraViewBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel
import io.gallero.sdk.ui.view.camera.configuration.DocumentScannerConfigurationParams.*

/**
 * Document camera view configuration helper
 */
class DocumentScannerConfigurationHelper {

  // Starts as an empty map, so until setConfiguration replaces it applyConfiguration sets only the
  // top bar button colors, from resource defaults. The private setter leaves setConfiguration as
  // the only writer from outside the class; each configurator is handed this helper as a
  // constructor argument.
  internal var configuration: Map<String, Any> = HashMap()
    private set

  /**
   * Set configuration map which used by camera modules view
   */
  fun setConfiguration(map: Map<String, Any>) {
    // Replaces the whole map rather than merging, so keys from an earlier call that are missing
    // here are not applied by the next applyConfiguration.
    configuration = map
  }

  // Reads the stored map at call time, so it must follow setConfiguration to see the new entries.
  // Only enum values are iterated, so map entries whose keys match no parameter are never looked
  // at.
  fun applyConfiguration(
    activity: Activity,
    cameraBinding: GalleroSdkActivityCameraBinding,
    cameraViewModel: DocumentScannerCameraViewModel
  ) {
    // Inner camera view binding, read once and passed to the configurators that act on individual
    // controls; the remaining configurators get only the outer activity binding.
    val binding: GalleroSdkCameraViewBinding = cameraBinding.cameraView.binding
    // Parameters are visited in the enum's declaration order, so the order of entries in the map
    // has no effect. Each configurator object is constructed before checkIfValuePresented tests
    // the key, so one is created even when the key is absent.
    DocumentScannerConfigurationParams.values().forEach { parameter ->
      when (parameter) {
        // Each key is applied by its own configurator; keys absent from the map are skipped.
        AUTO_SNAPPING_ENABLED -> checkIfValuePresented(parameter, DocumentScannerConfigurationHelperApplyConfigurationLambda1(parameter, this, cameraViewModel, cameraBinding, activity))
        // checkIfValuePresented returns true after running the configurator and null when the key
        // is missing; the result is discarded here. The argument it hands the configurator is the
        // true from containsKey, not the map entry, while the parameter and this helper reach the
        // configurator through its constructor.
        IMAGE_FILTER_TYPE -> checkIfValuePresented(parameter, ImageFilterTypeConfigurator(parameter, this, cameraViewModel, cameraBinding, activity))
        DELAY_AFTER_FOCUS_COMPLETE_MS -> checkIfValuePresented(parameter, DelayAfterFocusLambda(binding, parameter, this, cameraViewModel, cameraBinding, activity))
        FLASH_ENABLED -> checkIfValuePresented(parameter, FlashEnabledUpdate(parameter, this, cameraViewModel, cameraBinding, activity))
        MULTI_PAGE_ENABLED -> checkIfValuePresented(parameter, MultiPageEnabledSetter(parameter, this, cameraViewModel, cameraBinding, activity))
        MAX_NUMBER_OF_PAGES -> checkIfValuePresented(parameter, MaxNumberOfPages(parameter, this, cameraViewModel, cameraBinding, activity))
        AUTO_SNAPPING_SENSITIVITY -> checkIfValuePresented(parameter, AutosnappingSensitivity(parameter, this, cameraViewModel, cameraBinding, activity))
        CAMERA_PREVIEW_MODE -> checkIfValuePresented(parameter, CameraPreviewModeSetter(parameter, this, cameraViewModel, cameraBinding, activity))
        ORIENTATION_LOCK_MODE -> checkIfValuePresented(parameter, CameraOrientationModeSetter(parameter, this, cameraViewModel, cameraBinding, activity))
        CAMERA_MODULE -> checkIfValuePresented(parameter, DocumentScannerConfigurationHelperApplyConfigurationLambda10(parameter, this, cameraViewModel, cameraBinding, activity))
        HARDWARE_SNAP_BUTTON -> checkIfValuePresented(parameter, HardwareButtonKeyCodeSetter(parameter, this, cameraViewModel, cameraBinding, activity))
        IGNORE_BAD_ASPECT_RATIO -> checkIfValuePresented(parameter, DocumentScannerConfigurationHelperApplyConfigurationLambda11(parameter, this, cameraViewModel, cameraBinding, activity))
        ACCEPTED_ANGLE_SCORE -> checkIfValuePresented(parameter, DocumentScannerConfigurationHelperApplyConfigurationLambda12(parameter, this, cameraViewModel, cameraBinding, activity))
        ACCEPTED_SIZE_SCORE -> checkIfValuePresented(parameter, DocumentScannerConfigurationHelperApplyConfigurationLambda13(parameter, this, cameraViewModel, cameraBinding, activity))
        IMAGE_SCALE -> checkIfValuePresented(parameter, DocumentScannerConfigurationHelperApplyConfigurationLambda14(parameter, this, cameraViewModel, cameraBinding, activity))
        DOCUMENT_IMAGE_SIZE_LIMIT -> checkIfValuePresented(parameter, DocumentScannerConfigurationHelperApplyConfigurationLambda15(parameter, this, cameraViewModel, cameraBinding, activity))

        // From here on, the polygon, shutter color, guidance, bar, visibility and button title
        // settings also receive the inner binding, while shutter sound, page counter, hint texts
        // and camera permission texts do not.
        POLYGON_COLOR -> checkIfValuePresented(parameter, DocumentScannerConfigurationHelperApplyConfigurationLambda16(binding, parameter, this, cameraViewModel, cameraBinding, activity))
        POLYGON_COLOR_OK -> checkIfValuePresented(parameter, DocumentScannerConfigurationHelperApplyConfigurationLambda17(binding, parameter, this, cameraViewModel, cameraBinding, activity))
        POLYGON_LINE_WIDTH -> checkIfValuePresented(parameter, DocumentScannerConfigurationHelperApplyConfigurationLambda18(binding, parameter, this, cameraViewModel, cameraBinding, activity))
        POLYGON_PROGRESS_LINE_WIDTH -> checkIfValuePresented(parameter, AutoSnappingProgressStrokeWidthConfigurator(binding, parameter, this, cameraViewModel, cameraBinding, activity))
        POLYGON_PROGRESS_ENABLED -> checkIfValuePresented(parameter, AutoSnapProgressEnabledConfigurator(binding, parameter, this, cameraViewModel, cameraBinding, activity))
        POLYGON_PROGRESS_COLOR -> checkIfValuePresented(parameter, AutoSnappingProgressStrokeColorConfigurator(binding, parameter, this, cameraViewModel, cameraBinding, activity))
        POLYGON_CORNER_RADIUS -> checkIfValuePresented(parameter, CornerRadiusConfigurator(binding, parameter, this, cameraViewModel, cameraBinding, activity))
        POLYGON_BACKGROUND_COLOR -> checkIfValuePresented(parameter, FillColorConfigurator(binding, parameter, this, cameraViewModel, cameraBinding, activity))
        POLYGON_BACKGROUND_COLOR_OK -> checkIfValuePresented(parameter, FillColorOkConfigurator(binding, parameter, this, cameraViewModel, cameraBinding, activity))
        POLYGON_DRAW_SHADOWS -> checkIfValuePresented(parameter, DrawShadowsConfigurator(binding, parameter, this, cameraViewModel, cameraBinding, activity))

        SHUTTER_BUTTON_AUTO_OUTER_COLOR -> checkIfValuePresented(parameter, ShutterButtonAutoOuterColorConfigurator(binding, parameter, this, cameraViewModel, cameraBinding, activity))
        SHUTTER_BUTTON_AUTO_INNER_COLOR -> checkIfValuePresented(parameter, ShutterButtonAutoInnerColorConfigurator(binding, parameter, this, cameraViewModel, cameraBinding, activity))
        SHUTTER_BUTTON_MANUAL_OUTER_COLOR -> checkIfValuePresented(parameter, ShutterButtonOuterColorLambda(binding, parameter, this, cameraViewModel, cameraBinding, activity))
        SHUTTER_BUTTON_MANUAL_INNER_COLOR -> checkIfValuePresented(parameter, ShutterButtonInnerColorLambda(binding, parameter, this, cameraViewModel, cameraBinding, activity))
        SHUTTER_SOUND_ENABLED -> checkIfValuePresented(parameter, ShutterSoundLambda(parameter, this, cameraViewModel, cameraBinding, activity))

        USER_GUIDANCE_BACKGROUND_COLOR -> checkIfValuePresented(parameter, HintBackgroundColorsLambda(binding, parameter, this, cameraViewModel, cameraBinding, activity))
        USER_GUIDANCE_TEXT_COLOR -> checkIfValuePresented(parameter, HintTextColorLambda(binding, parameter, this, cameraViewModel, cameraBinding, activity))
        TOP_BAR_BACKGROUND_COLOR -> checkIfValuePresented(parameter, StatusBarColorLambda(binding, parameter, this, cameraViewModel, cameraBinding, activity))
        // Both enum values share this branch, so it runs twice per applyConfiguration with
        // identical results. Unlike the other branches it has no key check, so the six top bar
        // controls get a color list even when neither key is present.
        TOP_BAR_BUTTONS_ACTIVE_COLOR, TOP_BAR_BUTTONS_INACTIVE_COLOR -> {
          //we need both values to configure ColorStateList for button state - active and inactive
          val activeColor = if (configuration.containsKey(TOP_BAR_BUTTONS_ACTIVE_COLOR.key)) {
            // Unchecked cast: a present value that is not an Int throws ClassCastException, which
            // leaves this forEach and skips every parameter after this one.
            configuration[TOP_BAR_BUTTONS_ACTIVE_COLOR.key] as Int
          } else {
            // Fallback used when only the inactive color, or neither color, was supplied.
            ContextCompat.getColor(activity, R.color.gallero_sdk_colorAccent)
          }
          val inactiveColor = if (configuration.containsKey(TOP_BAR_BUTTONS_INACTIVE_COLOR.key)) {
            configuration[TOP_BAR_BUTTONS_INACTIVE_COLOR.key] as Int
          } else {
            // Likewise, a supplied active color alone still pairs with this resource default for
            // the inactive state.
            ContextCompat.getColor(activity, R.color.gallero_sdk_camera_tool_button_color_inactive)
          }
          // ColorStateList picks the first row a view's state matches, so order matters. A pressed
          // button matches the first row and shows the active color even when unchecked; a
          // checked, unpressed one matches the second; any other unchecked one falls to the third.
          // With active green and inactive grey, an idle unchecked flash toggle is grey and turns
          // green while pressed.
          val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
          )
          // Entries pair one to one with the state rows above, so both arrays must keep the same
          // length and order.
          val colors =
            intArrayOf(
              activeColor,
              activeColor,
              inactiveColor
            )
          val myList = ColorStateList(states, colors)

          //apply colors to buttons
          with(binding) {
            // The same list goes to each icon and its label, so every pair shares one active and
            // one inactive color.
            flashIcon.setColorFilter(myList)
            flashTextView.setTextColor(myList)
            automaticIcon.setColorFilter(myList)
            automaticText.setTextColor(myList)
            multiPageIcon.setColorFilter(myList)
            multiPageText.setTextColor(myList)
          }
        }

        // Bottom bar and background settings get the inner binding because their configurators
        // work on views inside the camera view.
        BOTTOM_BAR_BACKGROUND_COLOR -> checkIfValuePresented(parameter, BottomToolbarColorLambda(binding, parameter, this, cameraViewModel, cameraBinding, activity))
        BOTTOM_BAR_BUTTONS_COLOR -> checkIfValuePresented(parameter, SaveCancelColorLambda(binding, parameter, this, cameraViewModel, cameraBinding, activity))
        CAMERA_BACKGROUND_COLOR -> checkIfValuePresented(parameter, BackgroundColorUpdate(binding, parameter, this, cameraViewModel, cameraBinding, activity))

        // Hidden flags are each handled by a separate configurator; any interplay between them,
        // such as the shutter button and auto snap, lives inside those configurators.
        MULTI_PAGE_BUTTON_HIDDEN -> checkIfValuePresented(parameter, MultiPageButtonVisibility(binding, parameter, this, cameraViewModel, cameraBinding, activity))
        FLASH_BUTTON_HIDDEN -> checkIfValuePresented(parameter, FlashButtonVisibility(binding, parameter, this, cameraViewModel, cameraBinding, activity))
        AUTO_SNAPPING_BUTTON_HIDDEN -> checkIfValuePresented(parameter, AutoSnapButtonVisibility(binding, parameter, this, cameraViewModel, cameraBinding, activity))
        SHUTTER_BUTTON_HIDDEN -> checkIfValuePresented(parameter, ShutterAndAutoSnapHiding(binding, parameter, this, cameraViewModel, cameraBinding, activity))

        // Title and hint text settings follow; each runs only when its own key is present, leaving
        // the layout's text otherwise.
        CANCEL_BUTTON_TITLE -> checkIfValuePresented(parameter, CancelButtonText(binding, parameter, this, cameraViewModel, cameraBinding, activity))
        PAGE_COUNTER_BUTTON_TITLE -> checkIfValuePresented(parameter, PageText(parameter, this, cameraViewModel, cameraBinding, activity))
        TEXT_HINT_OK -> checkIfValuePresented(parameter, HintDontMove(parameter, this, cameraViewModel, cameraBinding, activity))
        TEXT_HINT_TOO_SMALL -> checkIfValuePresented(parameter, HintTooSmall(parameter, this, cameraViewModel, cameraBinding, activity))
        TEXT_HINT_BAD_ANGLES -> checkIfValuePresented(parameter, HintBadAngles(parameter, this, cameraViewModel, cameraBinding, activity))
        TEXT_HINT_BAD_ASPECT_RATIO -> checkIfValuePresented(parameter, HintBadAspectRatioSetter(parameter, this, cameraViewModel, cameraBinding, activity))
        TEXT_HINT_NOTHING_DETECTED -> checkIfValuePresented(parameter, HintNothingDetectedSetter(parameter, this, cameraViewModel, cameraBinding, activity))
        TEXT_HINT_TOO_NOISY -> checkIfValuePresented(parameter, HintTooNoisySetter(parameter, this, cameraViewModel, cameraBinding, activity))
        TEXT_HINT_TOO_DARK -> checkIfValuePresented(parameter, HintTooDarkSetter(parameter, this, cameraViewModel, cameraBinding, activity))
        MULTI_PAGE_BUTTON_TITLE -> checkIfValuePresented(parameter, MultiPageTextSetter(binding, parameter, this, cameraViewModel, cameraBinding, activity))
        FLASH_BUTTON_TITLE -> checkIfValuePresented(parameter, FlashTextSetter(binding, parameter, this, cameraViewModel, cameraBinding, activity))
        AUTO_SNAPPING_BUTTON_TITLE -> checkIfValuePresented(parameter, AutomaticTextSetter(binding, parameter, this, cameraViewModel, cameraBinding, activity))
        ENABLE_CAMERA_EXPLANATION_TEXT -> checkIfValuePresented(parameter, CameraPermissionDescriptionSetter(parameter, this, cameraViewModel, cameraBinding, activity))
        ENABLE_CAMERA_BUTTON_TITLE -> checkIfValuePresented(parameter, EnableCameraButtonText(parameter, this, cameraViewModel, cameraBinding, activity))
        // USE_BUTTONS_ALL_CAPS is visited before ACCESSIBILITY_CONFIGURATION because of the enum
        // order above.
        USE_BUTTONS_ALL_CAPS -> checkIfValuePresented(parameter, AllCapsLabels(binding, parameter, this, cameraViewModel, cameraBinding, activity))
        // Its configurator gets this helper, which offers prepareAccessibilityDescription below.
        ACCESSIBILITY_CONFIGURATION -> checkIfValuePresented(parameter, AccessibilityDescriptions(binding, parameter, this, cameraViewModel, cameraBinding, activity))
        // Last branch, so it runs after all the others in each pass.
        FORCE_MAX_SNAPPING_SIZE -> checkIfValuePresented(parameter, ForceMaxSnappingSize(binding, parameter, this, cameraViewModel, cameraBinding, activity))
      }
    }
  }

  // Joins a button title and its description with a newline; for example "Flash" and "Turns the
  // flash on or off" give "Flash\nTurns the flash on or off".
  internal fun prepareAccessibilityDescription(buttonTitle: String, description: String) =
    "$buttonTitle\n$description"

  //Apply configurations to a view, if key exist in configuration map
  private fun checkIfValuePresented(
    configurationParams: DocumentScannerConfigurationParams, function: (value: Any) -> Unit
  ): Boolean? =
    configuration.containsKey(configurationParams.key)
      .takeIf { it }
      ?.also { function(it) }
}

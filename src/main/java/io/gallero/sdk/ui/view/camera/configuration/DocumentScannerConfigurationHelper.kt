package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import android.content.res.ColorStateList
import android.util.Size
import android.view.View
import androidx.core.content.ContextCompat
import io.gallero.sdk.R
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.databinding.GalleroSdkCameraViewBinding
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel
import io.gallero.sdk.ui.view.camera.configuration.DocumentScannerConfigurationParams.*

/**
 * Document camera view configuration helper
 */
class DocumentScannerConfigurationHelper {

  // Starts empty, so calling applyConfiguration before setConfiguration changes only the top bar
  // button colors, whose branch runs with or without keys.
  private var configuration: Map<String, Any> = HashMap()

  /**
   * Set configuration map which used by camera modules view
   */
  fun setConfiguration(map: Map<String, Any>) {
    // Keeps the caller's map by reference rather than copying it. Later changes to that map take
    // effect on the next applyConfiguration call.
    configuration = map
  }

  // Applies every present key to the view model and views in one pass. Each value is read with an
  // unchecked `as` cast, so a value of the wrong runtime type throws ClassCastException and stops
  // the rest of the pass.
  fun applyConfiguration(
    activity: Activity,
    cameraBinding: GalleroSdkActivityCameraBinding,
    cameraViewModel: DocumentScannerCameraViewModel
  ) {
    val binding: GalleroSdkCameraViewBinding = cameraBinding.cameraView.binding
    // Parameters are handled in enum declaration order. This order matters where one branch reads
    // view state written by another, such as the accessibility branch reading button titles.
    DocumentScannerConfigurationParams.values().forEach { parameter ->
      when (parameter) {
        // snapping and camera parameters
        AUTO_SNAPPING_ENABLED -> checkIfValuePresented(parameter) { cameraViewModel.autoSnappingEnabled = configuration[parameter.key] as Boolean }
        IMAGE_FILTER_TYPE -> checkIfValuePresented(parameter) { cameraViewModel.imageFilterType = configuration[parameter.key] as ImageFilterType }
        // The cast must match exactly. An Int passed here throws instead of widening to Long.
        DELAY_AFTER_FOCUS_COMPLETE_MS -> checkIfValuePresented(parameter) {
          binding.cameraView.setDelayAfterFocusCompleteMs(configuration[parameter.key] as Long)
        }
        FLASH_ENABLED -> checkIfValuePresented(parameter) { cameraViewModel.flashEnabled = configuration[parameter.key] as Boolean }
        MULTI_PAGE_ENABLED -> checkIfValuePresented(parameter) { cameraViewModel.multiPageEnabled = configuration[parameter.key] as Boolean }
        MAX_NUMBER_OF_PAGES -> checkIfValuePresented(parameter) { cameraViewModel.maxNumberOfPages = configuration[parameter.key] as Int }
        AUTO_SNAPPING_SENSITIVITY -> checkIfValuePresented(parameter) { cameraViewModel.autoSnappingSensitivity = configuration[parameter.key] as Float }
        CAMERA_PREVIEW_MODE -> checkIfValuePresented(parameter) { cameraViewModel.cameraPreviewMode = configuration[parameter.key] as CameraPreviewMode }
        ORIENTATION_LOCK_MODE -> checkIfValuePresented(parameter) { cameraViewModel.orientationLockMode = configuration[parameter.key] as CameraOrientationMode }
        CAMERA_MODULE -> checkIfValuePresented(parameter) { cameraViewModel.cameraModule = configuration[parameter.key] as CameraModule }
        IGNORE_BAD_ASPECT_RATIO -> checkIfValuePresented(parameter) { cameraViewModel.ignoreBadAspectRatio = configuration[parameter.key] as Boolean }
        ACCEPTED_ANGLE_SCORE -> checkIfValuePresented(parameter) { cameraViewModel.acceptedAngleScore = configuration[parameter.key] as Double }
        ACCEPTED_SIZE_SCORE -> checkIfValuePresented(parameter) { cameraViewModel.acceptedSizeScore = configuration[parameter.key] as Double }
        IMAGE_SCALE -> checkIfValuePresented(parameter) { cameraViewModel.imageScale = configuration[parameter.key] as Float }
        DOCUMENT_IMAGE_SIZE_LIMIT -> checkIfValuePresented(parameter) { cameraViewModel.documentImageSizeLimit = configuration[parameter.key] as Size }

        // polygon view configuration
        POLYGON_COLOR -> checkIfValuePresented(parameter) { binding.polygonView.setStrokeColor(configuration[parameter.key] as Int) }
        POLYGON_COLOR_OK -> checkIfValuePresented(parameter) { binding.polygonView.setStrokeColorOK(configuration[parameter.key] as Int) }
        POLYGON_LINE_WIDTH -> checkIfValuePresented(parameter) { binding.polygonView.setStrokeWidth(configuration[parameter.key] as Float) }
        POLYGON_CORNER_RADIUS -> checkIfValuePresented(parameter) { binding.polygonView.setCornerRadius(configuration[parameter.key] as Float) }
        POLYGON_BACKGROUND_COLOR -> checkIfValuePresented(parameter) { binding.polygonView.setFillColor(configuration[parameter.key] as Int) }
        POLYGON_BACKGROUND_COLOR_OK -> checkIfValuePresented(parameter) { binding.polygonView.setFillColorOK(configuration[parameter.key] as Int) }
        POLYGON_PROGRESS_COLOR -> checkIfValuePresented(parameter) { binding.polygonView.setProgressColor(configuration[parameter.key] as Int) }
        POLYGON_PROGRESS_LINE_WIDTH -> checkIfValuePresented(parameter) { binding.polygonView.setProgressStrokeWidth(configuration[parameter.key] as Float) }
        POLYGON_PROGRESS_ENABLED -> checkIfValuePresented(parameter) { binding.polygonView.setProgressEnabled(configuration[parameter.key] as Boolean) }
        POLYGON_DRAW_SHADOWS -> checkIfValuePresented(parameter) { binding.polygonView.setDrawShadows(configuration[parameter.key] as Boolean) }

        // shutter button configuration
        SHUTTER_BUTTON_AUTO_OUTER_COLOR -> checkIfValuePresented(parameter) { binding.shutterAutomaticButton.setOuterColor(configuration[parameter.key] as Int) }
        SHUTTER_BUTTON_AUTO_INNER_COLOR -> checkIfValuePresented(parameter) { binding.shutterAutomaticButton.setInnerColor(configuration[parameter.key] as Int) }
        SHUTTER_BUTTON_MANUAL_OUTER_COLOR -> checkIfValuePresented(parameter) { binding.shutterManualButton.setOuterColor(configuration[parameter.key] as Int) }
        SHUTTER_BUTTON_MANUAL_INNER_COLOR -> checkIfValuePresented(parameter) { binding.shutterManualButton.setInnerColor(configuration[parameter.key] as Int) }
        SHUTTER_SOUND_ENABLED -> checkIfValuePresented(parameter) { cameraViewModel.shutterSoundEnabled = configuration[parameter.key] as Boolean }

        // user guidance configuration
        USER_GUIDANCE_BACKGROUND_COLOR -> checkIfValuePresented(parameter) {
          binding.cameraView.getUserGuidanceHintsComponent().setViewBackground(
            configuration[parameter.key] as Int
          )
        }
        USER_GUIDANCE_TEXT_COLOR -> checkIfValuePresented(parameter) {
          binding.cameraView.getUserGuidanceHintsComponent().setViewTextColor(
            configuration[parameter.key] as Int
          )
        }

        // top bar configuration
        TOP_BAR_BACKGROUND_COLOR -> checkIfValuePresented(parameter) {
          binding.topToolBar.setBackgroundColor(
            configuration[parameter.key] as Int
          )
        }
        // This branch is reached once for each of the two constants, so the list is built and
        // applied twice per call. It also runs when neither key is present, resetting the buttons
        // to the resource default colors.
        TOP_BAR_BUTTONS_ACTIVE_COLOR, TOP_BAR_BUTTONS_INACTIVE_COLOR -> {
          //we need both values to configure ColorStateList for button state - active and inactive
          val activeColor = if (configuration.containsKey(TOP_BAR_BUTTONS_ACTIVE_COLOR.key)) {
            configuration[TOP_BAR_BUTTONS_ACTIVE_COLOR.key] as Int
          } else {
            ContextCompat.getColor(activity, R.color.gallero_sdk_colorAccent)
          }
          val inactiveColor = if (configuration.containsKey(TOP_BAR_BUTTONS_INACTIVE_COLOR.key)) {
            configuration[TOP_BAR_BUTTONS_INACTIVE_COLOR.key] as Int
          } else {
            ContextCompat.getColor(activity, R.color.gallero_sdk_camera_tool_button_color_inactive)
          }
          // ColorStateList picks the first matching entry. A pressed but unchecked button
          // therefore shows the active color, because the pressed entry comes before the unchecked
          // one.
          val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
          )
          val colors =
            intArrayOf(
              activeColor,
              activeColor,
              inactiveColor
            )
          val myList = ColorStateList(states, colors)

          //apply colors to buttons
          with(binding) {
            flashIcon.setColorFilter(myList)
            flashTextView.setTextColor(myList)
            automaticIcon.setColorFilter(myList)
            automaticText.setTextColor(myList)
            multiPageIcon.setColorFilter(myList)
            multiPageText.setTextColor(myList)
          }
        }

        // bottom bar configuration
        BOTTOM_BAR_BACKGROUND_COLOR -> checkIfValuePresented(parameter) { binding.cameraControlsContainer.run { setBackgroundColor(configuration[parameter.key] as Int) } }
        // Unlike the other color keys, this one must hold a ColorStateList, not an Int color.
        BOTTOM_BAR_BUTTONS_COLOR -> checkIfValuePresented(parameter) {
          binding.btnCancel.setTextColor(configuration[parameter.key] as ColorStateList)
          binding.btnPageCounter.setTextColor(configuration[parameter.key] as ColorStateList)
        }
        CAMERA_BACKGROUND_COLOR -> checkIfValuePresented(parameter) { binding.run { cameraView.setBackgroundColor(configuration[parameter.key] as Int) } }

        // buttons visibility
        MULTI_PAGE_BUTTON_HIDDEN -> checkIfValuePresented(parameter) {
          // true maps to GONE, so the hidden icon and its label also give up their layout space
          // instead of only becoming invisible.
          val visibility = if (configuration[parameter.key] as Boolean) View.GONE else View.VISIBLE
          binding.multiPageIcon.visibility = visibility
          binding.multiPageText.visibility = visibility
        }
        FLASH_BUTTON_HIDDEN -> checkIfValuePresented(parameter) {
          val visibility = if (configuration[parameter.key] as Boolean) View.GONE else View.VISIBLE
          binding.flashIcon.visibility = visibility
          binding.flashTextView.visibility = visibility
        }
        AUTO_SNAPPING_BUTTON_HIDDEN -> checkIfValuePresented(parameter) {
          val visibility = if (configuration[parameter.key] as Boolean) View.GONE else View.VISIBLE
          binding.automaticIcon.visibility = visibility
          binding.automaticText.visibility = visibility
        }

        // button titles
        CANCEL_BUTTON_TITLE -> checkIfValuePresented(parameter) { binding.btnCancel.text = configuration[parameter.key] as String }
        PAGE_COUNTER_BUTTON_TITLE -> checkIfValuePresented(parameter) { cameraViewModel.pageCounterButtonTitle = configuration[parameter.key] as String }

        //override hint messages
        TEXT_HINT_OK -> checkIfValuePresented(parameter) { cameraViewModel.textHintOk = configuration[parameter.key] as String }
        TEXT_HINT_TOO_SMALL -> checkIfValuePresented(parameter) { cameraViewModel.textHintTooSmall = configuration[parameter.key] as String }
        TEXT_HINT_BAD_ANGLES -> checkIfValuePresented(parameter) { cameraViewModel.textHintBadAngles = configuration[parameter.key] as String }
        TEXT_HINT_BAD_ASPECT_RATIO -> checkIfValuePresented(parameter) { cameraViewModel.textHintBadAspectRatio = configuration[parameter.key] as String }
        TEXT_HINT_NOTHING_DETECTED -> checkIfValuePresented(parameter) { cameraViewModel.textHintNothingDetected = configuration[parameter.key] as String }
        TEXT_HINT_TOO_NOISY -> checkIfValuePresented(parameter) { cameraViewModel.textHintTooNoisy = configuration[parameter.key] as String }
        TEXT_HINT_TOO_DARK -> checkIfValuePresented(parameter) { cameraViewModel.textHintTooDark = configuration[parameter.key] as String }

        MULTI_PAGE_BUTTON_TITLE -> checkIfValuePresented(parameter) { binding.multiPageText.text = configuration[parameter.key] as String }
        FLASH_BUTTON_TITLE -> checkIfValuePresented(parameter) { binding.flashTextView.text = configuration[parameter.key] as String }
        AUTO_SNAPPING_BUTTON_TITLE -> checkIfValuePresented(parameter) { binding.automaticText.text = configuration[parameter.key] as String }
        HARDWARE_SNAP_BUTTON -> checkIfValuePresented(parameter) { cameraViewModel.hardwareSnapButtonEnabled = configuration[parameter.key] as Boolean }
        ENABLE_CAMERA_EXPLANATION_TEXT -> checkIfValuePresented(parameter) { cameraViewModel.enableCameraExplanationText = configuration[parameter.key] as String }
        ENABLE_CAMERA_BUTTON_TITLE -> checkIfValuePresented(parameter) { cameraViewModel.enableCameraButtonTitle = configuration[parameter.key] as String }
        SHUTTER_BUTTON_HIDDEN -> checkIfValuePresented(parameter) { binding.setShutterHiddenFlag(configuration[parameter.key] as Boolean) }
        USE_BUTTONS_ALL_CAPS -> checkIfValuePresented(parameter) { binding.setUseButtonsAllCaps(configuration[parameter.key] as Boolean) }
        ACCESSIBILITY_CONFIGURATION -> checkIfValuePresented(parameter) {
          // Type arguments are erased, so this cast checks only that the value is a Map. A
          // non-String entry fails later, at the assignment that uses it.
          val accessibilityConfiguration = configuration[parameter.key] as Map<String, String>
          // Descriptions combine the button title with the configured text. The title is read as
          // it stands when this branch runs, so a title key handled later in the enum order is not
          // included.
          if (accessibilityConfiguration.containsKey(ACCESSIBILITY_CONFIGURATION_OPEN_FLASH_DESCRIPTION_KEY))
            binding.flashIcon.contentDescription = prepareAccessibilityDescription(
              binding.flashTextView.text.toString(),
              accessibilityConfiguration[ACCESSIBILITY_CONFIGURATION_OPEN_FLASH_DESCRIPTION_KEY]!!
            )
          // This writes the same flashIcon description as the open-flash key, so when both keys
          // are present the close-flash text is the one kept.
          if (accessibilityConfiguration.containsKey(ACCESSIBILITY_CONFIGURATION_CLOSE_FLASH_DESCRIPTION_KEY))
            binding.flashIcon.contentDescription = prepareAccessibilityDescription(
              binding.flashTextView.text.toString(),
              accessibilityConfiguration[ACCESSIBILITY_CONFIGURATION_CLOSE_FLASH_DESCRIPTION_KEY]!!
            )
          // Set whenever an accessibility map is given, even if it lacks the flash key.
          binding.flashIcon.isClickable = true
          if (accessibilityConfiguration.containsKey(ACCESSIBILITY_CONFIGURATION_AUTO_BUTTON_DESCRIPTION_KEY))
            binding.automaticIcon.contentDescription = prepareAccessibilityDescription(
              binding.automaticText.text.toString(),
              accessibilityConfiguration[ACCESSIBILITY_CONFIGURATION_AUTO_BUTTON_DESCRIPTION_KEY]!!
            )
          binding.automaticIcon.isClickable = true
          if (accessibilityConfiguration.containsKey(ACCESSIBILITY_CONFIGURATION_MANUAL_BUTTON_DESCRIPTION_KEY))
            // The shutter buttons get the configured text as-is, with no title prefix.
            binding.shutterManualButton.contentDescription =
              accessibilityConfiguration[ACCESSIBILITY_CONFIGURATION_MANUAL_BUTTON_DESCRIPTION_KEY]!!
          if (accessibilityConfiguration.containsKey(ACCESSIBILITY_CONFIGURATION_AUTO_INNER_TEXT_KEY))
            binding.shutterAutomaticButton.contentDescription =
              accessibilityConfiguration[ACCESSIBILITY_CONFIGURATION_AUTO_INNER_TEXT_KEY]!!
          if (accessibilityConfiguration.containsKey(ACCESSIBILITY_CONFIGURATION_MULTIPAGE_BUTTON_DESCRIPTION_KEY))
            binding.multiPageIcon.contentDescription = prepareAccessibilityDescription(
              binding.multiPageText.text.toString(),
              accessibilityConfiguration[ACCESSIBILITY_CONFIGURATION_MULTIPAGE_BUTTON_DESCRIPTION_KEY]!!
            )
          binding.multiPageIcon.isClickable = true
          if (accessibilityConfiguration.containsKey(ACCESSIBILITY_CONFIGURATION_RESOLUTION_WARNING_VIEW_DESCRIPTION_KEY))
            binding.resolutionWarning.contentDescription =
              accessibilityConfiguration[ACCESSIBILITY_CONFIGURATION_RESOLUTION_WARNING_VIEW_DESCRIPTION_KEY]!!
          if (accessibilityConfiguration.containsKey(ACCESSIBILITY_CONFIGURATION_RESOLUTION_WARNING_HIDE_BUTTON_DESCRIPTION_KEY))
            binding.hideWarning.contentDescription =
              accessibilityConfiguration[ACCESSIBILITY_CONFIGURATION_RESOLUTION_WARNING_HIDE_BUTTON_DESCRIPTION_KEY]!!
        }
        FORCE_MAX_SNAPPING_SIZE -> checkIfValuePresented(parameter) {
          binding.cameraView.getUserGuidanceHintsComponent().setForceMaxSnappingSize(configuration[parameter.key] as Boolean)
        }
        else -> {
        }
      }
    }
  }

  // Joins title and description on separate lines, e.g. "Flash" and "Turns flash on" give
  // "Flash\nTurns flash on".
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

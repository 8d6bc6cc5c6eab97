/*
 * Applies scanner settings, stored as raw values in a string-keyed map, to a barcode camera view,
 * its bindings and its view model, one parameter per call of applyConfigurationValue. Each branch
 * looks up the entry under the parameter's key, casts it to the type that branch expects, and
 * passes it to a setter. Most branches run through checkIfValuePresented, so a missing key leaves
 * that setting untouched. Several styling branches hand the work to lambda classes that receive
 * this helper, so they read the same map. The map must be assigned before applyConfigurationValue
 * runs, because every branch reads it at call time.
 */
package io.gallero.sdk.ui.view.barcode.configuration

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import io.gallero.sdk.barcode.entity.BarcodeDocumentFormat
import io.gallero.sdk.barcode.entity.BarcodeFormat
import io.gallero.sdk.barcode.entity.EngineMode
import io.gallero.sdk.barcode.entity.MSIPlesseyChecksumAlgorithm
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.ui.barcode.R
import io.gallero.sdk.ui.view.barcode.BarcodeCameraView
import io.gallero.sdk.ui.view.barcode.BarcodeCameraViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import java.util.EnumSet

/**
 * Holds the configuration map and the success-beep flag. Nothing else is kept between calls; views
 * and the view model are passed in on each call.
 */
class BarcodeCameraConfigurationHelper {

    /**
     * Starts empty, so every gated branch does nothing until a map is assigned. The top-bar button
     * colour branch is the exception: it still applies resource default colours.
     */
    internal var barcodeCameraConfiguration: Map<String, Any> = HashMap()
    /**
     * Defaults to true. Only the SUCCESS_BEEP_ENABLED branch changes it, and only when that key is
     * present in the map.
     */
    private var playSuccessBeep: Boolean = true

    /**
     * Reports the flag that the SUCCESS_BEEP_ENABLED branch last stored, or true if that branch
     * never ran with its key present.
     */
    fun isPlaySuccessBeep(): Boolean = playSuccessBeep

    /**
     * Reads and writes the same field as barcodeCameraConfiguration. The setter stores the given
     * map reference itself, so later calls read whatever that map holds at that moment.
     */
    var configuration: Map<String, Any>
        get() = barcodeCameraConfiguration
        set(map) {
            // Replacing the map does not undo settings already pushed to the view or view model;
            // they change only when applyConfigurationValue runs again.
            barcodeCameraConfiguration = map
        }

    /**
     * The suppression covers casts to generic collection types, where the element type is not
     * checked at runtime. A wrong container type throws ClassCastException right here, while a
     * wrong element type only fails later, when the elements are used.
     */
    @Suppress("UNCHECKED_CAST")
    fun applyConfigurationValue(
        value: BarcodeScannerConfigurationParams,
        barcodeCameraViewModel: BarcodeCameraViewModel,
        barcodeCameraView: BarcodeCameraView,
        context: Context
    ) {
        // Taken once and passed to each lambda class, so all of them style the same camera
        // binding.
        val binding = barcodeCameraView.cameraBinding
        // Exactly one branch runs per call. Parameters without a branch fall to the empty else and
        // are ignored.
        when (value) {
            BarcodeScannerConfigurationParams.BARCODE_FILTER -> {
                checkIfValuePresented(value) {
                    barcodeCameraViewModel.setBarcodeFilter(barcodeCameraConfiguration[value.key] as IBarcodeFilter)
                }
            }
            BarcodeScannerConfigurationParams.BARCODE_FORMATS_FILTER -> {
                checkIfValuePresented(value) {
                    // The value must really be an ArrayList. A plain List built another way fails
                    // this cast even if its elements are BarcodeFormat.
                    barcodeCameraViewModel.setBarcodeFormatsFilter(barcodeCameraConfiguration[value.key] as ArrayList<BarcodeFormat>)
                }
            }
            BarcodeScannerConfigurationParams.ACCEPTED_DOCUMENT_FORMATS -> {
                checkIfValuePresented(value) {
                    barcodeCameraViewModel.setAcceptedDocumentFormats(barcodeCameraConfiguration[value.key] as ArrayList<BarcodeDocumentFormat>)
                }
            }
            BarcodeScannerConfigurationParams.BARCODE_IMAGE_GENERATION_TYPE -> {
                checkIfValuePresented(value) {
                    // The same value goes to both the view and the view model. Setting only one of
                    // them would leave the two with different generation types.
                    val barcodeImageGenerationType =
                        barcodeCameraConfiguration[value.key] as BarcodeImageGenerationType
                    barcodeCameraView.setBarcodeImageGenerationType(barcodeImageGenerationType)
                    barcodeCameraViewModel.setBarcodeImageGenerationType(barcodeImageGenerationType)
                }
            }
            BarcodeScannerConfigurationParams.ENGINE_MODE -> {
                checkIfValuePresented(value) {
                    barcodeCameraViewModel.setEngineMode(barcodeCameraConfiguration[value.key] as EngineMode)
                }
            }
            BarcodeScannerConfigurationParams.DELAY_AFTER_FOCUS_COMPLETE_MS -> {
                checkIfValuePresented(value) {
                    // The cast requires a boxed Long. For example, 200L works, but an Int 200
                    // stored in the map throws ClassCastException, because Kotlin casts do not
                    // widen numbers.
                    barcodeCameraView.cameraBinding.galleroCameraView.delayAfterFocusCompleteMs = barcodeCameraConfiguration[value.key] as Long
                }
            }
            BarcodeScannerConfigurationParams.FLASH_ENABLED -> {
                checkIfValuePresented(value) {
                    barcodeCameraViewModel.setFlashEnabled(barcodeCameraConfiguration[value.key] as Boolean)
                }
            }
            BarcodeScannerConfigurationParams.SUCCESS_BEEP_ENABLED -> {
                checkIfValuePresented(value) {
                    // The only branch that changes this helper's own state rather than a view or
                    // the view model.
                    playSuccessBeep = barcodeCameraConfiguration[value.key] as Boolean
                }
            }
            BarcodeScannerConfigurationParams.ORIENTATION_LOCK_MODE -> {
                checkIfValuePresented(value){
                    barcodeCameraView.setCameraOrientationMode(barcodeCameraConfiguration[value.key] as CameraOrientationMode)
                }
            }
            BarcodeScannerConfigurationParams.CAMERA_MODULE -> {
                checkIfValuePresented(value){
                    barcodeCameraView.setCameraModule(barcodeCameraConfiguration[value.key] as CameraModule)
                }
            }
            BarcodeScannerConfigurationParams.CAMERA_ZOOM_FACTOR -> {
                checkIfValuePresented(value){
                    // Needs a Float. A Double such as 1.5 fails the cast, while 1.5f works.
                    barcodeCameraView.setCameraZoomFactor(barcodeCameraConfiguration[value.key] as Float)
                }
            }
            BarcodeScannerConfigurationParams.CAMERA_ZOOM_RANGE -> {
                checkIfValuePresented(value){
                    barcodeCameraView.setCameraZoomRange(barcodeCameraConfiguration[value.key] as ZoomRange)
                }
            }
            BarcodeScannerConfigurationParams.LOCK_MIN_FOCUS_DISTANCE -> {
                checkIfValuePresented(value){
                    barcodeCameraView.lockMinFocusDistance(barcodeCameraConfiguration[value.key] as Boolean)
                }
            }
            BarcodeScannerConfigurationParams.CAMERA_PREVIEW_MODE -> {
                checkIfValuePresented(value){
                    barcodeCameraView.setCameraPreviewMode(barcodeCameraConfiguration[value.key] as CameraPreviewMode)
                }
            }
            BarcodeScannerConfigurationParams.TOP_BAR_BACKGROUND_COLOR -> {
                // The lambda object is built on every call, but checkIfValuePresented invokes it
                // only when the key exists. It gets this helper so it can read its value from the
                // shared map.
                checkIfValuePresented(
                    value,
                    TopBarBackgroundColorLambda(
                        binding,
                        this,
                        value,
                        barcodeCameraViewModel,
                        barcodeCameraView,
                        context
                    )
                )
            }
            // Both keys share one branch because each colour list needs both colours. The branch
            // is not gated by checkIfValuePresented, so it runs and applies colours even when
            // neither key is in the map.
            BarcodeScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR,
            BarcodeScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR -> {
                // Example: the map has only TOP_BAR_BUTTONS_COLOR, set to some red. Then the
                // active colour is that red, and the inactive colour below falls back to the
                // gallero_sdk_camera_tool_button_color_inactive resource.
                val activeButtonColor = if (barcodeCameraConfiguration.containsKey(BarcodeScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key)) {
                    barcodeCameraConfiguration[BarcodeScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key] as Int
                } else {
                    ContextCompat.getColor(context, R.color.gallero_sdk_colorAccent)
                }

                val inactiveButtonColor = if (barcodeCameraConfiguration.containsKey(
                        BarcodeScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key)) {
                    barcodeCameraConfiguration[BarcodeScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] as Int
                } else {
                    ContextCompat.getColor(context, R.color.gallero_sdk_camera_tool_button_color_inactive)
                }

                // A ColorStateList uses the first state set that matches, in the order listed. A
                // pressed button shows the active colour before checked or unchecked is
                // considered, and a button that is neither pressed nor checked matches the third
                // set.
                val colorStateList =
                    ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_pressed),
                            intArrayOf(android.R.attr.state_checked),
                            intArrayOf(-android.R.attr.state_checked)
                        ),
                        intArrayOf(
                            activeButtonColor, //color of pressed state
                            activeButtonColor, //color of checked state
                            inactiveButtonColor //color of unchecked state
                        )
                    )
                binding.flashIcon.setColorFilter(colorStateList)
                binding.cancelView.setColorFilter(
                    colorStateList,
                    activeButtonColor
                ) //default color
                // The camera-permission screen uses only the active colour, for its text, its
                // button text and its icon tint.
                barcodeCameraView.permissionBinding.cameraPermissionDescription.setTextColor(
                    activeButtonColor
                )
                barcodeCameraView.permissionBinding.enableCameraBtn.setTextColor(
                    activeButtonColor
                )
                barcodeCameraView.permissionBinding.cameraPermissionIcon.setColorFilter(
                    activeButtonColor
                )
            }
            BarcodeScannerConfigurationParams.CAMERA_OVERLAY_COLOR -> {
                checkIfValuePresented(
                    value,
                    CameraOverlayColorLambda(
                        binding,
                        this,
                        value,
                        barcodeCameraViewModel,
                        barcodeCameraView,
                        context
                    )
                )
            }
            BarcodeScannerConfigurationParams.FINDER_LINE_COLOR -> {
                checkIfValuePresented(
                    value,
                    FinderLineColorLambda(
                        binding,
                        this,
                        value,
                        barcodeCameraViewModel,
                        barcodeCameraView,
                        context
                    )
                )
            }
            BarcodeScannerConfigurationParams.FINDER_TEXT_HINT_COLOR -> {
                checkIfValuePresented(
                    value,
                    FinderTextHintColorLambda(
                        binding,
                        this,
                        value,
                        barcodeCameraViewModel,
                        barcodeCameraView,
                        context
                    )
                )
            }
            BarcodeScannerConfigurationParams.FINDER_ASPECT_RATIO -> {
                checkIfValuePresented(
                    value,
                    FinderAspectRatioLambda(
                        binding,
                        this,
                        value,
                        barcodeCameraViewModel,
                        barcodeCameraView,
                        context
                    )
                )
            }
            BarcodeScannerConfigurationParams.FINDER_LINE_WIDTH -> {
                checkIfValuePresented(
                    value,
                    FinderLineWidthLambda(
                        binding,
                        this,
                        value,
                        barcodeCameraViewModel,
                        barcodeCameraView,
                        context
                    )
                )
            }
            BarcodeScannerConfigurationParams.CANCEL_BUTTON_TITLE -> {
                checkIfValuePresented(
                    value,
                    CancelButtonTitleLambda(
                        binding,
                        this,
                        value,
                        barcodeCameraViewModel,
                        barcodeCameraView,
                        context
                    )
                )
            }
            BarcodeScannerConfigurationParams.CANCEL_BUTTON_ICON -> {
                checkIfValuePresented(
                    value,
                    CancelButtonIconLambda(
                        binding,
                        this,
                        value,
                        barcodeCameraViewModel,
                        barcodeCameraView,
                        context
                    )
                )
            }
            BarcodeScannerConfigurationParams.FINDER_TEXT_HINT -> {
                checkIfValuePresented(
                    value,
                    FinderTextHintLambda(
                        binding,
                        this,
                        value,
                        barcodeCameraViewModel,
                        barcodeCameraView,
                        context
                    )
                )
            }
            BarcodeScannerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT -> {
                checkIfValuePresented(value) {
                    // The value must be a String. A string resource id stored as Int fails this
                    // cast rather than resolving the resource.
                    barcodeCameraView.permissionBinding.cameraPermissionDescription.setText(
                        barcodeCameraConfiguration[value.key] as String
                    )
                }
            }
            BarcodeScannerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE -> {
                checkIfValuePresented(value) {
                    barcodeCameraView.permissionBinding.enableCameraBtn.setText(
                        barcodeCameraConfiguration[value.key] as String
                    )
                }
            }
            BarcodeScannerConfigurationParams.USE_BUTTONS_ALL_CAPS -> {
                checkIfValuePresented(
                    value,
                    UseButtonsAllCapsLambda(
                        binding,
                        this,
                        value,
                        barcodeCameraViewModel,
                        barcodeCameraView,
                        context
                    )
                )
            }
            BarcodeScannerConfigurationParams.AUTO_CANCEL_TIMEOUT -> {
                checkIfValuePresented(value) {
                    // Must be stored as Int. A Long such as 30L fails the cast.
                    val integer = barcodeCameraConfiguration[value.key] as Int
                    barcodeCameraViewModel.setAutoCancelTimeout(integer)
                }
            }
            BarcodeScannerConfigurationParams.MINIMUM_TEXT_LENGTH -> {
                checkIfValuePresented(value) {
                    // The minimum and maximum lengths arrive in separate calls. This helper does
                    // not check them against each other.
                    barcodeCameraViewModel.setMinimumTextLength(barcodeCameraConfiguration[value.key] as Int)
                }
            }
            BarcodeScannerConfigurationParams.MAXIMUM_TEXT_LENGTH -> {
                checkIfValuePresented(value) {
                    barcodeCameraViewModel.setMaximumTextLength(barcodeCameraConfiguration[value.key] as Int)
                }
            }
            BarcodeScannerConfigurationParams.MINIMUM_1D_QUIET_ZONE_SIZE -> {
                checkIfValuePresented(value) {
                    barcodeCameraViewModel.setMinimum1DQuietZoneSize(
                        barcodeCameraConfiguration[value.key] as Int)
                }
            }
            BarcodeScannerConfigurationParams.GS1_DECODING_ENABLED -> {
                checkIfValuePresented(value) {
                    barcodeCameraViewModel.setGs1DecodingEnabled(
                        barcodeCameraConfiguration[value.key] as Boolean)
                }
            }
            BarcodeScannerConfigurationParams.MSI_PLESSEY_CHECKSUM_ALGORITHMS -> {
                checkIfValuePresented(value) {
                    // The EnumSet element type is not verified by the cast, so a set of another
                    // enum type passes here and fails later.
                    barcodeCameraViewModel.setMsiPlesseyChecksumAlgorithms(
                        barcodeCameraConfiguration[value.key] as EnumSet<MSIPlesseyChecksumAlgorithm>)
                }
            }
            BarcodeScannerConfigurationParams.STRIP_CHECK_DIGITS -> {
                checkIfValuePresented(value) {
                    barcodeCameraViewModel.setStripCheckDigits(
                        barcodeCameraConfiguration[value.key] as Boolean)
                }
            }
            BarcodeScannerConfigurationParams.LOW_POWER_MODE -> {
                checkIfValuePresented(value) {
                    barcodeCameraViewModel.setLowPowerMode(
                        barcodeCameraConfiguration[value.key] as Boolean)
                }
            }
            else -> {
                //Nothing to do here
            }
        }
    }

    /**
     * Runs function only when the key exists in the map. Its argument is the Boolean result of
     * containsKey, not the stored value, so each callback reads the map itself. It returns true
     * when the key is present and null when it is absent; the branches above ignore this result.
     */
    private fun checkIfValuePresented(params: BarcodeScannerConfigurationParams, function: (Any) -> Unit): Boolean? {
        var contains: Boolean? = null
        if (barcodeCameraConfiguration.containsKey(params.key)) {
            // This repeats the containsKey check, so contains is always true inside this block.
            contains = barcodeCameraConfiguration.containsKey(params.key)
            function(contains)
        }
        return contains
    }
}

/*
 * Pushes a caller-supplied, string-keyed option map onto an MRZ camera view, its view model, the
 * NFC passport view's configuration object and the NFC view model. setConfiguration must run
 * before applyConfiguration, which walks every NfcPassportConfigurationParams value and hands each
 * to a single dispatcher. Most options change something only when their key is present, and each
 * is cast to the type its setter expects. The two toolbar button colours are always applied,
 * falling back to resource colours. Callers read playSuccessBeep and the photo-save callback class
 * back from this helper after applying.
 */
package io.gallero.sdk.ui.view.nfc

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.mrz.MRZCameraView
import io.gallero.sdk.ui.view.mrz.MrzCameraViewModel
import io.gallero.sdk.ui.view.nfc.configuration.NfcPassportConfigurationParams

class NfcPassportConfigHelper {
    /**
     * Starts empty, so calling applyConfiguration before setConfiguration changes only the toolbar
     * button colours, which fall back to their defaults.
     */
    private var nfcPassportConfiguration: Map<String, Any> = HashMap()
    /**
     * Stays true unless SUCCESS_BEEP_ENABLED is present in the map, in which case
     * applyConfiguration overwrites it with that Boolean.
     */
    var playSuccessBeep = true

    fun setConfiguration(map: Map<String, Any>) {
        // Stores the map reference as given, without copying it. Values are only read later, when
        // applyConfiguration or the getter runs.
        this.nfcPassportConfiguration = map
    }

    /**
     * Applies every enum value in declaration order, so options that touch the same widget resolve
     * in that order. Calling it again re-applies the whole map onto the same views.
     */
    fun applyConfiguration(mrzCameraViewModel: MrzCameraViewModel, nfcPassportViewModel: NfcPassportViewModel, mrzCameraView: MRZCameraView, nfcPassportView: NfcPassportView, context: Context) {
        NfcPassportConfigurationParams.values().forEach {
            applyConfigurationValue(it, mrzCameraViewModel, nfcPassportViewModel, mrzCameraView, nfcPassportView, context)
        }
    }

    /**
     * The safe cast yields null when the key is absent or the value is not a Class. The bound on
     * the type argument is erased at runtime, so it is not checked here.
     */
    fun getPassportPhotoSaveCallbackClass(): Class<out PassportPhotoSaveCallback>? {
        return nfcPassportConfiguration[NfcPassportConfigurationParams.PASSPORT_PHOTO_SAVE_CALLBACK.key] as? Class<out PassportPhotoSaveCallback>
    }

    /**
     * Each branch pulls its own value from the map and casts it. A present key holding the wrong
     * type throws ClassCastException, which ends the rest of applyConfiguration.
     */
    private fun applyConfigurationValue(
        configParam: NfcPassportConfigurationParams,
        cameraViewModel: MrzCameraViewModel,
        nfcPassportViewModel: NfcPassportViewModel,
        mrzCameraView: MRZCameraView,
        nfcPassportView: NfcPassportView,
        context: Context
    ) {
        // Read once per parameter because most camera-side branches go through this binding.
        val cameraBinding = mrzCameraView.cameraBinding
        when (configParam) {
            NfcPassportConfigurationParams.FLASH_ENABLED -> {
                checkIfValuePresented(configParam) {
                    cameraViewModel.setFlashEnabled(nfcPassportConfiguration[configParam.key] as Boolean)
                }
            }
            NfcPassportConfigurationParams.CAMERA_MODULE -> {
                checkIfValuePresented(configParam) {
                    mrzCameraView.setCameraModule(nfcPassportConfiguration[configParam.key] as CameraModule)
                }
            }
            NfcPassportConfigurationParams.SUCCESS_BEEP_ENABLED -> {
                checkIfValuePresented(configParam) {
                    playSuccessBeep = nfcPassportConfiguration[configParam.key] as Boolean
                }
            }
            NfcPassportConfigurationParams.ORIENTATION_LOCK_MODE -> {
                checkIfValuePresented(configParam) {
                    mrzCameraView.setCameraOrientationMode(nfcPassportConfiguration[configParam.key] as CameraOrientationMode)
                }
            }
            // The same colour goes to the camera toolbar, the camera permission screen and the NFC
            // view's configuration, so both stages show a matching top bar.
            NfcPassportConfigurationParams.TOP_BAR_BACKGROUND_COLOR -> {
                checkIfValuePresented(configParam) {
                    cameraBinding.cameraTopToolbar.setBackgroundColor(nfcPassportConfiguration[configParam.key] as Int)
                    mrzCameraView.permissionBinding.cameraPermissionView.setBackgroundColor(nfcPassportConfiguration[configParam.key] as Int)
                    nfcPassportView.configuration.toolbarColor = nfcPassportConfiguration[configParam.key] as Int
                }
            }
            // Both enum values land in this branch, and neither is gated on presence. The branch
            // therefore runs twice per applyConfiguration, producing the same result each time.
            // Each colour comes from its key if present, otherwise from a resource colour.
            NfcPassportConfigurationParams.TOP_BAR_BUTTONS_COLOR, NfcPassportConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR -> {
                val buttonsColor: Int =
                    if (nfcPassportConfiguration.containsKey(NfcPassportConfigurationParams.TOP_BAR_BUTTONS_COLOR.key)) {
                        nfcPassportConfiguration[NfcPassportConfigurationParams.TOP_BAR_BUTTONS_COLOR.key] as Int
                    } else {
                        ContextCompat.getColor(context, io.gallero.sdk.ui.nfc.R.color.gallero_sdk_colorAccent)
                    }

                val buttonsInactiveColor: Int =
                    if (nfcPassportConfiguration.containsKey(NfcPassportConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key)) {
                        nfcPassportConfiguration[NfcPassportConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] as Int
                    } else {
                        ContextCompat.getColor(context, io.gallero.sdk.ui.nfc.R.color.gallero_sdk_camera_tool_button_color_inactive)
                    }

                // ColorStateList picks the first state set that matches, in order. A pressed or
                // checked button gets buttonsColor, and an unchecked, unpressed one gets
                // buttonsInactiveColor. For example, if only TOP_BAR_BUTTONS_COLOR is set,
                // unchecked buttons show the resource inactive colour.
                val buttonColorsStateList = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_pressed),
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked)
                    ),
                    intArrayOf(buttonsColor, buttonsColor, buttonsInactiveColor)
                )

                cameraBinding.flashIcon.setColorFilter(buttonColorsStateList)
                cameraBinding.cancelView.setColorFilter(buttonColorsStateList, buttonsColor)
                // The permission screen has no inactive state, so its text, button and icon use
                // only the active colour.
                mrzCameraView.permissionBinding.cameraPermissionDescription.setTextColor(buttonsColor)
                mrzCameraView.permissionBinding.enableCameraBtn.setTextColor(buttonsColor)
                mrzCameraView.permissionBinding.cameraPermissionIcon.setColorFilter(buttonsColor)
                nfcPassportView.configuration.toolbarButtonColor = buttonsColor
            }
            NfcPassportConfigurationParams.CAMERA_OVERLAY_COLOR -> {
                checkIfValuePresented(configParam) {
                    cameraBinding.finderOverlay.setOverlayColor(nfcPassportConfiguration[configParam.key] as Int)
                }
            }
            NfcPassportConfigurationParams.CAMERA_PREVIEW_MODE -> {
                checkIfValuePresented(configParam) {
                    mrzCameraView.setCameraPreviewMode(nfcPassportConfiguration[configParam.key] as CameraPreviewMode)
                }
            }
            NfcPassportConfigurationParams.CANCEL_BUTTON_ICON -> {
                checkIfValuePresented(configParam) {
                    // The stored value is treated as a drawable resource id, not as a drawable.
                    cameraBinding.cancelView.setImageDrawableResource(nfcPassportConfiguration[configParam.key] as Int)
                }
            }
            NfcPassportConfigurationParams.FINDER_LINE_COLOR -> {
                checkIfValuePresented(configParam) {
                    // One colour drives both the finder overlay outline and the document-finder
                    // image stroke.
                    val findersColor = nfcPassportConfiguration[configParam.key] as Int
                    cameraBinding.finderOverlay.setStrokeColor(findersColor)
                    (mrzCameraView.findViewById<View>(io.gallero.sdk.ui.nfc.R.id.mrz_nfc_document_finder) as ImageView)
                        .drawable.let { backgroundDrawable ->
                            if (backgroundDrawable is GradientDrawable) {
                                // The stroke is applied only when the finder image's drawable is a
                                // GradientDrawable. A null drawable or any other type leaves just
                                // the overlay stroke recoloured. The width comes from a dimension
                                // resource, so this option sets colour only.
                                backgroundDrawable.setStroke(
                                    context.resources.getDimensionPixelSize(io.gallero.sdk.ui.nfc.R.dimen.mrz_nfc_finder_document_stroke_width),
                                    findersColor
                                )
                            }
                        }
                }
            }
            NfcPassportConfigurationParams.FINDER_TEXT_HINT_COLOR -> {
                checkIfValuePresented(configParam) {
                    cameraBinding.finderDescription.setTextColor(nfcPassportConfiguration[configParam.key] as Int)
                }
            }
            NfcPassportConfigurationParams.CANCEL_BUTTON_TITLE -> {
                checkIfValuePresented(configParam) {
                    cameraBinding.cancelView.setText(nfcPassportConfiguration[configParam.key] as String)
                }
            }
            NfcPassportConfigurationParams.FINDER_TEXT_HINT -> {
                checkIfValuePresented(configParam) {
                    cameraBinding.finderDescription.setText(nfcPassportConfiguration[configParam.key] as String)
                }
            }
            NfcPassportConfigurationParams.FINDER_LINE_WIDTH -> {
                checkIfValuePresented(configParam) {
                    // The stored Int is passed unchanged, so its unit is whatever setStrokeWidth
                    // expects.
                    cameraBinding.finderOverlay.setStrokeWidth(nfcPassportConfiguration[configParam.key] as Int)
                }
            }
            NfcPassportConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT -> {
                checkIfValuePresented(configParam) {
                    mrzCameraView.permissionBinding.cameraPermissionDescription.setText(nfcPassportConfiguration[configParam.key] as String)
                }
            }
            NfcPassportConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE -> {
                checkIfValuePresented(configParam) {
                    mrzCameraView.permissionBinding.enableCameraBtn.setText(nfcPassportConfiguration[configParam.key] as String)
                }
            }
            NfcPassportConfigurationParams.SCAN_PASSPORT_TITLE -> {
                checkIfValuePresented(configParam) {
                    // These NFC-stage strings are only written into the view's configuration
                    // object. They take effect where that view reads its configuration.
                    nfcPassportView.configuration.scanPassportTitle = nfcPassportConfiguration[configParam.key] as String
                }
            }
            NfcPassportConfigurationParams.HOLD_OVER_THE_CHIP_TITLE -> {
                checkIfValuePresented(configParam) {
                    // The HOLD_OVER_THE_CHIP_TITLE key fills the downloadDataTitle field.
                    nfcPassportView.configuration.downloadDataTitle = nfcPassportConfiguration[configParam.key] as String
                }
            }
            NfcPassportConfigurationParams.DOWNLOADING_DATA_TITLE -> {
                checkIfValuePresented(configParam) {
                    nfcPassportView.configuration.downloadingDataTitle = nfcPassportConfiguration[configParam.key] as String
                }
            }
            NfcPassportConfigurationParams.DOWNLOAD_ERROR_TITLE -> {
                checkIfValuePresented(configParam) {
                    nfcPassportView.configuration.downloadErrorTitle = nfcPassportConfiguration[configParam.key] as String
                }
            }
            NfcPassportConfigurationParams.AUTH_ERROR_TITLE -> {
                checkIfValuePresented(configParam) {
                    nfcPassportView.configuration.authErrorTitle = nfcPassportConfiguration[configParam.key] as String
                }
            }
            NfcPassportConfigurationParams.CHIP_DISABLED_ERROR_TITLE -> {
                checkIfValuePresented(configParam) {
                    nfcPassportView.configuration.chipDisabledErrorTitle = nfcPassportConfiguration[configParam.key] as String
                }
            }
            NfcPassportConfigurationParams.NO_CHIP_ERROR_TITLE -> {
                checkIfValuePresented(configParam) {
                    nfcPassportView.configuration.noChipErrorTitle = nfcPassportConfiguration[configParam.key] as String
                }
            }
            NfcPassportConfigurationParams.RETRY_BUTTON_TITLE -> {
                checkIfValuePresented(configParam) {
                    nfcPassportView.configuration.retryButtonTitle = nfcPassportConfiguration[configParam.key] as String
                }
            }
            NfcPassportConfigurationParams.PROGRESS_BAR_COLOR -> {
                checkIfValuePresented(configParam) {
                    nfcPassportView.configuration.progressBarColor = nfcPassportConfiguration[configParam.key] as Int
                }
            }
            NfcPassportConfigurationParams.SHOULD_SAVE_PHOTO_IMAGE_IN_STORAGE -> {
                checkIfValuePresented(configParam) {
                    // This flag is held by the NFC view model rather than by any view.
                    nfcPassportViewModel.setSavePhotoImageAllowed(nfcPassportConfiguration[configParam.key] as Boolean)
                }
            }
            NfcPassportConfigurationParams.USE_BUTTONS_ALL_CAPS -> {
                checkIfValuePresented(configParam) {
                    val useButtonsAllCaps = nfcPassportConfiguration[configParam.key] as Boolean
                    // The caps setting is shared by the permission button, the camera cancel
                    // button and the NFC view's buttons, so all of them follow the single flag.
                    mrzCameraView.permissionBinding.enableCameraBtn.isAllCaps = useButtonsAllCaps
                    mrzCameraView.cameraBinding.cancelView.isAllCaps = useButtonsAllCaps
                    nfcPassportView.configuration.isButtonsAllCaps = useButtonsAllCaps
                }
            }
            else -> {
                //nothing
            }
        }
    }

    // Runs the block only if the parameter's key is present in the configuration.
    private fun checkIfValuePresented(configParam: NfcPassportConfigurationParams, checkValueBlock: (value: Any) -> Unit): Boolean? {
        // containsKey becomes true or null, so the block runs only for a present key and the call
        // returns true. Otherwise it returns null. The block receives that Boolean true, not the
        // stored value, which is why every branch reads the map itself. A key mapped to any value
        // counts as present.
        return nfcPassportConfiguration.containsKey(configParam.key).let { if (it) true else null }?.also {
            checkValueBlock.invoke(it)
        }
    }
}

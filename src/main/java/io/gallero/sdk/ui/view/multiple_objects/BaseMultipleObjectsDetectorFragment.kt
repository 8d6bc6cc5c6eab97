/*
 * Runs a camera screen that detects several objects, customized by optional values passed in the
 * fragment arguments. onCreate copies the bundle stored under "CUSTOM_CONFIGURATION" into a map
 * keyed by each configuration parameter's key, and starts collecting flows from both view models
 * on lifecycleScope. onCreateView inflates the layout and sets up the camera view; onViewCreated
 * then pushes the stored map into the view model and the views before attaching the view models,
 * so the map must be filled before the view exists. On every start, camera permission is
 * re-checked, and the permission result drives the scanner view model's cameraOpened value.
 */
package io.gallero.sdk.ui.view.multiple_objects

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.multipleobjectsscanner.MultipleObjectsDetector
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.ui.multipleobjects.R
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.BaseFragment
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.multiple_objects.configuration.MultipleObjectsDetectorConfiguration
import io.gallero.sdk.ui.view.multiple_objects.configuration.MultipleObjectsDetectorConfigurationParams
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * handleNavigation casts the host to BaseMultipleObjectsDetectorActivity, so any subclass must be
 * hosted by that activity type.
 */
abstract class BaseMultipleObjectsDetectorFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; applyConfiguration and the attach calls read it afterwards, and
     * any earlier read throws UninitializedPropertyAccessException.
     */
    private lateinit var cameraView: MultipleObjectsCameraView
    /**
     * The viewModels delegates below read this factory lazily on first access, so it must be set
     * before onCreate first touches either view model.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory
    protected val viewModel: BusinessCardsScannerViewModel by viewModels { factory }
    private val permissionViewModel: PermissionViewModel by viewModels { factory }

    /**
     * Maps a parameter key to its deserialized value. It stays empty when no custom bundle is
     * passed; every ifSet then skips, and the views keep their layout defaults.
     */
    private var componentConfiguration: Map<String, Any> = HashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only keys that match a known parameter are copied; other keys in the bundle are ignored.
        // Bundle.getSerializable returns null for a key holding null or a non-Serializable value,
        // and the !! then throws.
        arguments?.getBundle("CUSTOM_CONFIGURATION")?.let { configBundle ->
            val params: MutableMap<String, Any> = HashMap()
            MultipleObjectsDetectorConfigurationParams
                .values()
                .filter { configBundle.containsKey(it.key) }
                .forEach {
                    params[it.key] = configBundle.getSerializable(it.key)!!
                }
            setConfiguration(params)
        }
        // The camera-opened state mirrors every permission state emitted, so granting or revoking
        // permission opens or closes the camera through the scanner view model.
        permissionViewModel.cameraPermissionGranted.onEach { viewModel.cameraOpened.value = it }.launchIn(lifecycleScope)
        // Both navigation flows feed the same handler. lifecycleScope is cancelled when the
        // fragment is destroyed, which ends these collections.
        viewModel.navEvents.onEach(::handleNavigation).launchIn(lifecycleScope)
        permissionViewModel.navEvents.onEach(::handleNavigation).launchIn(lifecycleScope)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself. The !!
        // below throws if the fragment has no activity at this point.
        val binding = activity?.layoutInflater?.inflate(
                R.layout.gallero_sdk_fragment_multiple_objects_detector,
                container,
                false
        )
        cameraView = binding!!.findViewById(R.id.multipleObjectsDetectorView)
        cameraView.initCameraView(cameraUiSettings)
        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Settings are applied before the view models are attached, so the view binds to a view
        // model that already holds flash, batch, limit and detector settings.
        applyConfiguration()
        cameraView.attachViewModel(viewModel)
        cameraView.attachPermissionViewModel(permissionViewModel)
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, so returning from the system settings screen re-checks the
        // permission.
        permissionViewModel.checkPermission()
    }

    /**
     * The cast runs before the when, even for Cancel, so a host of the wrong type throws
     * ClassCastException for any event. Event types not matched below are ignored.
     */
    private fun handleNavigation(navigationEvent: Event) {
        val activity = requireActivity() as BaseMultipleObjectsDetectorActivity
        when (navigationEvent) {
            is CommonNavigationEvent.Cancel -> {
                cancel()
            }
            is CommonNavigationEvent.InvalidLicense -> {
                cancelWithInvalidLicense()
            }
            is BusinessCardsScannerNavigationEvent.SaveAndFinish -> {
                activity.saveAndCloseSnapping(navigationEvent.snappedObjects)
            }
            is PermissionEvents.RequestCameraPermission -> activity.tryAskCameraPermission()
            is PermissionEvents.ShowCameraPermissionSetting -> activity.activateCameraPermission()
            else -> {}
        }
    }
    private fun setConfiguration(parameters: Map<String, Any>) {
        componentConfiguration = parameters
    }

    /**
     * This loops over every enum value, and ifSet skips the absent ones, so settings take effect
     * in enum declaration order, not bundle order.
     */
    private fun applyConfiguration() {
        MultipleObjectsDetectorConfigurationParams.values().forEach { param ->
            when (param) {
                MultipleObjectsDetectorConfigurationParams.FLASH_ENABLED -> {
                    param.ifSet<Boolean> { flashEnabled ->
                        viewModel.setFlashEnabled(flashEnabled)
                    }
                }
                MultipleObjectsDetectorConfigurationParams.BATCH_ENABLED -> {
                    param.ifSet<Boolean> { batchEnabled ->
                        viewModel.setBatchEnabled(batchEnabled)
                    }
                }
                MultipleObjectsDetectorConfigurationParams.MAX_NUMBER_OF_OBJECTS -> {
                    // Accepting any Number lets Int, Long or Double values work; toInt truncates,
                    // so 3.9 becomes a limit of 3.
                    param.ifSet<Number> { maxScannedObjects ->
                        viewModel.setMaxScannedObjects(maxScannedObjects.toInt())
                    }
                }
                MultipleObjectsDetectorConfigurationParams.CAMERA_PREVIEW_MODE -> {
                    param.ifSet<CameraPreviewMode> {
                        cameraView.setCameraPreviewMode(it)
                    }
                }
                MultipleObjectsDetectorConfigurationParams.ORIENTATION_LOCK_MODE -> {
                    param.ifSet<CameraOrientationMode> {
                        cameraView.setCameraOrientationMode(it)
                    }
                }
                MultipleObjectsDetectorConfigurationParams.CAMERA_MODULE -> {
                    param.ifSet<CameraModule> {
                        cameraView.setCameraModule(it)
                    }
                }
                MultipleObjectsDetectorConfigurationParams.POLYGON_COLOR -> {
                    // Colors are ARGB ints, the same form Android color APIs take.
                    param.ifSet<Number> { color ->
                        cameraView.binding.polygonView.setStrokeColor(color.toInt())
                    }
                }
                MultipleObjectsDetectorConfigurationParams.POLYGON_LINE_WIDTH -> {
                    param.ifSet<Number> { width ->
                        cameraView.binding.polygonView.setStrokeWidth(width.toInt())
                    }
                }
                MultipleObjectsDetectorConfigurationParams.POLYGON_BACKGROUND_COLOR -> {
                    param.ifSet<Number> { color ->
                        cameraView.binding.polygonView.setFillColor(color.toInt())
                    }
                }
                MultipleObjectsDetectorConfigurationParams.SHUTTER_BUTTON_OUTER_COLOR -> {
                    param.ifSet<Number> { color ->
                        cameraView.binding.shutterButton.shutterButtonManualOuterColor = color.toInt()
                    }
                }
                MultipleObjectsDetectorConfigurationParams.SHUTTER_BUTTON_INNER_COLOR -> {
                    param.ifSet<Number> { color ->
                        cameraView.binding.shutterButton.shutterButtonManualInnerColor = color.toInt()
                    }
                }
                MultipleObjectsDetectorConfigurationParams.SHUTTER_SOUND_ENABLED -> {
                    param.ifSet<Boolean> { isEnabled ->
                        viewModel.shutterSoundEnabled = isEnabled
                    }
                }
                MultipleObjectsDetectorConfigurationParams.TOP_BAR_BACKGROUND_COLOR -> {
                    param.ifSet<Number> { color ->
                        val c = color.toInt()
                        // The status bar color is set on the host window, so it applies to the
                        // whole activity, not just this view.
                        val window = (cameraView.context as Activity).window
                        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        window?.statusBarColor = c
                        // Luminance runs from 0 to 1. White (0xFFFFFFFF) gives 1.0 and sets the
                        // light-status-bar flag for dark icons; black gives 0.0 and leaves the
                        // flag as it was. Assigning systemUiVisibility replaces any other
                        // visibility flags set on the decor view.
                        if (ColorUtils.calculateLuminance(c) > 0.5) {
                            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        }
                        cameraView.binding.topToolbar.setBackgroundColor(c)
                    }
                }
                // This branch runs once for each of the two enum values, so the list is built and
                // applied twice with identical colors. It also runs when neither value is set,
                // applying the two resource colors.
                MultipleObjectsDetectorConfigurationParams.TOP_BAR_BUTTONS_ACTIVE_COLOR,
                MultipleObjectsDetectorConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR -> {
                    // Both colours are resolved together because one ColorStateList needs both. An
                    // unset colour falls back to the SDK resource. A stored value may be any
                    // Number and is converted with toInt.
                    val activeColor: Int = if (componentConfiguration.containsKey(MultipleObjectsDetectorConfigurationParams.TOP_BAR_BUTTONS_ACTIVE_COLOR.key)) {
                        (componentConfiguration[MultipleObjectsDetectorConfigurationParams.TOP_BAR_BUTTONS_ACTIVE_COLOR.key] as Number).toInt()
                    } else ContextCompat.getColor(requireContext(), R.color.gallero_sdk_colorAccent)
                    val inactiveColor: Int = if (componentConfiguration.containsKey(MultipleObjectsDetectorConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key)) {
                        (componentConfiguration[MultipleObjectsDetectorConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] as Number).toInt()
                    } else ContextCompat.getColor(requireContext(), R.color.gallero_sdk_camera_tool_button_color_inactive)
                    // ColorStateList uses the first state set that matches. A pressed but
                    // unchecked button matches the first row and shows the active color, because
                    // pressed comes before unchecked.
                    val states = arrayOf(
                            intArrayOf(android.R.attr.state_pressed),
                            intArrayOf(android.R.attr.state_checked),
                            intArrayOf(-android.R.attr.state_checked),
                    )
                    // Colors pair with the states above by position: pressed, checked, then
                    // unchecked.
                    val colors = intArrayOf(activeColor, activeColor, inactiveColor)
                    val colorStateList = ColorStateList(states, colors)
                    cameraView.binding.flashButtonIcon.setColorFilter(colorStateList)
                    cameraView.binding.flashButtonText.setTextColor(colorStateList)
                    cameraView.binding.batchButtonIcon.setColorFilter(colorStateList)
                    cameraView.binding.batchButtonText.setTextColor(colorStateList)
                }
                MultipleObjectsDetectorConfigurationParams.BOTTOM_BAR_BACKGROUND_COLOR -> {
                    param.ifSet<Number> { color ->
                        cameraView.binding.bottomToolbar.setBackgroundColor(color.toInt())
                        // The permission placeholder shares the bottom bar's background, so both
                        // areas look the same before permission is granted.
                        cameraView.permissionBinding.cameraPermissionView.setBackgroundColor(color.toInt())
                    }
                }
                MultipleObjectsDetectorConfigurationParams.BOTTOM_BAR_BUTTONS_COLOR -> {
                    param.ifSet<Number> { color ->
                        cameraView.binding.saveButton.setTextColor(color.toInt())
                        // compoundDrawables always has four slots (start/left, top, end/right,
                        // bottom); empty slots are null and are skipped by the safe call.
                        cameraView.binding.saveButton.compoundDrawables.forEach {
                            it?.setColorFilter(color.toInt(), PorterDuff.Mode.SRC_IN)
                        }
                        cameraView.binding.cancelButton.setTextColor(color.toInt())
                        cameraView.permissionBinding.cameraPermissionDescription.setTextColor(color.toInt())
                        cameraView.permissionBinding.enableCameraBtn.setTextColor(color.toInt())
                        cameraView.permissionBinding.cameraPermissionIcon.setColorFilter(color.toInt())
                    }
                }
                MultipleObjectsDetectorConfigurationParams.CAMERA_BACKGROUND_COLOR -> {
                    param.ifSet<Number> { color ->
                        val previewView = cameraView.binding.cameraRootLayout
                                .findViewById<View>(R.id.camera_preview_view)
                        previewView?.setBackgroundColor(color.toInt())
                                ?: cameraView.binding.cameraRootLayout.setBackgroundColor(
                                        color.toInt()
                                )
                    }
                }
                MultipleObjectsDetectorConfigurationParams.BATCH_BUTTON_HIDDEN -> {
                    // GONE also removes the button from layout, so the neighboring toolbar items
                    // take its space; false restores VISIBLE.
                    param.ifSet<Boolean> { buttonHidden ->
                        cameraView.binding.batchButton.visibility =
                                if (buttonHidden) View.GONE else View.VISIBLE
                    }
                }
                MultipleObjectsDetectorConfigurationParams.FLASH_BUTTON_HIDDEN -> {
                    param.ifSet<Boolean> { buttonHidden ->
                        cameraView.binding.flashButton.visibility =
                                if (buttonHidden) View.GONE else View.VISIBLE
                    }
                }
                MultipleObjectsDetectorConfigurationParams.CANCEL_BUTTON_TITLE -> {
                    param.ifSet<String> { cancelButtonTitle ->
                        cameraView.binding.cancelButton.text = cancelButtonTitle
                    }
                }
                MultipleObjectsDetectorConfigurationParams.PAGE_COUNTER_BUTTON_TITLE_FORMAT -> {
                    // The format string goes to the camera view, which uses it for the save
                    // button's counter text.
                    param.ifSet<String> { pageCounterFormat ->
                        cameraView.setSaveButtonFormat(pageCounterFormat)
                    }
                }
                MultipleObjectsDetectorConfigurationParams.BATCH_BUTTON_TITLE -> {
                    param.ifSet<String> { batchButtonTitle ->
                        cameraView.binding.batchButtonText.text = batchButtonTitle
                    }
                }
                MultipleObjectsDetectorConfigurationParams.FLASH_BUTTON_TITLE -> {
                    param.ifSet<String> { buttonTitle ->
                        cameraView.binding.flashButtonText.text = buttonTitle
                    }
                }
                MultipleObjectsDetectorConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT -> {
                    param.ifSet<String> { explanationText ->
                        cameraView.permissionBinding.cameraPermissionDescription.text =
                                explanationText
                    }
                }
                MultipleObjectsDetectorConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE -> {
                    param.ifSet<String> { buttonTitle ->
                        cameraView.permissionBinding.enableCameraBtn.text = buttonTitle
                    }
                }
                MultipleObjectsDetectorConfigurationParams.DETECT_OBJECT_ASPECT_RATIO_RANGE -> {
                    // The configured range is passed to the detector as its minimum and maximum
                    // aspect ratios, in that order.
                    param.ifSet<MultipleObjectsDetectorConfiguration.AspectRatioRange> { ratioRange ->
                        viewModel.setMultipleObjectsDetectorParams(
                                MultipleObjectsDetector.Params(
                                        ratioRange.minimumAspectRatio,
                                        ratioRange.maximumAspectRatio
                                )
                        )
                    }
                }
                MultipleObjectsDetectorConfigurationParams.USE_BUTTONS_ALL_CAPS -> {
                    // Only the cancel, save and enable-camera buttons change case; the flash and
                    // batch labels keep their own setting.
                    param.ifSet<Boolean> { isAllCaps ->
                        cameraView.binding.cancelButton.isAllCaps = isAllCaps
                        cameraView.binding.saveButton.isAllCaps = isAllCaps
                        cameraView.permissionBinding.enableCameraBtn.isAllCaps = isAllCaps
                    }
                }
                else -> {}
            }
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray,
    ) {
        // Results for any other request code are ignored here; the view model re-reads the
        // permission state instead of using grantResults.
        when (requestCode) {
            // camera permission request code
            2726 -> permissionViewModel.cameraPermissionChanged()
        }
    }

    /**
     * Because T is reified, the cast is checked at run time: a stored Integer read as Boolean
     * throws ClassCastException. Map values are non-null Any, so after the containsKey check the
     * !! does not throw.
     */
    private inline fun <reified T : Any> MultipleObjectsDetectorConfigurationParams.ifSet(
            block: (T) -> Unit,
    ) {
        if (componentConfiguration.containsKey(key)) {
            block(componentConfiguration[key]!! as T)
        }
    }

    companion object {
        const val TAG = "MultipleObjectsDetectorFragmentTAG"
    }
}

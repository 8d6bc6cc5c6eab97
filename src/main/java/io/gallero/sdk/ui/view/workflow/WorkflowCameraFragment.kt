/*
 * Hosts the camera screen of a document-scanning workflow and wires its settings, its view models
 * and the hosting activity together. newInstance packs a settings map, a Workflow and a map of
 * custom scanners into the arguments. onCreate unpacks them, builds the dependency graph from
 * them, injects the factory and starts collecting navigation events. onCreateView and
 * onViewCreated then hand the workflow and both view models to the camera view and apply each
 * configured setting to its widgets. onStart and onStop create and release the beep player, and
 * events from both view models are turned into calls on WorkflowScannerActivity.
 */
package io.gallero.sdk.ui.view.workflow

import android.R.attr.state_checked
import android.R.attr.state_pressed
import android.content.res.ColorStateList
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.R
import io.gallero.sdk.databinding.GalleroSdkFragmentWorkflowCameraBinding
import io.gallero.sdk.ui.di.components.DaggerWorkflowCameraComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.di.components.WorkflowCameraComponent
import io.gallero.sdk.ui.di.modules.WorkflowModule
import io.gallero.sdk.ui.entity.workflow.Workflow
import io.gallero.sdk.ui.entity.workflow.WorkflowScanner
import io.gallero.sdk.ui.entity.workflow.WorkflowStep
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.BaseFragment
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.io.Serializable
import javax.inject.Inject

/**
 * Must be created through newInstance: onCreate reads the workflow and scanner map from the
 * arguments, and onCreateView needs the workflow to be set.
 */
class WorkflowCameraFragment : BaseFragment(){

    companion object {
        /**
         * Public and not used inside this class.
         */
        const val TAG = "CameraFragmentTAG"
        private const val CUSTOM_CONFIGURATION = "CUSTOM_CONFIGURATION"
        private const val CUSTOM_WORKFLOW_SCANNERS = "CUSTOM_WORKFLOW_SCANNERS"
        private const val WORKFLOW = "WORKFLOW"


        /**
         * Factory method which creates a WorkflowCameraFragment with customized parameters
         *
         * @param documentScannerConfiguration - map with customized params.
         * @param workflow - workflow object.
         * @param workflowScanners - custom scanners.
         */

        fun newInstance(
            documentScannerConfiguration : Map<String, Serializable>,
            workflow: Workflow,
            workflowScanners : HashMap<Class<out WorkflowStep>, Class<out WorkflowScanner>> = hashMapOf()
        ): WorkflowCameraFragment {
            // Every setting is copied into its own nested bundle under CUSTOM_CONFIGURATION, so
            // onCreate can tell the user settings apart from the workflow and scanner entries.
            // Both of those are always stored too, and the scanner map defaults to empty.
            val workflowCameraFragment = WorkflowCameraFragment()
            val args = Bundle()
            val customConfig = Bundle()
            // Each value is stored as Serializable, so onCreate can read it back with
            // getSerializable under the same key.
            documentScannerConfiguration.forEach { (key, value) ->
                customConfig.putSerializable(key, value)
            }
            args.putBundle(CUSTOM_CONFIGURATION, customConfig)
            args.putParcelable(WORKFLOW, workflow)
            args.putSerializable(CUSTOM_WORKFLOW_SCANNERS, workflowScanners)

            workflowCameraFragment.arguments = args
            return workflowCameraFragment
        }
    }

    /**
     * Set by workflowCameraComponent.inject in onCreate. Both view models are built lazily through
     * it, so neither may be read before that call.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory

     private var _fragmentBinding: GalleroSdkFragmentWorkflowCameraBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView. Outside that window the !! throws a
     * NullPointerException.
     */
    internal val fragmentBinding get() = _fragmentBinding!!

    private lateinit var workflowCameraComponent: WorkflowCameraComponent
    /**
     * Exists only between onStart and onStop, and only while playSuccessBeep is true. playBeep
     * does nothing while it is null.
     */
    private var madiaPlayer: MediaPlayer? = null
    private lateinit var customWorkflowScanners : HashMap<Class<out WorkflowStep>, Class<out WorkflowScanner>>

    private lateinit var workflow : Workflow
    /**
     * Internal so other classes in the package can change it. onStart reads it after onViewCreated
     * has run applyConfiguration.
     */
    internal var playSuccessBeep = true
    /**
     * Holds only keys that match a WorkflowScannerConfigurationParams entry, filled by
     * setConfiguration in onCreate. It stays an empty map when no custom configuration was passed.
     */
    internal var cameraConfiguration: Map<String, Any> = hashMapOf()
    val workflowCameraViewModel: WorkflowCameraViewModel by viewModels { factory }
    val permissionViewModel: PermissionViewModel by viewModels { factory }

    /**
     * The order of steps matters here. The arguments must be parsed first, because WorkflowModule
     * is built from customWorkflowScanners and cameraConfiguration. The component must inject
     * before any view model is touched, because the viewModels delegates read factory.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { args ->
            args.run {
                // Passes the argument bundle on only when it holds the nested configuration
                // bundle; otherwise the settings block is skipped.
                if (containsKey(CUSTOM_CONFIGURATION)) {
                    this
                } else null
            }?.let { bundle ->
                val customConfig = bundle.getBundle(CUSTOM_CONFIGURATION)
                customConfig?.let {
                    val paramsMap = HashMap<String, Any>()
                    // Walks the known parameters and keeps only those present in the passed
                    // bundle, so unknown keys are dropped. For example, a bundle holding one known
                    // key and one unknown key gives a one-entry map. A present key whose value is
                    // null fails the cast to Serializable.
                    WorkflowScannerConfigurationParams.values().filter { key ->
                        it.containsKey(key.key)
                    }.forEach { params ->
                        paramsMap[params.key] = it.getSerializable(params.key) as Serializable
                    }
                    setConfiguration(paramsMap)

                }
            }
            if (args.containsKey(WORKFLOW)){
                // The !! means a WORKFLOW entry that is present but holds null throws here.
                workflow = args.getParcelable<Workflow>(WORKFLOW)!!
            }
            if (args.containsKey(CUSTOM_WORKFLOW_SCANNERS)){
                // Unchecked cast back to the map type written by newInstance. If the key is
                // absent, the lateinit field stays unset and reading it on the next step throws
                // UninitializedPropertyAccessException.
                customWorkflowScanners = args.getSerializable(CUSTOM_WORKFLOW_SCANNERS) as HashMap<Class<out WorkflowStep>, Class<out WorkflowScanner>>
            }
        }

        // The two score settings are passed as nullable Doubles. A missing key gives null, but a
        // value stored as another type, such as a Float, throws ClassCastException.
        workflowCameraComponent = DaggerWorkflowCameraComponent.builder()
            .sDKUIComponent(getSDKUIComponent(SDKUIComponent::class.java))
            .workflowModule(
                WorkflowModule(
                    customWorkflowScanners,
                    cameraConfiguration[WorkflowScannerConfigurationParams.ACCEPTED_ANGLE_SCORE.key] as Double?,
                    cameraConfiguration[WorkflowScannerConfigurationParams.ACCEPTED_SIZE_SCORE.key] as Double?
                )
            )
            .build()
        workflowCameraComponent.inject(this)


        // Mirrors the permission state into the camera view model, so the camera opens only once
        // permission is granted. These collectors run in lifecycleScope and stay active until the
        // fragment is destroyed, not only while its view exists.
        permissionViewModel.cameraPermissionGranted.onEach {
            workflowCameraViewModel.cameraOpened.value = it
        }.launchIn(lifecycleScope)

        // The permission view model and the camera view model both send their navigation events
        // through the same handler, proceedNavigationEvent.
        permissionViewModel.navEvents.onEach {
            proceedNavigationEvent(it)
        }.launchIn(lifecycleScope)

        workflowCameraViewModel.navEvents.onEach {
            proceedNavigationEvent(it)
        }.launchIn(lifecycleScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned root view itself.
        _fragmentBinding = GalleroSdkFragmentWorkflowCameraBinding.inflate(inflater, container, false)
        fragmentBinding.workflowCameraView.initCameraView(cameraUiSettings)
        // Reads the lateinit workflow, so this throws if the arguments held no WORKFLOW entry.
        workflowCameraViewModel.setWorkflow(workflow)
        return fragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only after onCreateView, because applyConfiguration reads the binding with !!.
        applyConfiguration()
        // The permission view model is attached before the camera view model, as written.
        fragmentBinding.workflowCameraView.attachPermissionViewModel(permissionViewModel)
        fragmentBinding.workflowCameraView.attachViewModel(workflowCameraViewModel)
    }

    override fun onStart() {
        super.onStart()
        // A new player is created on each start and released in onStop, so it never outlives the
        // visible period.
        if (playSuccessBeep) {
            madiaPlayer = MediaPlayer.create(context, R.raw.bleep)
        }
        permissionViewModel.checkPermission()
    }

     /**
      * Plays only while the player exists, which means between onStart and onStop when beeping is
      * enabled. Calling it at other times does nothing.
      */
     fun playBeep() {
        if (playSuccessBeep) {
            madiaPlayer?.start()
        }
    }

    override fun onStop() {
        super.onStop()
        if (playSuccessBeep) {
            // Releasing frees the native media resources. Setting the field to null stops playBeep
            // from using a released player.
            madiaPlayer?.release()
            madiaPlayer = null
        }
        // Pauses the view model's work when the fragment stops being visible. onStart re-runs the
        // permission check when the fragment becomes visible again.
        workflowCameraViewModel.pause()
    }

    override fun onDestroyView() {
        // Cleared before super so the view tree is not held once the view is gone. fragmentBinding
        // throws from this point on.
        _fragmentBinding = null
        super.onDestroyView()
    }

    /**
     * Replaces the whole map instead of merging it, so it holds only what the last call passed.
     */
    private fun setConfiguration(config : Map<String, Any>){
        cameraConfiguration = config
    }

    /**
     * Handles one parameter per pass over the enum. Most branches build the block for that
     * parameter and run it only when its key is in cameraConfiguration. Blocks built with binding
     * act on the camera view's inner binding; the others get just the parameter and this fragment.
     */
    private fun applyConfiguration(){
        val binding = _fragmentBinding!!.workflowCameraView.binding
        WorkflowScannerConfigurationParams.values().forEach {
            when (it) {
                WorkflowScannerConfigurationParams.FLASH_ENABLED -> {
                    checkIfValuePresented(it, FlashEnabledBlock(it, this))
                }
                WorkflowScannerConfigurationParams.AUTO_SNAPPING_SENSITIVITY -> {
                    checkIfValuePresented(it, AutoSnappingSensitivityBlock(it, this))
                }
                WorkflowScannerConfigurationParams.DELAY_AFTER_FOCUS_COMPLETE_MS -> {
                    checkIfValuePresented(it, DelayAfterFocusCompleteMsBlock(binding, it, this))
                }
                WorkflowScannerConfigurationParams.CAMERA_PREVIEW_MODE -> {
                    checkIfValuePresented(it, CameraPreviewModeBlock(it, this))
                }
                WorkflowScannerConfigurationParams.ORIENTATION_LOCK_MODE -> {
                    checkIfValuePresented(it, OrientationLockModeBlock(it, this))
                }
                WorkflowScannerConfigurationParams.CAMERA_MODULE -> {
                    checkIfValuePresented(it, CameraModuleBlock(it, this))
                }
                WorkflowScannerConfigurationParams.IGNORE_BAD_ASPECT_RATIO -> {
                    checkIfValuePresented(it, IgnoreBadAspectRatioBlock(it, this))
                }
                WorkflowScannerConfigurationParams.IMAGE_SCALE -> {
                    checkIfValuePresented(it, ImageScaleBlock(it, this))
                }
                WorkflowScannerConfigurationParams.DOCUMENT_IMAGE_SIZE_LIMIT -> {
                    checkIfValuePresented(it, DocumentImageSizeLimitBlock(it, this))
                }
                WorkflowScannerConfigurationParams.SUCCESS_BEEP_ENABLED -> {
                    checkIfValuePresented(it, SuccessBeepEnabledBlock(it, this))
                }
                WorkflowScannerConfigurationParams.CLEANUP_ON_CANCEL -> {
                    checkIfValuePresented(it, CleanupOnCancelBlock(it, this))
                }
                WorkflowScannerConfigurationParams.POLYGON_COLOR -> {
                    checkIfValuePresented(it, PolygonColorBlock(binding, it, this))
                }
                WorkflowScannerConfigurationParams.POLYGON_COLOR_OK -> {
                    checkIfValuePresented(it, PolygonColorOkBlock(binding, it, this))
                }
                WorkflowScannerConfigurationParams.POLYGON_LINE_WIDTH -> {
                    checkIfValuePresented(it, PolygonLineWidthBlock(binding, it, this))
                }
                WorkflowScannerConfigurationParams.POLYGON_CORNER_RADIUS -> {
                    checkIfValuePresented(it, PolygonCornerRadiusBlock(binding, it, this))
                }

                WorkflowScannerConfigurationParams.POLYGON_BACKGROUND_COLOR -> {
                    checkIfValuePresented(it, PolygonBackgroundColorBlock(binding, it, this))
                }
                WorkflowScannerConfigurationParams.POLYGON_BACKGROUND_COLOR_OK -> {
                    checkIfValuePresented(it, PolygonBackgroundColorOkBlock(binding, it, this))
                }
                WorkflowScannerConfigurationParams.POLYGON_DRAW_SHADOWS -> {
                    checkIfValuePresented(it, PolygonDrawShadowsBlock(binding, it, this))
                }
                WorkflowScannerConfigurationParams.POLYGON_PROGRESS_COLOR -> {
                    checkIfValuePresented(it, PolygonProgressColorBlock(binding, it, this))
                }
                WorkflowScannerConfigurationParams.POLYGON_PROGRESS_LINE_WIDTH -> {
                    checkIfValuePresented(it, PolygonProgressLineWidthBlock(binding, it, this))
                }
                WorkflowScannerConfigurationParams.POLYGON_PROGRESS_ENABLED -> {
                    checkIfValuePresented(it, PolygonProgressEnabledBlock(binding, it, this))
                }
                WorkflowScannerConfigurationParams.SHUTTER_BUTTON_AUTO_OUTER_COLOR -> {
                    checkIfValuePresented(it, ShutterButtonAutoOuterColorBlock(binding, it, this))
                }
                WorkflowScannerConfigurationParams.SHUTTER_BUTTON_AUTO_INNER_COLOR -> {
                    checkIfValuePresented(it, ShutterButtonAutoInnerColorBlock(binding, it, this))
                }
                WorkflowScannerConfigurationParams.SHUTTER_BUTTON_MANUAL_OUTER_COLOR -> {
                    checkIfValuePresented(it, ShutterButtonManualOuterColorBlock(binding, it, this))
                }
                WorkflowScannerConfigurationParams.SHUTTER_BUTTON_MANUAL_INNER_COLOR -> {
                    checkIfValuePresented(it, ShutterButtonManualInnerColorBlock(binding, it, this))
                }
                WorkflowScannerConfigurationParams.SHUTTER_SOUND_ENABLED -> {
                    checkIfValuePresented(it, ShutterSoundEnabledBlock(it, this))
                }
                WorkflowScannerConfigurationParams.FINDER_LINE_COLOR -> {
                    checkIfValuePresented(it, FinderLineColorBlock(binding, it, this))
                }
                WorkflowScannerConfigurationParams.FINDER_BACKGROUND_COLOR -> {
                    checkIfValuePresented(it, FinderBackgroundColorBlock(binding, it, this))
                }
                WorkflowScannerConfigurationParams.TITLE_TEXT_COLOR -> {
                    checkIfValuePresented(it, TitleTextColorBlock(binding, it, this))
                }
                WorkflowScannerConfigurationParams.MESSAGE_TEXT_COLOR -> {
                    checkIfValuePresented(it, MessageTextColorBlock(binding, it, this))
                }
                WorkflowScannerConfigurationParams.USER_GUIDANCE_BACKGROUND_COLOR -> {
                    checkIfValuePresented(it, UserGuidanceBackgroundColorBlock(binding, it, this))
                }
                WorkflowScannerConfigurationParams.USER_GUIDANCE_TEXT_COLOR -> {
                    checkIfValuePresented(it, UserGuidanceTextColorBlock(binding, it, this))
                }
                WorkflowScannerConfigurationParams.TOP_BAR_BACKGROUND_COLOR -> {
                    checkIfValuePresented(it, TopBarBackgroundColorBlock(binding, it, this))
                }
                // Both enum values land here and the branch does not check checkIfValuePresented,
                // so it runs twice per call. It also runs when neither key is set, applying the
                // default accent and inactive colours from the resources.
                WorkflowScannerConfigurationParams.TOP_BAR_BUTTONS_ACTIVE_COLOR, WorkflowScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR -> {
                    val activeColor =
                        if (cameraConfiguration.containsKey(WorkflowScannerConfigurationParams.TOP_BAR_BUTTONS_ACTIVE_COLOR.key)) {
                            // A value stored under this key must be an Int, or the cast throws.
                            cameraConfiguration[WorkflowScannerConfigurationParams.TOP_BAR_BUTTONS_ACTIVE_COLOR.key] as Int
                        } else {
                            ContextCompat.getColor(requireNotNull(context), R.color.gallero_sdk_colorAccent)
                        }
                    val inactiveColor =
                        if (cameraConfiguration.containsKey(WorkflowScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key)) {
                            cameraConfiguration[WorkflowScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] as Int
                        } else {
                            ContextCompat.getColor(
                                requireNotNull(context),
                                R.color.gallero_sdk_camera_tool_button_color_inactive
                            )
                        }
                    // Android picks the first state set that matches. A pressed icon gets the
                    // active colour, an unpressed checked icon gets the active colour, and an
                    // unpressed unchecked icon gets the inactive colour.
                    val tintList: ColorStateList = ColorStateList(
                        arrayOf(
                            intArrayOf(state_pressed),
                            intArrayOf(state_checked),
                            intArrayOf(-state_checked)
                        ), intArrayOf(activeColor, activeColor, inactiveColor)
                    )
                    binding.flashIcon.setColorFilter(tintList)
                    binding.cancelView.setColorFilter(tintList, activeColor)

                    // The camera-permission views use only the active colour, so they follow the
                    // active button colour even though they sit in the permission layout.
                    _fragmentBinding!!.workflowCameraView.permissionBinding.cameraPermissionDescription.setTextColor(activeColor)
                    _fragmentBinding!!.workflowCameraView.permissionBinding.enableCameraBtn.setTextColor(activeColor)
                    _fragmentBinding!!.workflowCameraView.permissionBinding.cameraPermissionIcon.setColorFilter(
                        activeColor
                    )
                }
                WorkflowScannerConfigurationParams.BOTTOM_BAR_BACKGROUND_COLOR -> {
                    checkIfValuePresented(it, BottomBarBackgroundColorBlock(binding, it, this))
                }
                WorkflowScannerConfigurationParams.CAMERA_BACKGROUND_COLOR -> {
                    checkIfValuePresented(it, CameraBackgroundColorBlock(binding, it, this))
                }
                WorkflowScannerConfigurationParams.FLASH_BUTTON_HIDDEN -> {
                    checkIfValuePresented(it, FlashButtonHiddenBlock(binding, it, this))
                }
                WorkflowScannerConfigurationParams.CANCEL_BUTTON_TITLE -> {
                    checkIfValuePresented(it, CancelButtonTitleBlock(binding, it, this))
                }
                WorkflowScannerConfigurationParams.CANCEL_BUTTON_ICON -> {
                    checkIfValuePresented(it, CancelButtonIconBlock(binding, it, this))
                }
                WorkflowScannerConfigurationParams.TEXT_HINT_OK -> {
                    checkIfValuePresented(it, TextHintOkBlock(it, this))
                }
                WorkflowScannerConfigurationParams.TEXT_HINT_TOO_SMALL -> {
                    checkIfValuePresented(it, TextHintTooSmallBlock(it, this))
                }
                WorkflowScannerConfigurationParams.TEXT_HINT_BAD_ANGLES -> {
                    checkIfValuePresented(it, TextHintBadAnglesBlock(it, this))
                }
                WorkflowScannerConfigurationParams.TEXT_HINT_BAD_ASPECT_RATIO -> {
                    checkIfValuePresented(it, TextHintBadAspectRatioBlock(it, this))
                }
                WorkflowScannerConfigurationParams.TEXT_HINT_OFF_CENTER -> {
                    checkIfValuePresented(it, TextHintOffCenterBlock(it, this))
                }
                WorkflowScannerConfigurationParams.TEXT_HINT_NOTHING_DETECTED -> {
                    checkIfValuePresented(it, TextHintNothingDetectedBlock(it, this))
                }
                WorkflowScannerConfigurationParams.TEXT_HINT_TOO_NOISY -> {
                    checkIfValuePresented(it, TextHintTooNoisyBlock(it, this))
                }
                WorkflowScannerConfigurationParams.TEXT_HINT_TOO_DARK -> {
                    checkIfValuePresented(it, TextHintTooDarkBlock(it, this))
                }
                WorkflowScannerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT -> {
                    checkIfValuePresented(it, EnableCameraExplanationTextBlock(it, this))
                }
                WorkflowScannerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE -> {
                    checkIfValuePresented(it, EnableCameraButtonTitleBlock(it, this))
                }
                // Both hint keys share one HintBlock. When both are set, the block is built and
                // run once for each key.
                WorkflowScannerConfigurationParams.HINT_BACKGROUND_COLOR,
                WorkflowScannerConfigurationParams.HINT_CORNER_RADIUS -> {
                    checkIfValuePresented(it, HintBlock(binding, this))
                }
                WorkflowScannerConfigurationParams.USE_BUTTONS_ALL_CAPS -> {
                    checkIfValuePresented(it, UseButtonsAllCapsBlock(binding, it, this))
                }
                else -> {}
            }
        }
    }

    /**
     * Runs block only when the key is present, and passes it the Boolean true, not the stored
     * value. It returns true when the block ran and null otherwise.
     */
    private fun checkIfValuePresented(value: WorkflowScannerConfigurationParams, block: (args: Any) -> Unit) =
        cameraConfiguration.containsKey(value.key).takeIf { it }?.also { block(it)}

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // request code used when asking for the camera permission
        if (requestCode == 2726) {
            // Lets the permission view model re-read the permission state. Its
            // cameraPermissionGranted flow then updates cameraOpened on the camera view model.
            permissionViewModel.cameraPermissionChanged()
        }
    }

    /**
     * Requires the host to be a WorkflowScannerActivity, or the cast throws ClassCastException.
     * Events that match none of the listed cases are ignored.
     */
    private fun proceedNavigationEvent(event: Event){
        // Cast on every event instead of once, so the current host activity is always the one
        // used.
        val baseWorkflowActivity = requireActivity() as WorkflowScannerActivity
        when (event) {
            CommonNavigationEvent.Cancel -> {
                baseWorkflowActivity.cancel()
            }
            is WorkflowScannerNavigationEvent.PlayBeep -> {
                // Goes through the activity rather than the fragment's own playBeep.
                baseWorkflowActivity.playBeep()
            }
            CommonNavigationEvent.InvalidLicense -> {
                baseWorkflowActivity.cancelWithInvalidLicense()
            }
            is WorkflowScannerNavigationEvent.FinishWorkflow -> {
                baseWorkflowActivity.finishWorkflow(event)
            }
            PermissionEvents.RequestCameraPermission -> {
                baseWorkflowActivity.tryAskCameraPermission()
            }
            PermissionEvents.ShowCameraPermissionSetting -> {
                baseWorkflowActivity.activateCameraPermission()
            }
        }
    }

    /**
     * Does not close anything itself; it only tells the view model that cancel was requested, and
     * what happens next depends on the events the view model sends.
     */
    fun onBackPressed() {
        workflowCameraViewModel.onCancelClicked()
    }

}

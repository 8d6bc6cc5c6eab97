/*
 * Hosts the document scanner camera screen. It reads optional custom settings from the launching
 * intent, inflates the camera layout and connects the permission and camera view models to the
 * camera view. Camera permission state flows from the permission model into the camera model's
 * cameraOpened, and navigation events from both models go to one handler. Start and stop callbacks
 * drive the models, and subclasses decide what closing the snapping step does.
 */
package io.gallero.sdk.ui.view.camera

import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.camera.configuration.DocumentScannerConfigurationHelper
import io.gallero.sdk.ui.view.camera.configuration.DocumentScannerConfigurationParams
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class BaseDocumentScannerActivity : NFBaseActivity() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory
    val cameraViewModel: DocumentScannerCameraViewModel by viewModels { factory }
    val permissionViewModel: PermissionViewModel by viewModels { factory }
    private lateinit var binding: GalleroSdkActivityCameraBinding
    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()
    private val configurationHelper = DocumentScannerConfigurationHelper()

    override fun create(savedInstanceState: Bundle?) {

        intent.getBundleExtra("CUSTOM_CONFIGURATION")?.let { customConfigurationBundle ->
            val values = HashMap<String, Serializable>()

            // Only parameters whose key is present in the bundle are copied, so a bundle with none
            // of them passes an empty map to setConfiguration.
            DocumentScannerConfigurationParams.values().filter { customConfigurationBundle.containsKey(it.key) }.forEach { param ->
                values[param.key] = customConfigurationBundle.getSerializable(param.key)!!
            }

            configurationHelper.setConfiguration(values)

        }

        binding = GalleroSdkActivityCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)

        binding.cameraView.initCameraView(cameraUiSettings)

        // Each permission emission is written to cameraOpened; collection lasts as long as
        // lifecycleScope, so until the activity is destroyed.
        permissionViewModel.cameraPermissionGranted.onEach {
            cameraViewModel.cameraOpened.value = it
        }.launchIn(lifecycleScope)

        // Both models feed the same handler, which ignores any event it does not match.
        permissionViewModel.navEvents.onEach(::proceedNavigationEvent).launchIn(lifecycleScope)
        cameraViewModel.navEvents.onEach(::proceedNavigationEvent).launchIn(lifecycleScope)

        // Runs after setConfiguration has stored the intent values and after the binding and both
        // models exist, so those values are applied to this screen.
        configurationHelper.applyConfiguration(this, binding, cameraViewModel)

        binding.cameraView.attachPermissionViewModel(permissionViewModel)
        binding.cameraView.attachViewModel(cameraViewModel)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning from another screen also triggers a new check.
        permissionViewModel.checkPermission()
    }

    override fun onStop() {
        super.onStop()
        cameraViewModel.pause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code used for the camera permission request
        if (requestCode == 2726) {
            // Only this request code reaches the permission model; other results go to the
            // superclass alone.
            permissionViewModel.cameraPermissionChanged()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when {
            // Keys the camera model consumes stop here; all others get the default handling.
            cameraViewModel.onKeyEvent(keyCode) -> true
            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onBackPressed() {
        // The superclass is not called, so back does not finish the activity directly but goes
        // through the camera model.
        cameraViewModel.onCancelClicked()
    }

    private fun proceedNavigationEvent(event: Event) {
        when {
            event == CommonNavigationEvent.Cancel -> cancel()
            event is DocumentScannerNavigationEvent.CloseSnapping -> closeSnapping(event)
            event == CommonNavigationEvent.InvalidLicense -> cancelWithInvalidLicense()
            event == PermissionEvents.RequestCameraPermission -> tryAskCameraPermission()
            event == PermissionEvents.ShowCameraPermissionSetting -> activateCameraPermission()
        }
    }

    abstract fun closeSnapping(event: DocumentScannerNavigationEvent.CloseSnapping)

    override fun finishCurrentState() = cameraViewModel.onFinishCurrentState()
}

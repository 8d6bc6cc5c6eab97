/*
 * Hosts the text-data camera screen. It reads optional configuration overrides from the launching
 * intent, inflates the camera layout, and wires two view models from the injected factory into the
 * view. Navigation events from both view models are collected in lifecycleScope and routed through
 * handleNavigation to cancel the screen, ask for camera permission or finish with a scanned
 * result. The camera permission state is copied into the scanner view model's cameraOpened flag.
 * Permission is checked again on every start, and scanning is paused on stop.
 */
package io.gallero.sdk.ui.view.generictext

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.ui.generictext.databinding.GalleroSdkActivityGenericTextCameraBinding
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.generictext.configuration.TextDataScannerConfigurationHelper
import io.gallero.sdk.ui.view.generictext.configuration.TextDataScannerConfigurationParams
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerStepResult
import io.gallero.sdk.util.log.LoggerProvider
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class BaseTextDataScannerActivity : NFBaseActivity() {

    override fun onStart() {
        // Checking on each start means a permission change made while the activity was stopped is
        // picked up when it comes back to the foreground.
        super.onStart()
        permissionViewModel.checkPermission()
    }

    override fun onStop() {
        // The scanner view model is paused before the superclass stop runs.
        viewModel.pause()
        super.onStop()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // request code used for the camera permission request
        if (requestCode == 2726) {
            permissionViewModel.cameraPermissionChanged()
        }
    }

    override fun create(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the extra is missing, setConfiguration is never called. Only keys listed in
        // TextDataScannerConfigurationParams are copied. Other bundle entries are ignored, and a
        // listed key whose value is null is skipped.
        intent.getBundleExtra("CUSTOM_CONFIGURATION")?.let { extras ->
            val configurations =
                mutableMapOf<String, Serializable>()
            TextDataScannerConfigurationParams.values()
                .filter { extras.containsKey(it.key) }
                .forEach { key ->
                    extras.getSerializable(key.key)?.let { configurations[key.key] = it }
                }
            configurationHelper.setConfiguration(configurations)
        }

        // The binding must exist before genericTextCameraView is taken from it. That view is in
        // turn passed to the configuration helper in applyConfiguration.
        binding = GalleroSdkActivityGenericTextCameraBinding.inflate(layoutInflater)

        genericTextCameraView = binding.genericTextCameraView
        genericTextCameraView.initCameraView(cameraUiSettings)

        setContentView(binding.root)

        // check if the viewModel was properly initialized
        if (!viewModel.isInitialized()) {
            // close the whole activity because the viewModel was NOT initialized
            LoggerProvider.getLogger().e(TAG, "TextData scanning was not initialized: steps are empty!")
            // Returning here skips every flow subscription and view attachment, so nothing is
            // collected for a screen that is already finishing.
            finish()
            return
        }

        // subscribe to permission changed event
        permissionViewModel.cameraPermissionGranted
            .onEach {
                // Each emitted grant state overwrites cameraOpened, so the flag always follows the
                // latest permission value.
                viewModel.cameraOpened.value = it
            }
            .launchIn(lifecycleScope)

        // subscribe to view model events
        viewModel.navEvents
            .onEach {
                handleNavigation(it)
            }
            .launchIn(lifecycleScope)

        // subscribe to permission view model events
        permissionViewModel.navEvents
            .onEach {
                handleNavigation(it)
            }
            .launchIn(lifecycleScope)

        // attach view model to the views
        applyConfiguration(viewModel)
        // applyConfiguration runs first, so configured values are already on the view model and
        // view before the view attaches to it.
        genericTextCameraView.attachViewModel(viewModel)

        // attach permission view model to the views
        genericTextCameraView.attachPermissionViewModel(permissionViewModel)
    }

    /**
     * Filled in create from the intent extras before applyConfiguration reads from it.
     */
    private val configurationHelper = TextDataScannerConfigurationHelper()

    private lateinit var binding: GalleroSdkActivityGenericTextCameraBinding

    private lateinit var genericTextCameraView: TextDataCameraView

    /**
     * Factory used to create the view models
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * This view model and permissionViewModel are both built by the injected factory, so factory
     * must be set before either is first accessed in create.
     */
    protected val viewModel: TextDataScannerCameraViewModel by viewModels { factory }

    private val permissionViewModel: PermissionViewModel by viewModels { factory }

    /**
     * Goes through every configuration parameter. For each one it passes the view model, the
     * camera view, the scanner and this activity, so the helper can apply the value to whichever
     * target it concerns.
     */
    private fun applyConfiguration(viewModel: TextDataScannerCameraViewModel) {
        for (key in TextDataScannerConfigurationParams.values()) {
            configurationHelper.applyConfigurationValue(
                key,
                viewModel,
                genericTextCameraView,
                viewModel.scanner,
                this,
            )
        }
    }

    /**
     * Both navEvents flows feed this method. An event of any other type matches no branch and is
     * ignored.
     */
    private fun handleNavigation(event: Event) {
        when (event) {
            is CommonNavigationEvent.Cancel -> cancel()
            is CommonNavigationEvent.InvalidLicense -> cancelWithInvalidLicense()
            is TextDataScannerNavigationEvent.TextDataScannerStepScanned -> finishWithResult(event.stepResult)
            is PermissionEvents.RequestCameraPermission -> tryAskCameraPermission()
            is PermissionEvents.ShowCameraPermissionSetting -> activateCameraPermission()
        }
    }

    /**
     * Sets RESULT_OK with the result intent before finishing, so the launching screen receives the
     * step result in its activity result.
     */
    fun finishWithResult(result: TextDataScannerStepResult) {
        setResult(RESULT_OK, buildResultIntent(result))
        finish()
    }

    private fun buildResultIntent(result: TextDataScannerStepResult): Intent {
        return Intent().apply {
            // The single step result is wrapped in a one-element array under the "rtuResult" key.
            putExtra(
                "rtuResult",
                arrayOf(result),
            )
        }
    }

    companion object {
        private const val TAG = "TextDataScanner"
    }
}

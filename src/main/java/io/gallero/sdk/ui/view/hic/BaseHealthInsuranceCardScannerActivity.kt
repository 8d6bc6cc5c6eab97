/*
 * Hosts a camera screen that scans a health insurance card and hands the recognition result back
 * to the launching activity. On creation it copies optional custom settings from the intent into
 * the configuration helper, inflates the layout, and collects navigation events from both view
 * models in lifecycleScope. It then applies the settings and attaches the view models to the
 * camera view. Permission is checked again on each start and scanning is paused on each stop.
 */
package io.gallero.sdk.ui.view.hic

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult
import io.gallero.sdk.ui.ehic.databinding.GalleroSdkActivityHicCameraBinding
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.hic.configuration.HealthInsuranceCardScannerConfigurationHelper
import io.gallero.sdk.ui.view.hic.configuration.HealthInsuranceCardScannerConfigurationParams
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class BaseHealthInsuranceCardScannerActivity : NFBaseActivity() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private lateinit var fragmentBinding: GalleroSdkActivityHicCameraBinding

    val healthInsuranceCardCameraViewModel: HealthInsuranceCardCameraViewModel by viewModels { factory }

    val permissionViewModel: PermissionViewModel by viewModels { factory }

    val configHelper = HealthInsuranceCardScannerConfigurationHelper()

    override fun create(savedInstanceState: Bundle?) {
        // Only keys matching a HealthInsuranceCardScannerConfigurationParams key and holding a
        // non-null serializable value are copied. A bundle with one known and one unknown key
        // gives a one-entry map, and a missing extra leaves the helper unchanged.
        intent.getBundleExtra("CUSTOM_CONFIGURATION")
            ?.let { configuration ->
                configHelper.setConfiguration(
                    buildMap {
                        enumValues<HealthInsuranceCardScannerConfigurationParams>()
                            .filter { configuration.containsKey(it.key) }
                            .forEach { param ->
                                configuration.getSerializable(param.key)?.let { value -> put(param.key, value) }
                            }
                    }
                )
            }

        fragmentBinding = GalleroSdkActivityHicCameraBinding.inflate(layoutInflater)
        setContentView(fragmentBinding.root)

        // The base onCreate runs only after the configuration is read and the content view is set.
        super.onCreate(savedInstanceState)

        fragmentBinding.hicCameraView.initCameraView(cameraUiSettings)

        // Every emitted grant value, true or false, is written to the camera view model's
        // cameraOpened.
        permissionViewModel.cameraPermissionGranted.onEach { granted ->
            healthInsuranceCardCameraViewModel.cameraOpened.value = granted
        }.launchIn(lifecycleScope)

        healthInsuranceCardCameraViewModel.navEvents.onEach {
            handleNavigation(it)
        }.launchIn(lifecycleScope)

        permissionViewModel.navEvents.onEach {
            handleNavigation(it)
        }.launchIn(lifecycleScope)

        // Settings are applied after the event flows are collected and before the view models are
        // attached to the camera view.
        configHelper.applyConfigurationValue(
            this,
            fragmentBinding,
            healthInsuranceCardCameraViewModel
        )

        fragmentBinding.hicCameraView.attachViewModel(healthInsuranceCardCameraViewModel)
        fragmentBinding.hicCameraView.attachPermissionViewModel(permissionViewModel)
    }

    override fun onStart() {
        super.onStart()
        // Checked on every start, so a permission change made while the screen was stopped is seen
        // when it returns.
        permissionViewModel.checkPermission()
    }

    override fun onStop() {
        // Scanning is paused before the base onStop runs.
        healthInsuranceCardCameraViewModel.pause()
        super.onStop()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        when (requestCode) {
            // Only request code 2726 is acted on, and other codes are ignored. The grant arrays
            // are not read; permissionViewModel is only told the camera permission changed.
            2726 -> permissionViewModel.cameraPermissionChanged()
        }
    }

    private fun finishWithResult(healthInsuranceCardRecognitionResult: HealthInsuranceCardRecognitionResult) {
        setResult(Activity.RESULT_OK, buildResultIntent(healthInsuranceCardRecognitionResult))
        finish()
    }

    private fun buildResultIntent(healthInsuranceCardRecognitionResult: HealthInsuranceCardRecognitionResult): Intent {
        return Intent().apply {
            // The caller reads the result from the "rtuResult" extra.
            putExtra("rtuResult", healthInsuranceCardRecognitionResult)
        }
    }

    private fun handleNavigation(event: Event?) {
        // A null event or any unlisted event matches no branch and is ignored.
        when (event) {
            CommonNavigationEvent.Cancel -> cancel()

            is EhicNavigationEvent.HealthInsuranceCardScanned -> {
                finishWithResult(event.healthInsuranceCardRecognitionResult)
            }

            CommonNavigationEvent.InvalidLicense -> cancelWithInvalidLicense()

            PermissionEvents.RequestCameraPermission -> tryAskCameraPermission()

            PermissionEvents.ShowCameraPermissionSetting -> activateCameraPermission()
        }
    }
}

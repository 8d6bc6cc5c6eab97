/*
 * Runs an MRZ camera scan screen and returns the recognized MRZ result to the activity that
 * launched it. Optional custom configuration is read from the launching intent first. After that,
 * the layout is inflated, and the camera and permission view models are wired to the camera view.
 * Navigation events from both view models are collected on the lifecycle scope and routed through
 * one handler. A successful scan plays a beep, and only its completion callback sets RESULT_OK and
 * finishes. Permission is checked again on every start, and on stop the beeper is released and
 * scanning is paused.
 */
package io.gallero.sdk.ui.view.mrz

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sdk.ui.mrz.databinding.GalleroSdkActivityMrzCameraBinding
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.utils.ScanBeeper
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.mrz.configuration.MRZScannerConfigurationHelper
import io.gallero.sdk.ui.view.mrz.configuration.MRZScannerConfigurationParams
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class BaseMRZScannerActivity : NFBaseActivity() {
    private lateinit var binding: GalleroSdkActivityMrzCameraBinding

    @Inject lateinit var factory: ViewModelProvider.Factory
    private val mrzCameraViewModel: MrzCameraViewModel by viewModels { factory }
    private val permissionViewModel: PermissionViewModel by viewModels { factory }

    private val scanBeeper: ScanBeeper by lazy { ScanBeeper(this) }
    private val configHelper: MRZScannerConfigurationHelper = MRZScannerConfigurationHelper()

    override fun create(savedInstanceState: Bundle?) {
        // we need to set the configuration params before everything else
        intent.getBundleExtra("CUSTOM_CONFIGURATION")?.let { bundle ->
            val customConfiguration: MutableMap<String, Any> = HashMap()
            // Only parameters whose key is present in the bundle are kept, and entries whose
            // serializable value is null are dropped by mapNotNull, so neither reaches the helper.
            val configurationParams = MRZScannerConfigurationParams.values()
                .filter { bundle.containsKey(it.key) }
            val mapTemp =
                configurationParams.mapNotNull { params ->
                    bundle.getSerializable(params.key)?.let { params.key to it }
                }.toMap()
            customConfiguration.putAll(mapTemp)
            configHelper.setConfiguration(customConfiguration)
        }
        binding = GalleroSdkActivityMrzCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)

        binding.mrzCameraView.initCameraView(cameraUiSettings)

        permissionViewModel.cameraPermissionGranted.onEach {
            // Each permission emission is copied into cameraOpened, so the camera state follows
            // whatever the permission flow reports.
            mrzCameraViewModel.cameraOpened.value = it
        }.launchIn(lifecycleScope)
        mrzCameraViewModel.navEvents.onEach { event ->
            handleNavigation(event)
        }.launchIn(lifecycleScope)
        permissionViewModel.navEvents.onEach { event ->
            handleNavigation(event)
        }.launchIn(lifecycleScope)

        // This must come after setConfiguration above, and before playSuccessBeep is read on the
        // next line.
        configHelper.applyConfiguration(this, binding, mrzCameraViewModel)
        scanBeeper.isEnabled = configHelper.playSuccessBeep

        binding.mrzCameraView.attachViewModel(mrzCameraViewModel)
        binding.mrzCameraView.attachPermissionViewModel(permissionViewModel)
    }

    override fun onStart() {
        super.onStart()
        // The permission is checked again on every start rather than once in create.
        permissionViewModel.checkPermission()
    }

    override fun onStop() {
        scanBeeper.release()
        mrzCameraViewModel.pause()
        super.onStop()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) =
        when (requestCode) {
            // Only this request code is forwarded, and any other code is ignored and yields Unit.
            2726 -> permissionViewModel.cameraPermissionChanged()
            else -> Unit
        }

    private fun finishWithResult(mrzRecognitionResult: MRZRecognitionResult) {
        // The callback is set before beep() so that it is in place when the beep completes, and
        // the result is delivered only from that callback.
        scanBeeper.onBeepCompleteAction = {
            setResult(RESULT_OK, buildResultIntent(mrzRecognitionResult))
            finish()
        }
        scanBeeper.beep()
    }

    private fun buildResultIntent(mrzRecognitionResult: MRZRecognitionResult): Intent {
        val resultIntent = Intent()
        // The caller reads the recognition result back under the "rtuResult" key.
        resultIntent.putExtra("rtuResult", mrzRecognitionResult)

        return resultIntent
    }

    private fun handleNavigation(event: Event) {
        // An event that matches none of these branches is ignored.
        when {
            event == CommonNavigationEvent.Cancel -> {
                cancel()
            }
            event is MrzNavigationEvent.MrzScanned -> {
                finishWithResult(event.mrzRecognitionResult)
            }
            event == CommonNavigationEvent.InvalidLicense -> {
                cancelWithInvalidLicense()
            }
            event == PermissionEvents.RequestCameraPermission -> {
                tryAskCameraPermission()
            }
            event == PermissionEvents.ShowCameraPermissionSetting -> {
                activateCameraPermission()
            }
        }
    }
}

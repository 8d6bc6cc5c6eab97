/*
 * Runs a camera screen that recognizes a medical certificate and returns the result to the calling
 * activity. During create it reads optional settings from the intent, inflates the layout,
 * collects navigation, permission and error-dialog flows from two view models, and wires the
 * camera view. It then loads default strings and hands every configuration parameter to the
 * helper. Navigation events finish the activity with a result, cancel it, or start camera
 * permission requests, and permission is rechecked on resume and on retry.
 */
package io.gallero.sdk.ui.view.mc

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.camera.autosnapping.IAutoSnappingController
import io.gallero.sdk.mcrecognizer.MedicalCertificateRecognizer
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import io.gallero.sdk.ui.mc.R
import io.gallero.sdk.ui.result.ResultWrapper
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.mc.configuration.MedicalCertificateRecognizerConfigurationHelper
import io.gallero.sdk.ui.view.mc.configuration.MedicalCertificateRecognizerConfigurationParams
import io.gallero.sdk.ui.view.mc.configuration.MedicalCertificateUserGuidanceStrings
import io.gallero.sdk.ui.view.mc.dialog.MedicalCertificateErrorDialog
import io.gallero.sdk.ui.view.mc.dialog.MedicalCertificateErrorDialogConfig
import io.gallero.sdk.ui.view.mc.dialog.MedicalCertificateErrorDialogInterface
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

abstract class BaseMedicalCertificateRecognizerActivity : NFBaseActivity(), MedicalCertificateErrorDialogInterface {

    /**
     * Must be injected before either view model is first read, because the lazy viewModels
     * delegates use it to build them.
     */
    @Inject lateinit var factory: ViewModelProvider.Factory

    private val viewModel: MedicalCertificateCameraViewModel by viewModels {factory}

    private val permissionViewModel: PermissionViewModel by viewModels {factory}
    private lateinit var mcCameraView: MedicalCertificateCameraView

    private var medicalCertificateErrorDialog: MedicalCertificateErrorDialog? = null
    /**
     * Assigned in readDefaultValues, then passed to the configuration helper, which may change it
     * before a dialog is built from it.
     */
    private lateinit var medicalCertificateErrorDialogConfig: MedicalCertificateErrorDialogConfig
    /**
     * Holds the configuration parsed from the intent until applyConfiguration uses it.
     */
    private val configurationHelper = MedicalCertificateRecognizerConfigurationHelper()

    override fun create(savedInstanceState: Bundle?) {

        val customConfiguration = intent.getBundleExtra("CUSTOM_CONFIGURATION")
        customConfiguration?.let{
            // Keeps only keys that match a known parameter and have a non-null serializable value,
            // so a known key mapped to null is dropped and unknown keys are ignored.
            val configuration = MedicalCertificateRecognizerConfigurationParams.values().filter {
                param -> customConfiguration.containsKey(param.key)
            }.mapNotNull { param ->
                param.key to (customConfiguration.getSerializable(param.key) ?: return@mapNotNull null)
            }.toMap()
            configurationHelper.setConfiguration(configuration)
        }

        // The content view is set before super.onCreate, and the camera view is looked up from it
        // further down.
        setContentView(R.layout.gallero_sdk_activity_mc_camera)
        super.onCreate(savedInstanceState)
        // These collectors are tied to lifecycleScope, so they stop when the activity is
        // destroyed.
        viewModel.navEvents.onEach { handleNavigation(it) }.launchIn(lifecycleScope)
        permissionViewModel.navEvents.onEach { handleNavigation(it) }.launchIn(lifecycleScope)
        // Mirrors the permission state into cameraOpened, so the camera view model follows grants
        // and revocations.
        permissionViewModel.cameraPermissionGranted.onEach {
            viewModel.cameraOpened.value = it
        }.launchIn(lifecycleScope)
        viewModel.showErrorDialog.onEach { shouldShow ->
            if (shouldShow) {
                // The check is true both when no dialog exists and when the previous one is
                // hidden, so a repeated true emission does not stack a second visible dialog.
                if (medicalCertificateErrorDialog?.isVisible != true) {
                    medicalCertificateErrorDialog = MedicalCertificateErrorDialog.newInstance(medicalCertificateErrorDialogConfig)
                    medicalCertificateErrorDialog?.show(supportFragmentManager, "ErrorDialog")
                }
            } else {
                // On false the dialog is dismissed and the reference is cleared, so the next true
                // emission builds a fresh instance.
                medicalCertificateErrorDialog?.dismiss()
                medicalCertificateErrorDialog = null
            }
        }.launchIn(lifecycleScope)
        // Throws if the layout has no view with this id.
        mcCameraView = this.findViewById(R.id.mcCameraView)!!
        mcCameraView.initCameraView(cameraUiSettings)
        // Each auto-snap is forwarded to the view model, and the callback always returns false.
        mcCameraView.snappingCallback = object : IAutoSnappingController.Callback {
            override fun onAutoSnapping(): Boolean {
                viewModel.onSnapping()
                return false
            }
        }

        // Defaults must be set first, because applyConfiguration passes the lateinit dialog config
        // and may override the hint strings.
        readDefaultValues()
        applyConfiguration(viewModel.scanner)
        mcCameraView.attachViewModel(viewModel)
        mcCameraView.attachPermissionViewModel(permissionViewModel)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Only results for this request code trigger a permission recheck, and all other codes
            // are ignored after super.
            2726 -> {
                permissionViewModel.cameraPermissionChanged()
            }
        }
    }

    /**
     * Called from the error dialog. It resets the view model's state and then rechecks permission,
     * which may reopen the camera.
     */
    override fun onRetry() {
        viewModel.onRetryClicked()
        permissionViewModel.checkPermission()
    }

    override fun onResume() {
        super.onResume()
        permissionViewModel.checkPermission()
    }

    override fun onPause() {
        // The recognizer view model is paused before the base class handles onPause.
        this.viewModel.pause()
        super.onPause()
    }

    /**
     * Every parameter is passed to the helper, not only those present in the intent, so the helper
     * decides what to skip.
     */
    private fun applyConfiguration(rtuScanner: MedicalCertificateRecognizer) {
        MedicalCertificateRecognizerConfigurationParams.values().forEach { param ->
            configurationHelper.applyConfigurationValue(
                param, viewModel, mcCameraView, rtuScanner, this, medicalCertificateErrorDialogConfig
            )
        }
    }

    private fun readDefaultValues() {
        this.medicalCertificateErrorDialogConfig = MedicalCertificateErrorDialogConfig(
            getString(R.string.gallero_sdk_mc_error_title),
            getString(R.string.gallero_sdk_mc_error_message),
            getString(R.string.gallero_sdk_mc_error_button),
            Color.BLACK,
            false,
            Color.WHITE
        )

        val startScanningHints = getString(R.string.gallero_sdk_mc_start_scanning)
        val scanningHints = getString(R.string.gallero_sdk_mc_scanning)
        val processingHints = getString(R.string.gallero_sdk_mc_processing)
        val tooCloseHints = getString(R.string.gallero_sdk_mc_capturing)

        viewModel.hintValues =
            MedicalCertificateUserGuidanceStrings(startScanningHints, scanningHints, tooCloseHints, processingHints)
    }

    private fun handleNavigation(event: Event) {
        // Events not listed here are ignored.
        when(event) {
            is CommonNavigationEvent.Cancel -> cancel()
            is CommonNavigationEvent.InvalidLicense -> cancelWithInvalidLicense()
            is MedicalCertificateNavigationEvent.MedicalCertificateScanned -> processScannedResult(event.rtuResult)
            is PermissionEvents.RequestCameraPermission -> tryAskCameraPermission()
            is PermissionEvents.ShowCameraPermissionSetting -> activateCameraPermission()
        }
    }

    /**
     * The result is returned under the key "rtuResult" with RESULT_OK, and the activity then
     * finishes.
     */
    private fun processScannedResult(rtuResult: ResultWrapper<MedicalCertificateRecognizerResult>) {
        val intent = Intent()
        intent.putExtra("rtuResult", rtuResult)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    @ColorInt
    private fun getColor(
        context: Context, @AttrRes colorAttributeResId: Int
    ): Int {

        // Resolves the theme attribute to a resource id and then to a color. If the attribute is
        // unset, getResourceId returns 0 and the color lookup throws. The typed array is recycled
        // in every case.
        val a = context.obtainStyledAttributes(intArrayOf(colorAttributeResId))
        try {
            return ContextCompat.getColor(
                context, a.getResourceId(0, 0)
            )
        } finally {
            a.recycle()
        }
    }

    private fun getBool(
        context: Context, @AttrRes colorAttributeResId: Int
    ): Boolean {
        val resources = context.resources
        // Uses the same attribute-to-resource lookup as getColor, with the same failure when the
        // attribute is unset.
        val a = context.obtainStyledAttributes(intArrayOf(colorAttributeResId))
        try {
            return resources.getBoolean(a.getResourceId(0, 0))
        } finally {
            a.recycle()
        }
    }
}

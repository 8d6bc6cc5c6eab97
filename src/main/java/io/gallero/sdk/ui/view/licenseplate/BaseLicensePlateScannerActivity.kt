/*
 * Hosts the license plate camera screen and sets it up in a fixed order. It first reads optional
 * settings from the launching intent, inflates the layout and connects both view models' event
 * flows to one navigation handler. It then builds the confirmation dialog config from theme
 * attributes and applies the settings to the scanner, view, view model and dialog config. A
 * scanned plate pauses scanning and opens a confirmation dialog: confirming returns the result
 * with RESULT_OK and finishes, while rejecting restarts scanning.
 */
package io.gallero.sdk.ui.view.licenseplate

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import io.gallero.sdk.licenseplate.LicensePlateScanner
import io.gallero.sdk.ui.licenseplate.R
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.licenseplate.configuration.LicensePlateScannerConfigurationHelper
import io.gallero.sdk.ui.view.licenseplate.configuration.LicensePlateScannerConfigurationParams
import io.gallero.sdk.ui.view.licenseplate.dialog.LicensePlateConfirmationDialog
import io.gallero.sdk.ui.view.licenseplate.dialog.LicensePlateConfirmationDialogInterface
import io.gallero.sdk.ui.view.licenseplate.dialog.LicensePlateDialogConfig
import io.gallero.sdk.ui.view.licenseplate.entity.LicensePlateScannerResult
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Foundation class to use license plate scanner
 *
 * For example:
 * class CustomPlateScannerActivity : LicensePlateScannerActivity() {
 *     ...
 *     override fun create(bundle: Bundle?) {
 *         super.create(bundle)
 *         // your code
 *     }
 *     ...
 * }
 */
abstract class BaseLicensePlateScannerActivity : NFBaseActivity(), LicensePlateConfirmationDialogInterface {

    /**
     * Creates both view models, so it must be injected before create first touches them at the
     * flow subscriptions.
     */
    @Inject lateinit var factory: ViewModelProvider.Factory

    /**
     * Holds the settings read from the intent bundle, so setConfiguration must run before
     * applyConfiguration reads them.
     */
    private val configurationHelper = LicensePlateScannerConfigurationHelper()
    private val viewModel: LicensePlateScannerCameraViewModel by viewModels { factory }
    private val permissionViewModel: PermissionViewModel by viewModels { factory }

    private lateinit var licensePlateCameraView: LicensePlateCameraView
    private lateinit var confirmationDialogConfig: LicensePlateDialogConfig

    override fun create(bundle: Bundle?) {
        // The bundle is optional; when it is absent no settings are stored and every parameter is
        // applied with the helper's own handling.
        intent.getBundleExtra("CUSTOM_CONFIGURATION").apply {
            if (this != null) {
                val configurationMap: HashMap<String, Serializable> = hashMapOf()

                // Only keys that match a known parameter are copied, and null values are skipped.
                // For example, a bundle with one known key, one unknown key and one known key
                // holding null yields a map with one entry.
                LicensePlateScannerConfigurationParams.values()
                    .filter { containsKey(it.key) }
                    .forEach { params ->
                        getSerializable(params.key)?.let { configurationMap[params.key] = it }
                    }
                configurationHelper.setConfiguration(configurationMap)
            }
        }

        setContentView(R.layout.gallero_sdk_activity_license_plate_camera)
        // keep this part after setContentView() method
        // do not move it before setContentView() method
        super.onCreate(bundle)

        // Both navigation flows are collected in lifecycleScope, so collection stops when the
        // activity is destroyed.
        viewModel.navEvents.onEach { handleNavigation(it) }.launchIn(lifecycleScope)

        permissionViewModel.navEvents.onEach { handleNavigation(it) }.launchIn(lifecycleScope)

        // Each permission grant state is copied into cameraOpened, so the camera opens or closes
        // as the permission changes.
        permissionViewModel.cameraPermissionGranted.onEach { viewModel.cameraOpened.value = it }
            .launchIn(lifecycleScope)

        // Must be assigned before applyConfiguration and the attach calls, which all use the view.
        licensePlateCameraView = findViewById(R.id.licensePlateCameraView)
        licensePlateCameraView.initCameraView(cameraUiSettings)

        val title = getString(R.string.license_plate_confirmation_dialog_title)
        val message = getString(R.string.license_plate_confirmation_dialog_message)
        val confirmButtonTitle = getString(R.string.license_plate_confirmation_dialog_confirm)
        val rejectButtonTitle = getString(R.string.license_plate_confirmation_dialog_retry)
        // Uses the private helper below, which resolves a theme attribute rather than a color
        // resource ID.
        val accentColor = getColor(this, R.attr.license_plate_confirmation_dialog_accent_color)
        val confirmButtonFilled =
            getBool(this, R.attr.license_plate_confirmation_dialog_confirm_button_filled)
        val filledButtonTextColor =
            getColor(
                this,
                R.attr.license_plate_confirmation_dialog_confirm_button_filled_text_color
            )

        confirmationDialogConfig = LicensePlateDialogConfig(
            title,
            message,
            confirmButtonTitle,
            rejectButtonTitle,
            accentColor,
            confirmButtonFilled,
            filledButtonTextColor
        )

        // Runs only after the camera view and confirmationDialogConfig exist, because the helper
        // receives both along with the view model and this activity.
        applyConfiguration(viewModel.scanner)

        // The view models are attached only after the configuration has been applied.
        licensePlateCameraView.attachViewModel(viewModel)
        licensePlateCameraView.attachPermissionViewModel(permissionViewModel)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // camera permission request code
        if (requestCode == 2726) {
            // Only results for the camera request code trigger a re-evaluation of the permission
            // state.
            permissionViewModel.cameraPermissionChanged()
        }
    }

    override fun onLicensePlateConfirmed(result: LicensePlateScannerResult) {
        // The caller reads the scanned plate from the "rtuResult" extra.
        setResult(Activity.RESULT_OK, buildResultIntent(result))
        finish()
    }

    override fun onLicensePlateRejected() {
        viewModel.onRestartScanning()
    }

    private fun buildResultIntent(result: LicensePlateScannerResult): Intent =
        Intent().putExtra("rtuResult", result)

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a permission granted in system settings while the app was away
        // is picked up.
        permissionViewModel.checkPermission()
    }

    override fun onPause() {
        // Scanning is paused before the superclass pause runs.
        viewModel.pause()
        super.onPause()
    }

    /**
     * apply custom configuration via bundle
     */
    private fun applyConfiguration(scanner: LicensePlateScanner) {
        LicensePlateScannerConfigurationParams.values().forEach {
            configurationHelper.applyConfigurationValue(
                it,
                viewModel,
                licensePlateCameraView,
                scanner,
                confirmationDialogConfig,
                this
            )
        }
    }

    private fun handleNavigation(event: Event) {
        // Any event type not listed here is ignored.
        when (event) {
            is CommonNavigationEvent.Cancel -> cancel()
            is CommonNavigationEvent.InvalidLicense -> cancelWithInvalidLicense()
            is LicensePlateNavigationEvent.LicensePlateScanned -> processScannedResult(event.rtuResult)
            is PermissionEvents.RequestCameraPermission -> tryAskCameraPermission()
            is PermissionEvents.ShowCameraPermissionSetting -> activateCameraPermission()
        }
    }

    /**
     * Pauses scanning and shows the confirmation dialog for the scanned license plate.
     */
    private fun processScannedResult(result: LicensePlateScannerResult) {
        // On the main thread the block runs at once; from another thread it is posted to the UI
        // thread.
        runOnUiThread {
            // Scanning is paused before the dialog appears, which stops new frames from producing
            // further scan results while the user decides.
            viewModel.onResultConfirmationPending()
            LicensePlateConfirmationDialog
                .newInstance(confirmationDialogConfig, result)
                .show(supportFragmentManager, CONFIRMATION_DIALOG_TAG)
        }
    }

    /**
     * Resolves a theme attribute to a color resource ID. The TypedArray is recycled even if
     * reading fails. If the theme leaves the attribute unset, the ID is 0, and
     * ContextCompat.getColor throws Resources.NotFoundException.
     */
    private fun getColor(context: Context, color: Int): Int {
        val typedValue = context.obtainStyledAttributes(intArrayOf(color))
        val colorID = try {
            typedValue.getResourceId(0, 0)
        } finally {
            typedValue.recycle()
        }
        return ContextCompat.getColor(context, colorID)
    }

    /**
     * Resolves a theme attribute to a boolean resource in the same way. An unset attribute gives
     * ID 0, and getBoolean throws for that ID.
     */
    private fun getBool(context: Context, bool: Int): Boolean {
        val res = context.resources
        val typedValue = context.obtainStyledAttributes(intArrayOf(bool))
        val boolID = try {
            typedValue.getResourceId(0, 0)
        } finally {
            typedValue.recycle()
        }
        return res.getBoolean(boolID)
    }

    companion object {
        /**
         * Identifies the confirmation dialog fragment in the fragment manager.
         */
        private const val CONFIRMATION_DIALOG_TAG = "LicensePlateConfirmationFragmentTAG"
    }
}

/*
 * Hosts a barcode camera screen that turns a scanner configuration into launch extras, rebuilds it
 * on creation and returns the scan outcome to the caller. newIntentInternal packs each
 * configuration entry into a nested bundle. create unpacks only the keys that match
 * BarcodeScannerConfigurationParams, hands them to the configuration helper, sets up the camera
 * view and applies every parameter. Events from the camera and permission view models go through
 * one dispatcher, which either beeps and finishes with the scan, cancels, or handles the camera
 * permission. The nested contract builds the launch intent and maps the result code and extras
 * back into a result object defined by a subclass.
 */
package io.gallero.sdk.ui.view.barcode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.RestrictTo
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.ui.barcode.R
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.barcode.configuration.BarcodeScannerConfiguration
import io.gallero.sdk.ui.view.barcode.configuration.BarcodeScannerConfigurationParams
import io.gallero.sdk.ui.view.base.PermissionEvents
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@RestrictTo(RestrictTo.Scope.LIBRARY)
abstract class InternalBarcodeScannerActivity : BaseBarcodeScannerActivity() {

    companion object {
        @JvmStatic
        fun <A> newIntentInternal(
            context: Context,
            activityClass: Class<A>,
            scannerConfiguration: BarcodeScannerConfiguration
        ): Intent {
            return Intent(context, activityClass).apply {
                val extras = Bundle()
                // Each entry is stored under its own key in the nested bundle, and create later
                // reads back only keys that match a BarcodeScannerConfigurationParams key.
                scannerConfiguration.barcodeCameraConfiguration.forEach {
                    extras.putSerializable(it.key, it.value)
                }
                // create reads the bundle under this same key, so the two strings must stay
                // identical.
                putExtra("CUSTOM_CONFIGURATION", extras)
            }
        }

        const val SCANNED_BARCODE_IMAGE_PATH_EXTRA = "scannedBarcodeImagePath"
        const val SCANNED_BARCODE_PREVIEW_FRAME_PATH_EXTRA = "scannedBarcodePreviewFramePath"
    }

    override fun provideLayoutId(): Int = R.layout.gallero_sdk_activity_barcode_camera

    override fun create(savedInstanceState: Bundle?) {

        // Parameters missing from the bundle are left out of the map instead of being mapped to
        // null; with no bundle at all, the helper keeps its current configuration.
        intent.getBundleExtra("CUSTOM_CONFIGURATION")?.let { bundle ->
            val configuration = BarcodeScannerConfigurationParams.values()
                .filter { bundle.containsKey(it.key) }
                .associate { param ->
                    param.key to bundle.getSerializable(param.key)!!
                }
            barcodeCameraConfigurationHelper.configuration = configuration
        }

        // The configuration is stored before super.onCreate runs, so the base class sees it.
        super.onCreate(savedInstanceState)
        // firstly initialize the barcode camera view
        barcodeCameraView = findViewById(R.id.barcodeCameraView)
        // The view must be assigned and initialized first, because applyConfiguration passes it to
        // the helper for every parameter.
        barcodeCameraView.initCameraView(cameraUiSettings)

        applyConfiguration()

        // Both flows are collected in lifecycleScope, so collection ends when the activity is
        // destroyed.
        cameraViewModel.navEvents.onEach {
            proceedBarcodeNavEvent(it)
        }.launchIn(lifecycleScope)

        permissionViewModel.navEvents.onEach {
            proceedBarcodeNavEvent(it)
        }.launchIn(lifecycleScope)
    }

    //region Handle app permissions

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Notify about a camera permission request result
        if (requestCode == 2726) {
            // Only this request code triggers a fresh permission check; all other codes go only to
            // the superclass.
            permissionViewModel.cameraPermissionChanged()
        }
    }
    //endregion

    private fun applyConfiguration() {
        BarcodeScannerConfigurationParams.values().forEach {
            // Every parameter is offered to the helper, including ones that create did not put
            // into the configuration.
            barcodeCameraConfigurationHelper.applyConfigurationValue (it,  cameraViewModel, barcodeCameraView, this)
        }

        // Called after the loop, so auto-stop is enabled whatever the parameters set before it.
        cameraViewModel.setAutoStopOnSuccess(true)
    }

    private fun finishWithResult(result: BarcodeScanningResult, barcodeImagePath: String? = null, barcodePreviewFramePath: String? = null) {
        // The callback is assigned before beep() so that the result is set and the activity
        // finishes only once the beep completes.
        beeper.onBeepCompleteAction = {
            returnSuccessResult(result, barcodeImagePath, barcodePreviewFramePath)
            finish()
        }
        beeper.beep()
    }

    private fun returnSuccessResult(result: BarcodeScanningResult, barcodeImagePath: String?, barcodePreviewFramePath: String?) {
        val intent = buildResultIntent(result, barcodeImagePath, barcodePreviewFramePath)
        setResult(Activity.RESULT_OK, intent)
    }

    private fun buildResultIntent(result: BarcodeScanningResult, barcodeImagePath: String? = null, barcodePreviewFramePath: String? = null): Intent {
        // Paths are added only when non-null, so parseResult's getStringExtra returns null for
        // paths that were not added.
        return Intent()
            .putExtra("rtuResult", result)
            .apply {
                if (barcodeImagePath != null) {
                    putExtra(SCANNED_BARCODE_IMAGE_PATH_EXTRA, barcodeImagePath)
                }
                if (barcodePreviewFramePath != null) {
                    putExtra(SCANNED_BARCODE_PREVIEW_FRAME_PATH_EXTRA, barcodePreviewFramePath)
                }
            }
    }

    private fun proceedBarcodeNavEvent(event: Event) {
        // Events that match no branch are ignored.
        when (event) {
            is BarcodeNavigationEvents.BarcodeScanned -> {
                finishWithResult(
                    event.result,
                    event.barcodeImagePath,
                    event.barcodePreviewFramePath,
                )
            }
            // The scan branch finishes with a result, while the cancel, invalid-license and
            // timeout branches hand off to base-class handlers.
            CommonNavigationEvent.Cancel -> cancel()
            CommonNavigationEvent.InvalidLicense -> cancelWithInvalidLicense()
            BarcodeNavigationEvents.SnappingTimeOut -> onSnappingTimeout()
            PermissionEvents.RequestCameraPermission -> tryAskCameraPermission()
            PermissionEvents.ShowCameraPermissionSetting -> activateCameraPermission()
        }
    }

    interface InternalResult: GalleroActivityResult<BarcodeScanningResult>, BaseBarcodeScannerActivity.AutoCancellableResult {

        /** The barcode image file path associated with the detection */
        val barcodeImagePath: String?

        /** The camera preview image file path associated with the barcode detection */
        val barcodePreviewFramePath: String?
    }

    abstract class InternalResultContract<R: InternalResult>(private val activityClass: Class<*>)
        : ActivityResultContract<BarcodeScannerConfiguration, R>() {

        override fun createIntent(context: Context, input: BarcodeScannerConfiguration): Intent {
            return newIntentInternal(context, activityClass, input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): R {
            val result = if (resultCode == Activity.RESULT_OK && intent != null) {
                // A RESULT_OK intent that lacks "rtuResult" makes the !! throw.
                intent.getParcelableExtra<BarcodeScanningResult>("rtuResult")!!
            } else {
                null
            }
            // These flags are passed by position, so 501 becomes cancelledWithInvalidLicense and
            // 502 becomes forcedQuit in instantiateResult.
            val cancelled501 = resultCode == 501
            val cancelled502 = resultCode == 502
            // With a null intent the elvis yields false; for example, RESULT_CANCELED with the
            // timeout extra set gives result null and cancelledTimeout true.
            val cancelledTimeout = resultCode == Activity.RESULT_CANCELED && intent?.getBooleanExtra(
                "CANCELLATION_REASON_TIMEOUT", false) ?: false

            // Paths are read whatever the result code, so a cancelled result can still carry them
            // if the extras were set.
            val barcodeImagePath = intent?.getStringExtra(SCANNED_BARCODE_IMAGE_PATH_EXTRA)
            val barcodePreviewFramePath = intent?.getStringExtra(SCANNED_BARCODE_PREVIEW_FRAME_PATH_EXTRA)

            return instantiateResult(
                resultCode,
                result,
                cancelled501,
                cancelled502,
                cancelledTimeout,
                barcodeImagePath,
                barcodePreviewFramePath,
            )
        }

        /**
         * Called internally to allow the contract to instantiate the result instance.
         */
        protected abstract fun instantiateResult(
            resultCode: Int,
            result: BarcodeScanningResult?,
            cancelledWithInvalidLicense: Boolean,
            forcedQuit: Boolean,
            cancelledTimeout: Boolean,
            barcodeImagePath: String?,
            barcodePreviewFramePath: String?,
        ): R
    }
}

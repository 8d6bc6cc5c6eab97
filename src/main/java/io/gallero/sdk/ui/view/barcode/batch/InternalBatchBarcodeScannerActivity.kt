/*
 * Runs a camera screen that scans barcodes into a list and returns them as a
 * BarcodeScanningResult. A caller builds the launch Intent with newIntentInternal, usually through
 * InternalResultContract, which copies the configuration map into a Bundle. create reads back only
 * the keys that match a BatchBarcodeScannerConfigurationParams value and stores them in
 * barcodeCameraConfigurationHelper. It then applies each param to the camera view, the camera view
 * model or the list view. Navigation events from three view models run on lifecycleScope and lead
 * to finishing, beeping, cancelling or permission requests. parseResult turns the finished
 * activity's result code and extras into the caller's result type.
 */
package io.gallero.sdk.ui.view.barcode.batch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.annotation.AttrRes
import androidx.annotation.RestrictTo
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.barcode.entity.BarcodeItem
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.barcode.entity.FormattedBarcodeDataMapper
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.barcode.R
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.barcode.BarcodeNavigationEvents
import io.gallero.sdk.ui.view.barcode.BaseBarcodeScannerActivity
import io.gallero.sdk.ui.view.barcode.BatchBarcodeNavEvent
import io.gallero.sdk.ui.view.barcode.batch.configuration.BatchBarcodeScannerConfiguration
import io.gallero.sdk.ui.view.barcode.batch.configuration.BatchBarcodeScannerConfigurationParams
import io.gallero.sdk.ui.view.barcode.configuration.IBarcodeFilter
import io.gallero.sdk.ui.view.base.PermissionEvents
import java.io.Serializable
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@RestrictTo(RestrictTo.Scope.LIBRARY)
abstract class InternalBatchBarcodeScannerActivity : BaseBarcodeScannerActivity() {

    protected companion object {
        /**
         * Puts each configuration entry into a Bundle with putSerializable under its own key and
         * attaches it as the CUSTOM_CONFIGURATION extra that create reads back. An empty
         * configuration gives an empty bundle, and create then stores an empty map.
         */
        @JvmStatic
        fun <A> newIntentInternal(
            context: Context,
            activityClass: Class<A>,
            scannerConfiguration: BatchBarcodeScannerConfiguration
        ): Intent {
            val intent = Intent(context, activityClass)
            val bundle = Bundle().apply {
                scannerConfiguration
                    .barcodeCameraConfiguration
                    .forEach { (key, value) -> putSerializable(key, value) }
            }
            intent.putExtra("CUSTOM_CONFIGURATION", bundle)
            return intent
        }

        /**
         * Set by applyDefaultConfiguration before any user param, so a
         * SUCCESSFUL_DETECTION_INTERVAL entry in the configuration overrides this zero.
         */
        private const val BATCH_BARCODE_DEFAULT_DETECTION_INTERVAL = 0L
        /**
         * Alpha on the 0–255 scale, given to the submit button text when it is disabled; see
         * DETAILS_ACTION_COLOR.
         */
        private const val DISABLED_SUBMIT_ALPHA = 100
    }

    /**
     * Assigned in create after super.onCreate, so onBackPressed and applyBatchBarcodeParam must
     * not run before that.
     */
    private lateinit var batchBarcodeListView: BatchBarcodeListView

    private val batchBarcodeListViewModel by viewModels<BatchBarcodeListViewModel> { factory }

    override fun provideLayoutId(): Int = R.layout.gallero_sdk_activity_batch_barcode_camera

    override fun create(savedInstanceState: Bundle?) {
        // Bundle keys that match no param value are dropped. If the extra is absent, the helper's
        // configuration is left unchanged.
        intent.getBundleExtra("CUSTOM_CONFIGURATION")?.let { bundle ->
            val currentConfiguration: MutableMap<String, Serializable> = mutableMapOf()
            val mappedConfiguration = BatchBarcodeScannerConfigurationParams
                .values()
                .filter { bundle.containsKey(it.key) }

            // Every kept key exists in the bundle, but a key stored with a null value throws here.
            mappedConfiguration.forEach {
                currentConfiguration.put(
                    it.key,
                    bundle.getSerializable(it.key)!!
                )
            }
            // Must be set before applyConfiguration, since every apply step and
            // checkIfValuePresented read this map.
            barcodeCameraConfigurationHelper.configuration = currentConfiguration
        }
        super.onCreate(savedInstanceState)
        barcodeCameraView = findViewById(R.id.barcodeCameraView)
        batchBarcodeListView = findViewById(R.id.batchBarcodeListView)

        // The camera view is initialised before applyConfiguration because several params,
        // including the default detection interval, call into barcodeCameraView.
        barcodeCameraView.initCameraView(cameraUiSettings)
        applyConfiguration()
        batchBarcodeListView.attachViewModel(batchBarcodeListViewModel)

        // Each collector is tied to lifecycleScope and stops when the activity is destroyed.
        // Camera and permission events share one handler.
        batchBarcodeListViewModel.navEvents.onEach {
            proceedBatchBarcodeNavEvent(it)
        }.launchIn(lifecycleScope)

        cameraViewModel.navEvents.onEach {
            proceedBarcodeNavEvent(it)
        }.launchIn(lifecycleScope)

        permissionViewModel.navEvents.onEach {
            proceedBarcodeNavEvent(it)
        }.launchIn(lifecycleScope)
    }

    /**
     * Applies the defaults first and then walks every param in declaration order. A param for
     * which isBarcodeParam is true goes to the shared helper in converted form and is also offered
     * to applyBatchBarcodeParam, whose else branch ignores params it has no case for.
     */
    private fun applyConfiguration() {
        applyDefaultConfiguration()
        BatchBarcodeScannerConfigurationParams.values().forEach {
            if (it.isBarcodeParam()) {
                applyCommonBarcodeParam(it)
            }
            applyBatchBarcodeParam(it)
        }
    }

    private fun applyCommonBarcodeParam(param: BatchBarcodeScannerConfigurationParams) {
        barcodeCameraConfigurationHelper.applyConfigurationValue(
            param.toBarcodeParam(),
            cameraViewModel,
            barcodeCameraView,
            this
        )
    }

    /**
     * Most cases act only when the key is present, so the layout's own text and colors stay
     * otherwise. The three DETAILS color cases always apply and fall back to a theme attribute
     * color when the key is absent.
     */
    private fun applyBatchBarcodeParam(param: BatchBarcodeScannerConfigurationParams) {
        val configuration = barcodeCameraConfigurationHelper.configuration
        when (param) {
            // common Batch Barcode Screen Params
            BatchBarcodeScannerConfigurationParams.BARCODE_FILTER -> {
                checkIfValuePresented(param) {
                    batchBarcodeListViewModel.setBarcodeFilter(configuration[param.key] as IBarcodeFilter)
                }
            }
            BatchBarcodeScannerConfigurationParams.CLEAR_BUTTON_TITLE -> {
                checkIfValuePresented(param) {
                    batchBarcodeListView.listBinding.batchBarcodeClearButton.text =
                        configuration[param.key] as String
                }
            }
            BatchBarcodeScannerConfigurationParams.NO_BARCODE_TITLE -> {
                checkIfValuePresented(param) {
                    batchBarcodeListView.listBinding.batchBarcodeVerticalEmptyView.text =
                        configuration[param.key] as String
                }
            }
            BatchBarcodeScannerConfigurationParams.SUBMIT_BUTTON_TITLE -> {
                checkIfValuePresented(param) {
                    batchBarcodeListView.listBinding.batchBarcodeSubmitButton.text =
                        configuration[param.key] as String
                }
            }
            BatchBarcodeScannerConfigurationParams.DETAILS_BACKGROUND_COLOR -> {
                val backgroundColor = configuration[param.key] as Int?
                    ?: getCompatColor(R.attr.details_color_background)
                batchBarcodeListView.setBottomSheetBackgroundColor(backgroundColor)
            }
            BatchBarcodeScannerConfigurationParams.DETAILS_PRIMARY_COLOR -> {
                val primaryTextColor = configuration[param.key] as Int?
                    ?: getCompatColor(R.attr.details_color_primary)
                batchBarcodeListView.setBottomSheetPrimaryColor(primaryTextColor)
            }
            BatchBarcodeScannerConfigurationParams.BARCODES_COUNT_TEXT -> {
                checkIfValuePresented(param) {
                    batchBarcodeListView.setItemsCountTextPlaceholder(
                        configuration[param.key] as String
                    )
                }
            }
            BatchBarcodeScannerConfigurationParams.BARCODES_COUNT_TEXT_COLOR -> {
                checkIfValuePresented(param) {
                    batchBarcodeListView.setItemsCountTextColor(configuration[param.key] as Int)
                }
            }
            BatchBarcodeScannerConfigurationParams.FETCHING_STATE_TEXT -> {
                checkIfValuePresented(param) {
                    batchBarcodeListView.setItemsLoadingText(configuration[param.key] as String)
                }
            }
            BatchBarcodeScannerConfigurationParams.DETAILS_ACTION_COLOR -> {
                val actionColor = configuration[param.key] as? Int?
                    ?: getCompatColor(R.attr.details_color_accent)

                // Builds a two-entry state list. The disabled state gets the same RGB at alpha
                // 100, and the empty state set matches every other state. For example, 0xFF2196F3
                // gives 0x642196F3 when disabled.
                batchBarcodeListView.listBinding.batchBarcodeSubmitButton.setTextColor(
                    ColorStateList(
                        arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
                        intArrayOf(
                            Color.argb(
                                DISABLED_SUBMIT_ALPHA,
                                Color.red(actionColor),
                                Color.green(actionColor),
                                Color.blue(actionColor)
                            ),
                            actionColor
                        )
                    )
                )
            }
            // One flag drives both buttons, so clear and submit always share caps styling when the
            // key is set.
            BatchBarcodeScannerConfigurationParams.USE_BUTTONS_ALL_CAPS -> {
                checkIfValuePresented(param) {
                    val capsLock = configuration[param.key] as Boolean
                    batchBarcodeListView.listBinding.batchBarcodeClearButton.isAllCaps = capsLock
                    batchBarcodeListView.listBinding.batchBarcodeSubmitButton.isAllCaps = capsLock
                }
            }
            // Replaces the zero interval set by applyDefaultConfiguration.
            BatchBarcodeScannerConfigurationParams.SUCCESSFUL_DETECTION_INTERVAL -> {
                checkIfValuePresented(param) {
                    barcodeCameraView.setSuccessfulDetectionInterval(configuration[param.key] as Long)
                }
            }
            else -> Unit
        }
    }

    /**
     * The list view gets the back press first. The default back behaviour runs only when it
     * returns false.
     */
    override fun onBackPressed() {
        if (!batchBarcodeListView.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the result for request code 2726 tells the permission view model to re-check. Other
        // codes reach only the base handling.
        if (requestCode == 2726) {
            permissionViewModel.cameraPermissionChanged()
        }
    }

    /**
     * The base state is finished first, then the list view model is told.
     */
    override fun finishCurrentState() {
        super.finishCurrentState()
        batchBarcodeListViewModel.onFinishCurrentState()
    }

    private fun applyDefaultConfiguration() {
        barcodeCameraView.setSuccessfulDetectionInterval(BATCH_BARCODE_DEFAULT_DETECTION_INTERVAL)
    }

    /**
     * Resolves a theme attribute to a color resource id and then to a color. The TypedArray is
     * recycled even if reading throws. An unresolved attribute yields id 0, which
     * ContextCompat.getColor rejects with Resources.NotFoundException.
     */
    private fun getCompatColor(@AttrRes resId: Int): Int {
        val typedArray = obtainStyledAttributes(intArrayOf(resId))
        val id = try {
            typedArray.getResourceId(0, 0)
        } finally {
            typedArray.recycle()
        }
        return ContextCompat.getColor(this, id)
    }

    /**
     * takeIf turns containsKey into true or null, so action runs only for a present key. It
     * receives that Boolean, not the value, which is why each lambda reads the map itself. It
     * returns a nullable Boolean that callers ignore.
     */
    private fun checkIfValuePresented(
        param: BatchBarcodeScannerConfigurationParams,
        action: (Any) -> Unit
    ) = barcodeCameraConfigurationHelper.configuration.containsKey(param.key).takeIf { it }
        ?.also(action)

    /**
     * Stores the list under "rtuResult", the key parseResult reads on RESULT_OK.
     */
    private fun buildResultIntent(results: List<BarcodeItem>): Intent =
        Intent().apply {
            putExtra("rtuResult", BarcodeScanningResult(results))
        }

    private fun finishWithResult(results: List<BarcodeItem>) {
        setResult(Activity.RESULT_OK, buildResultIntent(results))
        finish()
    }

    /**
     * BarcodesScanFinished ends the activity with RESULT_OK and its barcodes. NewBarcodesProcessed
     * only beeps.
     */
    private fun proceedBatchBarcodeNavEvent(event: Event) {
        when (event) {
            is BatchBarcodeNavEvent.BarcodesScanFinished -> finishWithResult(event.barcodes)
            BatchBarcodeNavEvent.NewBarcodesProcessed -> beeper.beep()
        }
    }

    /**
     * BarcodeScanned is ignored here. The returned list comes only from BarcodesScanFinished in
     * proceedBatchBarcodeNavEvent.
     */
    private fun proceedBarcodeNavEvent(event: Event) {
        when (event) {
            is BarcodeNavigationEvents.BarcodeScanned -> Unit
            CommonNavigationEvent.Cancel -> onCancelScanning()
            CommonNavigationEvent.InvalidLicense -> onCancelScanningLicenseInvalid()
            PermissionEvents.RequestCameraPermission -> tryAskCameraPermission()
            PermissionEvents.ShowCameraPermissionSetting -> activateCameraPermission()
            BarcodeNavigationEvents.SnappingTimeOut -> onSnappingTimeout()
        }
    }

    interface InternalResult :
        GalleroActivityResult<BarcodeScanningResult>,
        BaseBarcodeScannerActivity.AutoCancellableResult

    /**
     * Only configuration is read by createIntent.
     */
    interface InternalInputParams {
        val configuration: BatchBarcodeScannerConfiguration
        val formattedDataMapper: Class<out FormattedBarcodeDataMapper>?
    }


    /**
     * Subclasses supply the activity class to launch and build their own result type through
     * instantiateResult.
     */
    abstract class InternalResultContract<I : InternalInputParams, R : InternalResult>(
        private val activityClass: Class<*>
    ) : ActivityResultContract<I, R>() {

        override fun createIntent(context: Context, input: I): Intent {
            return newIntentInternal(context, activityClass, input.configuration)
        }

        /**
         * A result is read only for RESULT_OK with a non-null intent; otherwise it is null. The
         * cancel and license flags come from the raw code, and the timeout flag comes from an
         * extra that defaults to false when the intent is null. For example, code 501 with
         * CANCELLATION_REASON_TIMEOUT set to true gives a null result, isCancelled true and
         * isTimedOut true.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): R {
            return instantiateResult(
                resultCode = resultCode,
                result = if (resultCode == Activity.RESULT_OK && intent != null) {
                    intent.getParcelableExtra<Parcelable>("rtuResult")!! as BarcodeScanningResult
                } else {
                    null
                },
                isCancelled = resultCode == 501,
                isLicenseInvalid = resultCode == 502,
                isTimedOut = intent?.getBooleanExtra("CANCELLATION_REASON_TIMEOUT", false) ?: false
            )
        }

        /**
         * Receives the already-decoded parts, so subclasses only wrap them and never touch the
         * Intent.
         */
        protected abstract fun instantiateResult(
            resultCode: Int,
            result: BarcodeScanningResult?,
            isCancelled: Boolean,
            isLicenseInvalid: Boolean,
            isTimedOut: Boolean
        ): R
    }
}

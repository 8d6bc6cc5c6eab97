package io.gallero.sdk.ui.view.barcode

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle

import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.ui.di.components.DaggerBarcodeCameraComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.modules.BarcodeModule
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.barcode.configuration.BarcodeScannerConfiguration
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition

/**
 * Activity showing the barcode scanner.
 */
class BarcodeScannerActivity : InternalBarcodeScannerActivity() {

    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    /**
     * Data Transfer Object for easy + typesafe access to the Activity.
     * Use [BarcodeScannerActivity.extractResult] for accessing.
     */
    data class Result(
        override val resultCode: Int,
        override val result: BarcodeScanningResult?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean,
        override val isAutoCancelledByTimeout: Boolean,
        override val barcodeImagePath: String?,
        override val barcodePreviewFramePath: String?
    ) : InternalBarcodeScannerActivity.InternalResult

    /**
     * The AndroidX ResultContract for this Activity, producing a [Result] object.
     * Implementors use this contract with AndroidX ComponentActivity#registerForActivityResult.
     */
    class ResultContract :
        InternalBarcodeScannerActivity.InternalResultContract<Result>(BarcodeScannerActivity::class.java) {
        /**
         * Maps the parsed fields onto this activity's public Result type; argument order must
         * match the Result constructor.
         */
        override fun instantiateResult(
            resultCode: Int,
            result: BarcodeScanningResult?,
            isLicenseInvalid: Boolean,
            sdkIsNotInitialized: Boolean,
            isAutoCancelledByTimeout: Boolean,
            barcodeImagePath: String?,
            barcodePreviewFramePath: String?
        ): Result = Result(
            resultCode,
            result,
            isLicenseInvalid,
            sdkIsNotInitialized,
            isAutoCancelledByTimeout,
            barcodeImagePath,
            barcodePreviewFramePath
        )

    }

    companion object : NFBaseActivity.RtuCompanion<Result> {
        /**
         * Deprecated, use newer [ResultContract] API from AndroidX with
         * [ComponentActivity#registerForActivityResult].
         */
        @Deprecated("Migrate to new AndroidX Result API. Please see ResultContract.")
        @JvmStatic
        fun newIntent(context: Context, scannerConfiguration: BarcodeScannerConfiguration): Intent =
            newIntentInternal(context, BarcodeScannerActivity::class.java, scannerConfiguration)

        /**
         * Closes a running instance of this activity; it needs only a Context, not a reference to
         * the activity.
         */
        @JvmStatic
        fun forceClose(context: Context) {
            forceCloseInternal(context, BarcodeScannerActivity::class.java)
        }

        /**
         * Parses the activity result using [ResultContract].
         */
        @JvmStatic
        override fun extractResult(resultCode: Int, intent: Intent?): Result {
            // Goes through the same parsing as the AndroidX contract, so both APIs yield identical
            // Result values.
            return ResultContract().parseResult(resultCode, intent)
        }
    }

    /**
     * super.onCreate is not called directly in this method, so the lint check is suppressed; setup
     * continues in performOnCreate after injection.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The UI component is built on top of the SDK component from GalleroSDK, so that must
        // exist first.
        // GalleroSDK throws before the SDK is initialized, so a screen that closes with 502 is not
        // injected.
        if (!terminateCondition.terminateOnCreate()) {
        val sdkUIComponent = DaggerSDKUIComponent.builder()
            .sdkComponent(
                GalleroSDK(application).sdkComponent
            )
            .build()
        // Each onCreate builds a new BarcodeScanningSession, so a recreated activity does not
        // share scan results with an earlier instance.
        val component = DaggerBarcodeCameraComponent.builder()
            .sDKUIComponent(sdkUIComponent)
            .barcodeModule(BarcodeModule(BarcodeScanningSession()))
            .build()
        // Injection must come before performOnCreate, so injected members are already set when it
        // runs.
        component.inject(this)
        }
        performOnCreate(savedInstanceState)
    }

}

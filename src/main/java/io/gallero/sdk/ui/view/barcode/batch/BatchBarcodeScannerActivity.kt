/*
 * Batch barcode scanner screen that builds launch Intents carrying a
 * BatchBarcodeScannerConfiguration and an optional formatted data mapper class, and turns returned
 * Intents into Result objects. Launching goes through ResultContract.createIntent or the
 * deprecated newIntent, both ending in newIntentInternal plus an optional extra. Results come back
 * through instantiateResult, and extractResult reuses a new ResultContract's parseResult. On
 * creation the terminate condition is asked first; only if it does not terminate are the Dagger
 * components built, the mapper class read and the activity injected, and performOnCreate runs on
 * both paths.
 */
package io.gallero.sdk.ui.view.barcode.batch

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle

import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.barcode.entity.FormattedBarcodeDataMapper
import io.gallero.sdk.ui.di.components.DaggerBatchBarcodeCameraComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.modules.BarcodeModule
import io.gallero.sdk.ui.di.modules.BatchBarcodeModule
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.barcode.BarcodeScanningSession
import io.gallero.sdk.ui.view.barcode.batch.configuration.BatchBarcodeScannerConfiguration
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition

/**
 * Batch barcode scanner screen, configured by passing [BatchBarcodeScannerConfiguration].
 */
class BatchBarcodeScannerActivity : InternalBatchBarcodeScannerActivity() {

    /**
     * Concrete result type, which instantiateResult fills with its arguments in the same order.
     */
    data class Result(
        override val resultCode: Int,
        override val result: BarcodeScanningResult?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean,
        override val isAutoCancelledByTimeout: Boolean,
    ) : InternalResult

    /**
     * When formattedDataMapper is left null, no extra is written and onCreate hands null to
     * BatchBarcodeModule.
     */
    data class InputParams(
        override val configuration: BatchBarcodeScannerConfiguration,
        override val formattedDataMapper: Class<out FormattedBarcodeDataMapper>? = null
    ) :
        InternalInputParams

    class ResultContract :
        InternalResultContract<InputParams, Result>(BatchBarcodeScannerActivity::class.java) {

        /**
         * Goes through newIntent so the formatted data mapper of the input travels with the
         * configuration.
         */
        override fun createIntent(context: Context, input: InputParams): Intent =
            @Suppress("DEPRECATION") newIntent(context, input.configuration, input.formattedDataMapper)

        override fun instantiateResult(
            resultCode: Int,
            result: BarcodeScanningResult?,
            isLicenseInvalid: Boolean,
            sdkIsNotInitialized: Boolean,
            isAutoCancelledByTimeout: Boolean
        ) = Result(resultCode, result, isLicenseInvalid, sdkIsNotInitialized, isAutoCancelledByTimeout)
    }

    companion object : RtuCompanion<Result> {

        /**
         * Extra key shared by newIntent, which writes it, and onCreate, which reads it; if only
         * one side changed, the mapper would arrive as null.
         */
        private const val FORMATTED_DATA_MAPPER = "FORMATTED_DATA_MAPPER"

        @Deprecated("Migrate to new AndroidX Result API. Please see ResultContract.")
        @JvmStatic
        fun newIntent(
            context: Context,
            scannerConfiguration: BatchBarcodeScannerConfiguration,
            formattedDataMapper: Class<out FormattedBarcodeDataMapper>? = null
        ): Intent =
            newIntentInternal(context, BatchBarcodeScannerActivity::class.java, scannerConfiguration).apply {
                // Only a non-null mapper class is stored, so hasExtra in onCreate tells whether
                // one was given.
                formattedDataMapper?.let {
                    putExtra(FORMATTED_DATA_MAPPER, formattedDataMapper)
                }
            }

        /**
         * Parses the result returned by this screen.
         */
        @JvmStatic
        override fun extractResult(resultCode: Int, intent: Intent?): Result =
            ResultContract().parseResult(resultCode, intent)

        /**
         * Closes a running instance of this screen.
         */
        @JvmStatic
        fun forceClose(context: Context, force: Boolean = false) {
            forceCloseInternal(context, BatchBarcodeScannerActivity::class.java, force)
        }
    }

    /**
     * Consulted at the start of onCreate to decide whether Dagger injection is skipped.
     */
    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // GalleroSDK throws before the SDK is initialized, so a screen that closes with 502 is not
        // injected.
        if (!terminateCondition.terminateOnCreate()) {
        // SDK-level UI component built from GalleroSDK's sdkComponent; it is the parent component
        // of the batch camera component below.
        val cameraComponent = DaggerSDKUIComponent
            .builder()
            .sdkComponent(GalleroSDK(application).sdkComponent)
            .build()
        // The hasExtra guard matters: without the extra, getSerializableExtra gives null, and
        // casting null to the non-null Class type would throw.
        @Suppress("UNCHECKED_CAST")
        val formattedDataMapperClassInstance =
            if (intent.hasExtra(FORMATTED_DATA_MAPPER)) intent.getSerializableExtra(FORMATTED_DATA_MAPPER) as Class<out FormattedBarcodeDataMapper>
            else null

        // Each creation gets a new BarcodeScanningSession, and the mapper class, possibly null,
        // goes into BatchBarcodeModule before fields of this activity are injected.
        DaggerBatchBarcodeCameraComponent
            .builder()
            .sDKUIComponent(cameraComponent)
            .batchBarcodeModule(BatchBarcodeModule(formattedDataMapperClassInstance))
            .barcodeModule(BarcodeModule(BarcodeScanningSession()))
            .build()
            .inject(this)

        }
        // Runs whether or not injection took place.
        performOnCreate(savedInstanceState)
    }
}

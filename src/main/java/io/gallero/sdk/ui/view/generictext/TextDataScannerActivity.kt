/*
 * Hosts a single text-scanning step on screen and returns its recognized results to the caller.
 * Launching through ResultContract or the deprecated newIntent does two things: it copies the
 * configuration map into a Bundle extra, and it stores the step in the process-wide
 * TextDataScannerSession, which the camera view model reads when it is created. onCreate injects
 * dependencies from the lazily built component unless the terminate condition says to stop, then
 * hands control to performOnCreate. Results come back as a parcelable array under "rtuResult", and
 * parseResult turns them into a Result.
 */
package io.gallero.sdk.ui.view.generictext

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.di.HasComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.components.DaggerTextDataScannerComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.generictext.configuration.TextDataScannerConfiguration
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerSession
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerStep
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerStepResult

class TextDataScannerActivity : BaseTextDataScannerActivity(), HasComponent<SDKUIComponent> {

    /**
     * Consulted in onCreate to decide whether dependency injection is skipped for this launch.
     */
    protected override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    data class InputParams(
        val configuration: TextDataScannerConfiguration,
        val step: TextDataScannerStep,
    )

    /**
     * Because createIntent delegates to newIntent, launching through this contract also
     * initializes the session.
     */
    class ResultContract : ActivityResultContract<InputParams, Result>() {
        override fun createIntent(context: Context, input: InputParams) =
            newIntent(context, input.configuration, input.step)

        // Result code 501 marks an invalid license, 502 an uninitialized SDK.
        override fun parseResult(resultCode: Int, intent: Intent?): Result = Result(
            resultCode,
            if (resultCode == Activity.RESULT_OK && intent != null)
                intent.getParcelableArrayExtra("rtuResult")!!
                    .map { it as TextDataScannerStepResult }
                    .toList()
            else
                null,
            resultCode == 501,
            resultCode == 502
        )
    }

    data class Result(
        override val resultCode: Int,
        override val result: List<TextDataScannerStepResult>?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean
    ) : GalleroActivityResult<List<TextDataScannerStepResult>?>

    /**
     * Built on first access, when application is available; onCreate reads it only inside the
     * injection branch.
     */
    override val component by lazy {
        DaggerSDKUIComponent.builder()
            .sdkComponent(GalleroSDK(application).sdkComponent)
            .build()
    }

    /**
     * performOnCreate runs in both branches, after injection when injection happens, so injected
     * fields are set before it runs.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // GalleroSDK throws before the SDK is initialized, so a screen that closes with 502 is not
        // injected.
        if (!terminateCondition.terminateOnCreate()) {
        DaggerTextDataScannerComponent.builder()
            .sDKUIComponent(component)
            .build()
            .inject(this)
        }
        performOnCreate(savedInstanceState)
    }

    companion object : NFBaseActivity.RtuCompanion<Result> {

        @Deprecated(
            message = "Migrate to new AndroidX Result API. Please see ResultContract."
        )
        @JvmStatic
        fun newIntent(
            context: Context,
            scannerConfiguration: TextDataScannerConfiguration,
            step: TextDataScannerStep,
        ) = Intent(context, TextDataScannerActivity::class.java).apply {
            val bundle = Bundle()
            // Each configuration entry keeps its key and is stored as a Serializable, so values
            // must be serializable.
            for ((key, value) in scannerConfiguration.dataScannerConfiguration) {
                bundle.putSerializable(key, value)
            }
            // Replaces the shared session with a one-element step list; the view model takes its
            // steps and current step from this session at construction, so the intent must be
            // created before that screen starts.
            TextDataScannerSession.initSession(listOf(step))
            putExtra("CUSTOM_CONFIGURATION", bundle)
        }

        @JvmStatic
        fun forceClose(context: Context) {
            // Closes a running instance of this activity through the shared base helper.
            NFBaseActivity.forceCloseInternal(context, TextDataScannerActivity::class.java)
        }

        /**
         * Kept for the older companion API, it yields the same Result as the contract.
         */
        @JvmStatic
        override fun extractResult(resultCode: Int, intent: Intent?): Result =
            ResultContract().parseResult(resultCode, intent)
    }

}

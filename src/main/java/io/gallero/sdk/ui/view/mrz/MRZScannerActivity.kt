/*
 * Launches the MRZ scanner screen and turns the activity result it returns into a typed Result.
 * The caller's configuration entries are copied into a Bundle stored under "CUSTOM_CONFIGURATION";
 * both the deprecated newIntent and ResultContract.createIntent build this same intent. On
 * creation, the activity builds its UI component from the SDK component and injects a camera
 * component holding a new MrzScanningSession, unless the terminate condition blocks it. It then
 * calls performOnCreate either way. extractResult reuses ResultContract's parsing.
 */
package io.gallero.sdk.ui.view.mrz

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContract

import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.di.HasComponent
import io.gallero.sdk.ui.di.components.DaggerMRZCameraComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.di.modules.MrzModule
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.mrz.configuration.MRZScannerConfiguration

class MRZScannerActivity : BaseMRZScannerActivity(), HasComponent<SDKUIComponent> {

    /**
     * Lazy, so the component is built once, on first use by either the component getter or
     * onCreate, after the application object exists.
     */
    private val sdkUIComponent by lazy {
        DaggerSDKUIComponent.builder()
            .sdkComponent(GalleroSDK(application).sdkComponent)
            .build()
    }

    override val component: SDKUIComponent
        get() = sdkUIComponent

    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    /**
     * super.onCreate is not called here; performOnCreate runs on every path, including when
     * injection is skipped.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // GalleroSDK throws before the SDK is initialized, so a screen that closes with 502 is not
        // injected.
        if (!terminateCondition.terminateOnCreate()) {
        DaggerMRZCameraComponent.builder()
            .sDKUIComponent(sdkUIComponent)
            .mrzModule(MrzModule(MrzScanningSession()))
            .build()
            .inject(this)
        }
        performOnCreate(savedInstanceState)
    }

    data class Result(
        override val resultCode: Int,
        override val result: MRZRecognitionResult?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean
    ) : GalleroActivityResult<MRZRecognitionResult>

    class ResultContract : ActivityResultContract<MRZScannerConfiguration, Result>() {

        override fun createIntent(context: Context, input: MRZScannerConfiguration): Intent {
            return newIntent(context, input)
        }

        /**
         * For example, resultCode 501 gives a null result with isLicenseInvalid true, and 502
         * gives a null result with sdkIsNotInitialized true.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Result {
            val mrzRecognitionResult =
                if (resultCode == Activity.RESULT_OK && intent != null)
                    // The extra is read only for RESULT_OK with a non-null intent; if "rtuResult"
                    // is absent, the non-null assertion throws NullPointerException.
                    intent.getParcelableExtra<MRZRecognitionResult>("rtuResult")!!
                else null

            return Result(
                resultCode = resultCode,
                result = mrzRecognitionResult,
                isLicenseInvalid = resultCode == 501,
                sdkIsNotInitialized = resultCode == 502
            )
        }
    }

    companion object : NFBaseActivity.RtuCompanion<Result> {
        @JvmStatic
        @Deprecated("Migrate to new AndroidX Result API. Please see ResultContract.")
        fun newIntent(context: Context, scannerConfiguration: MRZScannerConfiguration): Intent {
            val mrzScannerIntent = Intent(context, MRZScannerActivity::class.java)
            val bundle = Bundle()

            // Each entry is stored under its own key with putSerializable, so every configuration
            // value must be Serializable.
            scannerConfiguration.mrzCameraConfiguration.entries.forEach { entry ->
                bundle.putSerializable(entry.key, entry.value)
            }

            mrzScannerIntent.putExtra("CUSTOM_CONFIGURATION", bundle)
            return mrzScannerIntent
        }

        @JvmStatic
        fun forceClose(context: Context) {
            // Delegates to the base activity's shared force-close logic, targeting this activity
            // class.
            NFBaseActivity.forceCloseInternal(context, MRZScannerActivity::class.java)
        }

        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result {
            return ResultContract().parseResult(resultCode, data)
        }
    }

}

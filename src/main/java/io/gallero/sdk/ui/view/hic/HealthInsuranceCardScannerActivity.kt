/*
 * Hosts the health insurance card scanner screen and the code that launches it and reads its
 * result. onCreate injects the camera component into this activity unless the terminate condition
 * asks to close, then hands off to performOnCreate. Callers start it through ResultContract or the
 * deprecated newIntent, which copies the configuration map into a Bundle extra. They read the
 * outcome through ResultContract.parseResult, which extractResult also uses.
 */
package io.gallero.sdk.ui.view.hic

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.di.HasComponent
import io.gallero.sdk.ui.di.components.DaggerHealthInsuranceCardCameraComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.hic.configuration.HealthInsuranceCardScannerConfiguration

public class HealthInsuranceCardScannerActivity : BaseHealthInsuranceCardScannerActivity(), HasComponent<SDKUIComponent> {

    /**
     * Built lazily on the first read of component, so the SDK component is only requested then.
     */
    private val sdkUIComponent: SDKUIComponent by lazy { DaggerSDKUIComponent.builder().sdkComponent(GalleroSDK(application).sdkComponent).build() }

    override val component: SDKUIComponent
        get() = sdkUIComponent

    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // GalleroSDK throws before the SDK is initialized, so a screen that closes with 502 is not
        // injected.
        if (!terminateCondition.terminateOnCreate()) {
        DaggerHealthInsuranceCardCameraComponent.builder().sDKUIComponent(component).build().inject(this)
        }
        // Called in both branches, so the terminate path still goes through the shared create
        // logic.
        performOnCreate(savedInstanceState)
    }

    public companion object : NFBaseActivity.RtuCompanion<Result> {

        @Deprecated("Migrate to new AndroidX Result API. Please see ResultContract.")
        @JvmStatic
        public fun newIntent(context: Context, scannerConfiguration: HealthInsuranceCardScannerConfiguration): Intent {
            val intent = Intent(context, HealthInsuranceCardScannerActivity::class.java)

            val config = Bundle()
            // Each configuration entry becomes a serializable Bundle value under its own key, and
            // the whole Bundle travels as the CUSTOM_CONFIGURATION extra.
            scannerConfiguration.hicCameraConfiguration.forEach {
                config.putSerializable(it.key, it.value)
            }
            intent.putExtra("CUSTOM_CONFIGURATION", config)

            return intent
        }

        @JvmStatic
        public fun forceClose(context: Context) = forceCloseInternal(context, HealthInsuranceCardScannerActivity::class.java)

        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result = ResultContract().parseResult(resultCode, data)
    }

    public class ResultContract : ActivityResultContract<HealthInsuranceCardScannerConfiguration, Result>() {
        override fun parseResult(resultCode: Int, intent: Intent?): Result {
            // The recognition result is read from the rtuResult extra only for RESULT_OK with a
            // non-null intent; every other case yields a null result.
            val hicResult = if (resultCode == Activity.RESULT_OK && intent != null) {
                intent.getParcelableExtra<Parcelable>("rtuResult")!! as HealthInsuranceCardRecognitionResult
            } else null
            // Code 501 sets isLicenseInvalid and 502 sets sdkIsNotInitialized; both flags are
            // false for any other code.
            return Result(
                resultCode = resultCode,
                result = hicResult,
                isLicenseInvalid = resultCode == 501,
                sdkIsNotInitialized = resultCode == 502
            )
        }

        override fun createIntent(context: Context, input: HealthInsuranceCardScannerConfiguration): Intent {
            return newIntent(context, input)
        }
    }

    public data class Result(
        override val resultCode: Int,
        override val result: HealthInsuranceCardRecognitionResult?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean
    ) : GalleroActivityResult<HealthInsuranceCardRecognitionResult?>
}

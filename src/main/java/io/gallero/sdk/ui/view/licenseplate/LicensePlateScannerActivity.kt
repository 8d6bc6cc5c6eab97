/*
 * Launches the license plate scanner screen and turns its outcome into a typed result. Callers get
 * an intent from ResultContract.createIntent or the older newIntent. Both copy every configuration
 * entry into a bundle stored under "CUSTOM_CONFIGURATION". When the screen finishes, parseResult
 * reads the "rtuResult" parcelable only for RESULT_OK with a non-null intent, and sets two flags
 * from the result code. onCreate injects dependencies unless the terminate condition asks to close
 * at creation, and then hands off to performOnCreate. extractResult in the companion delegates to
 * a new ResultContract, so the legacy and AndroidX paths parse results the same way.
 */
package io.gallero.sdk.ui.view.licenseplate

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.di.components.DaggerLicensePlateScannerComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.licenseplate.configuration.LicensePlateScannerConfiguration
import io.gallero.sdk.ui.view.licenseplate.entity.LicensePlateScannerResult

/**
 * Class representing the license plate scanner activity that the user can interact with.
 */
class LicensePlateScannerActivity : BaseLicensePlateScannerActivity() {
    /**
     * onCreate checks this condition to decide whether dependency injection is skipped.
     */
    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    class ResultContract : ActivityResultContract<LicensePlateScannerConfiguration, Result>() {
        override fun createIntent(context: Context, input: LicensePlateScannerConfiguration): Intent {
            return newIntent(context, input)
        }

        // For example, code 502 with a null intent gives Result(502, null, false, true), while
        // RESULT_OK with an intent gives the parsed scanner result with both flags false.
        override fun parseResult(resultCode: Int, intent: Intent?): Result {
            val data = if (resultCode == Activity.RESULT_OK && intent != null) {
                intent.getParcelableExtra<LicensePlateScannerResult>("rtuResult")!!
            } else {
                null
            }
            // 501: invalid license, 502: SDK not initialized
            return Result(resultCode, data, resultCode == 501, resultCode == 502)
        }
    }

    data class Result(
        override val resultCode: Int,
        override val result: LicensePlateScannerResult?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean,
    ) : GalleroActivityResult<LicensePlateScannerResult>

    /**
     * The base class is left to do the rest of the creation work through performOnCreate.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // GalleroSDK throws before the SDK is initialized, so a screen that closes with 502 is not
        // injected.
        if (!terminateCondition.terminateOnCreate()) {
        // Builds the DI graph and injects dependencies before the base creation logic runs.
        val sdkuiComponent = DaggerSDKUIComponent.builder().sdkComponent(GalleroSDK(application).sdkComponent).build()
        val nfBaseComponent = DaggerLicensePlateScannerComponent.builder()
            .sDKUIComponent(sdkuiComponent)
            .build()
        nfBaseComponent.inject(this)
        }
        /**
         * This runs on both branches, after injection when injection took place.
         */
        performOnCreate(savedInstanceState)
    }

    companion object Companion : NFBaseActivity.RtuCompanion<Result> {

        @Suppress("DEPRECATION")
        @Deprecated("Migrate to new AndroidX Result API. Please see ResultContract.")
        @JvmStatic
        fun newIntent(context: Context, scannerConfiguration: LicensePlateScannerConfiguration): Intent {
            val intent = Intent(context, LicensePlateScannerActivity::class.java)
            val extras = Bundle()

            // Each pair is stored as a Serializable extra, and a later pair with the same key
            // overwrites an earlier one. An empty configuration yields an empty bundle.
            for ((key, value) in scannerConfiguration.licensePlateScannerConfiguration) {
                extras.putSerializable(key, value)
            }

            intent.putExtra("CUSTOM_CONFIGURATION", extras)
            return intent
        }

        @JvmStatic
        fun forceClose(context: Context) {
            // Closing is delegated to the base activity helper, keyed by this activity's class.
            NFBaseActivity.forceCloseInternal(context, LicensePlateScannerActivity::class.java)
        }

        @JvmStatic
        override fun extractResult(resultCode: Int, intent: Intent?): Result {
            return ResultContract().parseResult(resultCode, intent)
        }
    }
}

/*
 * Launches the medical certificate scanner screen and turns its outcome into a Result. newIntent
 * copies each configuration map entry into a Bundle stored under "CUSTOM_CONFIGURATION" on the
 * launch intent. When the screen returns, parseResult reads the "rtuResult" parcelable and maps
 * codes 501 and 502 to the license and initialization flags. onCreate builds the Dagger graph and
 * injects the activity unless the terminate condition stops it, then calls performOnCreate in
 * either case. extractResult reuses the contract's parsing, so the deprecated intent path and the
 * ResultContract path give the same Result.
 */
package io.gallero.sdk.ui.view.mc

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContract

import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.di.components.DaggerMedicalCertificateRecognizerComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.result.ResultWrapper
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.mc.configuration.MedicalCertificateRecognizerConfiguration

class MedicalCertificateRecognizerActivity : BaseMedicalCertificateRecognizerActivity() {
    /**
     * The lint check is silenced because this override never calls super.onCreate directly; the
     * saved state is passed to performOnCreate instead.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // GalleroSDK throws before the SDK is initialized, so a screen that closes with 502 is not
        // injected.
        if (!terminateCondition.terminateOnCreate()) {
        // The builders run in order: core component, then SDK UI component, then the screen
        // component that depends on it.
        val sdkComponent = DaggerSDKUIComponent
            .builder()
            .sdkComponent(GalleroSDK(application).sdkComponent)
            .build()

        DaggerMedicalCertificateRecognizerComponent
            .builder()
            .sDKUIComponent(sdkComponent)
            .build()
            .inject(this)
        }

        // This runs in both branches, so a screen that terminates still goes through the base
        // setup, just without injection.
        performOnCreate(savedInstanceState)
    }

    /**
     * A property initializer runs during construction, so the condition is ready before onCreate
     * reads it.
     */
    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    /**
     * You should use result contract to run scanner screen in the Activity's/Fragment's lifecycle [androidx.activity.ComponentActivity.registerForActivityResult]/[androidx.fragment.app.Fragment.registerForActivityResult].
     * Make sure to run scan methods of the result contract at onCreate/onStart step of your Activity/Fragment.
     * You can receive the results of the scan in the given callback lambda.
     */
    class ResultContract : ActivityResultContract<MedicalCertificateRecognizerConfiguration, Result>() {

        override fun createIntent(context: Context, input: MedicalCertificateRecognizerConfiguration): Intent {
            return newIntent(context, input)
        }

        // For example, 501 gives a null result with isLicenseInvalid true, and RESULT_CANCELED
        // gives a null result with both flags false.
        override fun parseResult(resultCode: Int, intent: Intent?): Result =
            Result(
                resultCode = resultCode,
                result = if (resultCode == Activity.RESULT_OK && intent != null) {
                    // A RESULT_OK intent must carry this extra; if it is absent, the !! throws a
                    // NullPointerException.
                    intent.getParcelableExtra("rtuResult")!!
                } else {
                    null
                },
                isLicenseInvalid = resultCode == 501,
                sdkIsNotInitialized = resultCode == 502
            )
    }

    data class Result(
        override val resultCode: Int,
        override val result: ResultWrapper<MedicalCertificateRecognizerResult>?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean,
    ) : GalleroActivityResult<ResultWrapper<MedicalCertificateRecognizerResult>>

    companion object : NFBaseActivity.RtuCompanion<Result> {
        @JvmStatic
        @Deprecated(message = "Migrate to new AndroidX Result API. Please see ResultContract.")
        fun newIntent(
            context: Context,
            scannerConfiguration: MedicalCertificateRecognizerConfiguration
        ): Intent {
            val intent = Intent(context, MedicalCertificateRecognizerActivity::class.java)
            val bundle = Bundle()
            // Keys are the enum key strings. A setter called twice leaves only its last value in
            // the map, and an empty configuration still adds an empty bundle.
            for (entry in scannerConfiguration.mcScannerConfiguration) {
                bundle.putSerializable(entry.key, entry.value)
            }
            intent.putExtra("CUSTOM_CONFIGURATION", bundle)
            return intent
        }

        /**
         * The base class handles the close; this call only supplies the class to target.
         */
        @JvmStatic
        fun forceClose(context: Context) =
            NFBaseActivity.forceCloseInternal(context, MedicalCertificateRecognizerActivity::class.java)

        @JvmStatic
        override fun extractResult(resultCode: Int, intent: Intent?): Result {
            // Each call builds a new contract, which holds no state, so nothing carries over
            // between calls.
            return ResultContract().parseResult(resultCode, intent)
        }
    }
}

/*
 * Hosts the generic document recognizer screen and defines how callers launch it and read its
 * outcome. Launching goes through ResultContract.createIntent or the deprecated newIntent, which
 * pack the configuration into the Intent. onCreate injects dependencies from a lazily built SDK UI
 * component unless the terminate condition says the screen should close at once, and it always
 * continues with performOnCreate. When the screen finishes, parseResult, which extractResult also
 * uses, turns the result code and Intent into a Result.
 */
package io.gallero.sdk.ui.view.genericdocument

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContract

import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.di.HasComponent
import io.gallero.sdk.ui.di.components.DaggerGenericDocumentComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.result.ResultWrapper
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.genericdocument.configuration.GenericDocumentRecognizerConfiguration

class GenericDocumentRecognizerActivity :
    BaseGenericDocumentRecognizerActivity(),
    HasComponent<SDKUIComponent> {

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // GalleroSDK throws before the SDK is initialized, so a screen that closes with 502 is not
        // injected.
        if (!terminateCondition.terminateOnCreate()) {
        // Injection reads sdkUIComponent, so on the first pass this is where that lazy component
        // gets built.
        DaggerGenericDocumentComponent.builder()
            .sDKUIComponent(sdkUIComponent)
            .build()
            .inject(this)
        }
        // Runs on both paths, after injection when injection takes place.
        performOnCreate(savedInstanceState)
    }

    /**
     * Built on first access, from onCreate or from the component getter, then reused for the
     * activity's lifetime; it wraps the SDK component created from the application.
     */
    private val sdkUIComponent: SDKUIComponent by lazy {
        DaggerSDKUIComponent.builder()
            .sdkComponent(GalleroSDK(application).sdkComponent)
            .build()
    }

    /**
     * Created together with the activity instance, so it is ready before onCreate checks it.
     */
    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    override val component: SDKUIComponent
        get() = sdkUIComponent

    /**
     * The type-safe result of [GenericDocumentRecognizerActivity].
     */
    data class Result(
        override val resultCode: Int,
        override val result: List<ResultWrapper<io.gallero.genericdocument.entity.GenericDocument>>?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean
    ) : GalleroActivityResult<List<ResultWrapper<io.gallero.genericdocument.entity.GenericDocument>>>

    // Result codes 501 and 502 mark an invalid license and an uninitialized SDK
    class ResultContract : ActivityResultContract<GenericDocumentRecognizerConfiguration, Result>() {
        override fun createIntent(context: Context, input: GenericDocumentRecognizerConfiguration): Intent {
            return newIntent(context, input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Result {
            val result = if (resultCode == Activity.RESULT_OK && intent != null) {
                // The !! throws if a RESULT_OK reply carries no "rtuResult" list, so every
                // successful reply must include that extra.
                intent.getParcelableArrayListExtra<ResultWrapper<GenericDocument>>("rtuResult")!!
            } else {
                null
            }
            // Example: code 501 with no data yields Result(501, null, true, false); RESULT_OK with
            // data sets both flags to false.
            return Result(resultCode, result, resultCode == 501, resultCode == 502)
        }
    }

    companion object : NFBaseActivity.RtuCompanion<Result> {

        /**
         * Creates a new Intent to start [GenericDocumentRecognizerActivity].
         *
         * @param context
         * @param scannerConfiguration [GenericDocumentRecognizerConfiguration] configuration.
         * @return Ready Intent with all defaults set and the passed params
         */
        @JvmStatic
        @Deprecated("Migrate to new AndroidX Result API. Please see ResultContract.")
        fun newIntent(context: Context, scannerConfiguration: GenericDocumentRecognizerConfiguration): Intent {
            val intent = Intent(context, GenericDocumentRecognizerActivity::class.java)
            val configuration = Bundle()
            // Each configuration entry is stored as a serializable value under its own key, and
            // the whole Bundle travels as one extra; an empty configuration still adds an empty
            // Bundle.
            for (entry in scannerConfiguration.genericDocumentConfiguration) {
                configuration.putSerializable(entry.key, entry.value)
            }
            intent.putExtra("CUSTOM_CONFIGURATION", configuration)
            return intent
        }

        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result {
            // A fresh contract is used, so the older onActivityResult path and the AndroidX path
            // parse replies the same way.
            return ResultContract().parseResult(resultCode, data)
        }

        @JvmStatic
        fun forceClose(context: Context) {
           // Delegates to the base class and names this activity class as the one to close.
           NFBaseActivity.forceCloseInternal(context, GenericDocumentRecognizerActivity::class.java)
        }
    }
}

/*
 * Launches the multiple-objects detector screen and turns its outcome into a typed Result. Callers
 * either build an Intent with newIntent or go through ResultContract, which wraps newIntent for
 * launching and parseResult for reading the outcome. The camera configuration map travels in the
 * Intent as a nested Bundle. The activity builds its SDKUIComponent lazily from the SDK's
 * component, and createFragment hands the configuration map to MultipleObjectsDetectorFragment.
 */
package io.gallero.sdk.ui.view.multiple_objects

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.di.HasComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.BaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.multiple_objects.configuration.MultipleObjectsDetectorConfiguration
import java.io.Serializable

class MultipleObjectsDetectorActivity : BaseMultipleObjectsDetectorActivity(), HasComponent<SDKUIComponent> {

    companion object : BaseActivity.RtuCompanion<MultipleObjectsDetectorActivity.Result> {

        @JvmStatic
        @Deprecated(
            message = "Migrate to new AndroidX Result API. Please see ResultContract.",
        )
        fun newIntent(
            context: Context,
            multipleObjectsDetectorConfiguration: MultipleObjectsDetectorConfiguration
        ): Intent {
            val intent = Intent(context, MultipleObjectsDetectorActivity::class.java)

            // Each configuration entry is stored by its own key, so an empty map yields an empty
            // Bundle. The fragment's newInstance uses the same "CUSTOM_CONFIGURATION" key for its
            // arguments.
            val scannerConfigurationBundle =
                Bundle().apply {
                    multipleObjectsDetectorConfiguration.cameraConfiguration.forEach { (key, value) ->
                        putSerializable(key, value)
                    }
                }

            intent.putExtra("CUSTOM_CONFIGURATION", scannerConfigurationBundle)

            return intent
        }

        @Deprecated(
            message = "Deprecated in favor of extractResult method (for consistency with other components' API)",
            ReplaceWith("MultipleObjectsDetectorActivity.extractResult(data)")
        )
        @JvmStatic
        fun parseActivityResult(intent: Intent?): List<Page> {
            // RESULT_OK is always passed, so any non-null intent is parsed for pages. A null
            // intent gives a null result, which orEmpty turns into an empty list.
            return extractResult(RESULT_OK, intent).result.orEmpty()
        }

        @JvmStatic
        fun forceClose(context: Context) {
            BaseActivity.forceCloseInternal(context, MultipleObjectsDetectorActivity::class.java)
        }

        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): MultipleObjectsDetectorActivity.Result {
            return ResultContract().parseResult(resultCode, data)
        }
    }

    /**
     * Built once, on first access of component, by chaining a new GalleroSDK(application)'s
     * sdkComponent into the UI component.
     */
    private val _component: SDKUIComponent by lazy {
        DaggerSDKUIComponent.builder()
            .sdkComponent(GalleroSDK(application).sdkComponent)
            .build()
    }

    override val component: SDKUIComponent
        get() = _component

    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    /**
     * Delegates to performOnCreate instead of calling super.onCreate directly; the lint
     * suppression covers that missing direct call.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        performOnCreate(savedInstanceState)
    }

    override fun createFragment(scannerConfiguration: Map<String, Serializable>): BaseMultipleObjectsDetectorFragment {
        return MultipleObjectsDetectorFragment.newInstance(scannerConfiguration)
    }

    data class Result(
        override val resultCode: Int,
        override val result: List<Page>?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean
    ) : GalleroActivityResult<List<Page>>

    class ResultContract : ActivityResultContract<MultipleObjectsDetectorConfiguration, Result>() {
        override fun createIntent(context: Context, input: MultipleObjectsDetectorConfiguration): Intent =
            newIntent(context, input)

        override fun parseResult(resultCode: Int, intent: Intent?): Result {
            // Pages are read only when resultCode is RESULT_OK and an intent exists. The !! throws
            // if the "rtuResult" array extra is absent, and each element's cast throws if it is
            // not a Page.
            val result = if (resultCode == RESULT_OK && intent != null) {
                intent.getParcelableArrayExtra("rtuResult")!!.map { it as Page }.toList()
            } else {
                null
            }
            // Flags come straight from the code. For example, resultCode 501 gives result null and
            // isLicenseInvalid true, and 502 gives sdkIsNotInitialized true.
            return Result(
                resultCode = resultCode,
                result = result,
                isLicenseInvalid = resultCode == 501,
                sdkIsNotInitialized = resultCode == 502
            )
        }
    }
}

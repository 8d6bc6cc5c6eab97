/*
 * Hosts the polygon cropping screen for one page and maps its outcome back to a typed result.
 * Callers build an intent whose "CUSTOM_CONFIGURATION" bundle carries the configuration entries.
 * On create, the activity reads the page from that bundle, builds a per-screen Dagger component on
 * top of the lazily built SDK UI component, injects itself, and hands off to the base class.
 * Results flow back through ResultContract, which the companion's extractResult also reuses, so
 * both result APIs decode codes the same way.
 */
package io.gallero.sdk.ui.view.edit

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContract

import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.ui.di.HasComponent
import io.gallero.sdk.ui.di.components.DaggerEditPolygonComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.components.EditPolygonComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.di.modules.EditPolygonModule
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.edit.configuration.CroppingConfiguration
import io.gallero.sdk.ui.view.edit.configuration.CroppingConfigurationParams

/**
 * Activity that offers a simple EditPolygonView with cropping functionality.
 */
class CroppingActivity : BaseCroppingActivity(), HasComponent<SDKUIComponent> {

    /**
     * Dagger component from SDK UI.
     */
    override val component: SDKUIComponent by lazy {
        // Built on first access, from a new GalleroSDK wrapped around the application context.
        DaggerSDKUIComponent.builder().sdkComponent(GalleroSDK(application).sdkComponent).build()
    }

    /**
     * Simple class for passing Activity result.
     */
    data class Result(
        override val resultCode: Int,
        override val result: Page?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean
    ) : io.gallero.sdk.ui.GalleroActivityResult<Page>

    /**
     * Contract for [CroppingActivity].
     */
    class ResultContract : ActivityResultContract<CroppingConfiguration, Result>() {
        override fun createIntent(context: Context, input: CroppingConfiguration): Intent =
            CroppingActivity.newIntent(context, input)

        /**
         * Code 501 sets only isLicenseInvalid and code 502 sets only sdkIsNotInitialized; any
         * other non-OK code yields just a null page.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Result = Result(
            resultCode = resultCode,
            result = when {
                // A RESULT_OK intent must carry the "rtuResult" extra, or the non-null assertion
                // throws.
                resultCode == RESULT_OK && intent != null -> intent.getParcelableExtra("rtuResult")!!
                else -> null
            },
            isLicenseInvalid = resultCode == 501,
            sdkIsNotInitialized = resultCode == 502
        )
    }

    /**
     * Assigned only when the terminate condition does not fire, so it must not be read on a screen
     * that closes during creation.
     */
    private lateinit var editPolygonComponent: EditPolygonComponent

    /**
     * This method never calls super.onCreate itself, so the lint check for a missing super call is
     * suppressed.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        val bundle = intent.getBundleExtra("CUSTOM_CONFIGURATION")

        // Retrieve page.
        val page = bundle?.getParcelable<Page>(CroppingConfigurationParams.PAGE.key)

        // Without a page in the bundle, neither injection nor performOnCreate runs.
        if (page != null) {
            // GalleroSDK throws before the SDK is initialized: a screen that closes with 502 is
            // not injected.
            if (!terminateCondition.terminateOnCreate()) {
            // Create Dagger component for the activity.
            editPolygonComponent = DaggerEditPolygonComponent
                .builder()
                .editPolygonModule(EditPolygonModule(page))
                .sDKUIComponent(component)
                .build()

            // Inject dependencies.
            editPolygonComponent.inject(this)
            }

            // Perform on-create actions in Base class.
            performOnCreate(savedInstanceState)
        }
    }

    /**
     * Built with the instance, so it is ready before onCreate consults it.
     */
    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    /**
     * Contains key-value methods for passing information to [CroppingActivity].
     */
    companion object : NFBaseActivity.RtuCompanion<Result> {
        // Serves callers of the older onActivityResult API and applies the same decoding as
        // ResultContract.
        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result = ResultContract().parseResult(resultCode, data)

        // ResultContract.createIntent also goes through this method, so both launch paths build
        // the same bundle.
        @JvmStatic
        @Deprecated("Migrate to new AndroidX Result API. Please see ResultContract.")
        fun newIntent(context: Context, croppingConfiguration: CroppingConfiguration): Intent =
            Intent(context, CroppingActivity::class.java).apply {
                putExtra("CUSTOM_CONFIGURATION", Bundle().apply {
                    // Each configuration entry is stored under its own key, so every value must be
                    // Serializable.
                    croppingConfiguration.editPolygonConfiguration.entries.forEach {
                        putSerializable(it.key, it.value)
                    }
                })
            }

        // Asks the shared base-class helper to close any open instance of this activity.
        @JvmStatic
        fun forceClose(context: Context) = NFBaseActivity.forceCloseInternal(context, CroppingActivity::class.java)
    }
}

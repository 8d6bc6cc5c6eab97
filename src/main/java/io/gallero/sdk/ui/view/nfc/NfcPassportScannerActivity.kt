/*
 * Hosts the ready-to-use NFC passport screen: it builds its fragment from the configuration map
 * and exposes, through HasComponent, a Dagger UI component that is built lazily on a new
 * GalleroSDK. Callers launch it with ResultContract or the deprecated newIntent, and both put the
 * configuration into a nested CUSTOM_CONFIGURATION bundle extra. On return,
 * ResultContract.parseResult turns the result code and intent into a Result, and the companion's
 * extractResult reuses that parsing.
 */
package io.gallero.sdk.ui.view.nfc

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
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.BaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.nfc.configuration.NfcPassportConfiguration
import io.gallero.sdk.ui.view.nfc.entity.NfcPassportScanningResult
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * <p>
 * Use this <code>Activity</code> to use the MRZ scanner and
 * NFC passport reader ready-to-use User Interface.
 * </p>
 * <br>
 *
 * Use either [ResultContract] or [newIntent] to build an <code>Intent</code> to start the MRZ recognition <code>Activity</code>.
 */
class NfcPassportScannerActivity : BaseNfcPassportActivity(), HasComponent<SDKUIComponent> {
    /**
     * The MissingSuperCall warning is suppressed because this override hands creation to the base
     * activity's performOnCreate rather than calling super.onCreate itself.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        performOnCreate(savedInstanceState)
    }

    /**
     * Receives the configuration map and passes it on to the fragment, which stores it again in
     * its own arguments bundle.
     */
    override fun createFragment(configuration: Map<String, Serializable>): BaseNfcPassportFragment =
            NfcPassportScannerFragment.newInstance(configuration)

    /**
     * Built on first access, so a GalleroSDK instance is only created once a component is
     * requested.
     */
    private val sdkUIComponent: SDKUIComponent by lazy { DaggerSDKUIComponent.builder().sdkComponent(GalleroSDK(application).sdkComponent).build() }

    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    override val component: SDKUIComponent get() = sdkUIComponent

    data class Result(
        override val resultCode: Int,
        override val result: NfcPassportScanningResult?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean
    ) : GalleroActivityResult<NfcPassportScanningResult>


    class ResultContract : ActivityResultContract<NfcPassportConfiguration, Result>() {

        override fun createIntent(context: Context, input: NfcPassportConfiguration): Intent {
            return newIntent(context, input)
        }

        /**
         * A result is read only for RESULT_OK with a non-null intent, and then the rtuResult extra
         * must be present or the !! throws. Codes 501 and 502 set the flags: for example, code 501
         * gives a null result, isLicenseInvalid true and sdkIsNotInitialized false.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Result = Result(
            resultCode = resultCode,
            result = if (resultCode == Activity.RESULT_OK && intent != null)
                intent.getParcelableExtra<NfcPassportScanningResult>("rtuResult")!!
            else null,
            isLicenseInvalid = resultCode == 501,
            sdkIsNotInitialized = resultCode == 502
        )

    }

    companion object : BaseActivity.RtuCompanion<NfcPassportScannerActivity.Result> {

        @JvmStatic
        @Deprecated(message = "Migrate to new AndroidX Result API. Please see ResultContract.")
        fun newIntent(context: Context, scannerConfiguration: NfcPassportConfiguration): Intent =
                Intent(context, NfcPassportScannerActivity::class.java).apply {
                    // Each configuration entry is put into a nested bundle as a Serializable, so
                    // every value must be Serializable, and keys stay unique because they come
                    // from a map.
                    val bundle = Bundle()
                    for ((key, value) in scannerConfiguration.nfcPassportConfiguration) {
                        bundle.putSerializable(key, value)
                    }
                    putExtra("CUSTOM_CONFIGURATION", bundle)
                }

        /***
         *
         * Closes a running NfcPassportScannerActivity.
         */
        @JvmStatic
        fun forceClose(context: Context) = forceCloseInternal(context, NfcPassportScannerActivity::class.java)

        /**
         * Uses the same parsing as ResultContract, for callers that handle the raw result code and
         * intent themselves.
         */
        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): NfcPassportScannerActivity.Result =
                ResultContract().parseResult(resultCode, data)

    }

}

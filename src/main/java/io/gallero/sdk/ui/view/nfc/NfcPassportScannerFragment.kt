/*
 * Reads the fragment's configuration from its arguments, then builds and injects an NFC passport
 * Dagger component before the base fragment's onCreate runs. newInstance writes the configuration
 * map into a nested CUSTOM_CONFIGURATION bundle, and setConfiguration reads it back, keeping only
 * keys known to NfcPassportConfigurationParams.
 */
package io.gallero.sdk.ui.view.nfc

import android.os.Bundle
import io.gallero.sdk.ui.di.components.DaggerNfcPassportComponent
import io.gallero.sdk.ui.di.components.NfcPassportComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.di.modules.MrzModule
import io.gallero.sdk.ui.di.modules.NfcPassportModule
import io.gallero.sdk.ui.view.mrz.MrzScanningSession
import io.gallero.sdk.ui.view.nfc.configuration.NfcPassportConfigurationParams
import java.io.Serializable

internal class NfcPassportScannerFragment() : BaseNfcPassportFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The configuration has to be applied first, because the NFC module is built from the
        // callback class that configHelper returns.
        setConfiguration()
        nfcPassportComponent = DaggerNfcPassportComponent.builder()
                .sDKUIComponent(getSDKUIComponent(SDKUIComponent::class.java))
                .mrzModule(MrzModule(MrzScanningSession()))
                .nfcPassportModule(NfcPassportModule(configHelper.getPassportPhotoSaveCallbackClass()))
                .build()
        // Injection comes before super.onCreate, so injected members are already set when the base
        // fragment's onCreate runs.
        nfcPassportComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    private fun setConfiguration() {
        val bundle = arguments?.getBundle("CUSTOM_CONFIGURATION")
        bundle?.let {
            val config: MutableMap<String, Serializable> = mutableMapOf()
            // Bundle keys that match no NfcPassportConfigurationParams key are ignored, and when
            // the bundle is missing, configHelper.setConfiguration is never called.
            val enumConst = NfcPassportConfigurationParams.values().filter {
                val key: String = it.key
                bundle.containsKey(key)
            }
            for (i in enumConst) {
                val key: String = i.key
                // If a known key is present with a null value, the !! throws.
                val paramValue = bundle.getSerializable(i.key)!!
                config[key] = paramValue
            }
            configHelper.setConfiguration(config)
        }

    }

    companion object {
        internal fun newInstance(configuration: Map<String, Serializable>): NfcPassportScannerFragment =
                NfcPassportScannerFragment().also {
                    it.arguments = Bundle().apply {
                        putBundle("CUSTOM_CONFIGURATION", Bundle().also { bundle ->
                            for ((key, value) in configuration) {
                                bundle.putSerializable(key, value)
                            }
                        })
                    }
                }
    }

    private lateinit var nfcPassportComponent: NfcPassportComponent
}

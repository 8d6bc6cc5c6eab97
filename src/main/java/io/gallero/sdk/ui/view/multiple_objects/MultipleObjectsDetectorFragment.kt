/*
 * Creates the detector fragment with its scanner configuration packed into arguments. On creation
 * it builds its own component on top of the host's SDKUIComponent and injects itself.
 */
package io.gallero.sdk.ui.view.multiple_objects

import android.os.Bundle
import io.gallero.sdk.ui.di.components.DaggerMultipleObjectsDetectorComponent
import io.gallero.sdk.ui.di.components.MultipleObjectsDetectorComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import java.io.Serializable

class MultipleObjectsDetectorFragment : BaseMultipleObjectsDetectorFragment() {

    companion object {

        fun newInstance(scannerConfiguration: Map<String, Serializable>): MultipleObjectsDetectorFragment {
            val fragment = MultipleObjectsDetectorFragment()
            val args = Bundle()

            val scannerConfigurationBundle =
                Bundle().apply {
                    scannerConfiguration.forEach { (key, value) ->
                        putSerializable(key, value)
                    }
                }

            // The configuration is nested as a Bundle under "CUSTOM_CONFIGURATION" rather than
            // spread across the top-level arguments.
            args.putBundle("CUSTOM_CONFIGURATION", scannerConfigurationBundle)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var component: MultipleObjectsDetectorComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        component = DaggerMultipleObjectsDetectorComponent
            .builder()
            .sDKUIComponent(getSDKUIComponent(SDKUIComponent::class.java))
            .build()
        // Injection runs before super.onCreate, so injected members are set before the base
        // class's onCreate executes.
        component.inject(this)
        super.onCreate(savedInstanceState)
    }
}

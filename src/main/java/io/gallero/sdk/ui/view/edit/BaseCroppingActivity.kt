/*
 * Hosts the polygon cropping screen. It reads optional overrides from the launching intent, builds
 * the view, checks the license, and then turns navigation events from EditPolygonViewModel into
 * activity results. The configuration is collected before the layout is inflated, so the helper
 * already holds it when applyConfiguration styles the binding. The edited page goes back as
 * RESULT_OK under "rtuResult", or the screen closes with code 501 when the license check fails at
 * start.
 */
package io.gallero.sdk.ui.view.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.sap.SapManager
import io.gallero.sdk.databinding.GalleroSdkActivityCroppingBinding
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.edit.configuration.CroppingConfigurationHelper
import io.gallero.sdk.ui.view.edit.configuration.CroppingConfigurationParams
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class BaseCroppingActivity : NFBaseActivity() {

    private lateinit var binding: GalleroSdkActivityCroppingBinding

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    @Inject
    lateinit var sapManager: SapManager

    /**
     * The view model is created lazily, so the first access is the point where the injected
     * factory is used.
     */
    private val viewModel by viewModels<EditPolygonViewModel> { factory }

    private val configurationHelper = CroppingConfigurationHelper()

    override fun create(savedInstanceState: Bundle?) {
        // Only keys named in CroppingConfigurationParams are copied, and any other bundle entries
        // are ignored. A key that is present but holds null is skipped. With no bundle,
        // setConfiguration is never called.
        intent.getBundleExtra("CUSTOM_CONFIGURATION")?.also { config ->
            val configMap = HashMap<String, Serializable>()
            for (key in CroppingConfigurationParams.values()) {
                if (config.containsKey(key.key)) {
                    config.getSerializable(key.key)?.also { configMap[key.key] = it }
                }
            }
            configurationHelper.setConfiguration(configMap)
        }


        super.onCreate(savedInstanceState)
        binding = GalleroSdkActivityCroppingBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // finish() does not return early, so the rest of create still runs after an invalid
        // license.
        if (!sapManager.getLicenseStatus().isValid) {
            closeEditLicenseInvalid()
        }

        // Collection runs in lifecycleScope, so it ends when the activity is destroyed.
        viewModel.navEvents.onEach {
            handleNavigation(it)
        }.launchIn(lifecycleScope)

        configurationHelper.applyConfiguration(binding, this)
        binding.polygonView.attachViewModel(viewModel)

    }

    private fun handleNavigation(event: Event) {
        when (event) {
            is CommonNavigationEvent.Cancel -> cancel()
            is CommonNavigationEvent.InvalidLicense -> cancelWithInvalidLicense()
            is EditPolygonNavigationEvent.Save -> closeEdit(event.page)
        }
    }

    private fun closeEdit(page: Page?) {
        val resultIntent = Intent()
        // The page is handed back to the caller as a Parcelable extra under the key "rtuResult".
        resultIntent.putExtra("rtuResult", page as Parcelable)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    private fun closeEditLicenseInvalid() {
        // This result carries only the code 501, with no data intent.
        setResult(501)
        finish()
    }
}

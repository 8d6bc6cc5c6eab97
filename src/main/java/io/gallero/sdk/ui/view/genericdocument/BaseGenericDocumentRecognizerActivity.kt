/*
 * Runs the generic document recognizer screen. It reads an optional configuration bundle from the
 * launching intent, inflates the camera and field-list views, and connects three view models to
 * them. Camera permission state flows from the permission view model into the camera view model.
 * Navigation events from all three view models go to one handler, which finishes with results,
 * cancels, or requests camera permission. Configuration is stored before the views are inflated
 * and applied once both views are bound, before the view models are attached to them.
 */
package io.gallero.sdk.ui.view.genericdocument

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.sdk.ui.genericdocument.databinding.GalleroSdkActivityGenericDocumentCameraBinding
import io.gallero.sdk.ui.result.ResultWrapper
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.genericdocument.configuration.GenericDocumentConfigurationHelper
import io.gallero.sdk.ui.view.genericdocument.configuration.GenericDocumentRecognizerConfigurationParams
import io.gallero.sdk.ui.view.genericdocument.list.GenericDocumentFieldListView
import io.gallero.sdk.ui.view.genericdocument.list.GenericDocumentFieldListViewModel
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** Base Activity for the generic document recognizer screen. */
abstract class BaseGenericDocumentRecognizerActivity : NFBaseActivity() {

    /**
     * Used by the lazy viewModels delegates below, so it must be injected before any view model is
     * first read.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    lateinit var cameraView: GenericDocumentCameraView

    lateinit var fieldListView: GenericDocumentFieldListView

    private val configurationHelper = GenericDocumentConfigurationHelper()

    val cameraViewModel: GenericDocumentCameraViewModel by viewModels { factory }

    val fieldListViewModel: GenericDocumentFieldListViewModel by viewModels { factory }

    val permissionViewModel: PermissionViewModel by viewModels { factory }

    override fun create(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this bundle, nothing is passed to the helper.
        val bundle = intent.getBundleExtra("CUSTOM_CONFIGURATION")
        if (bundle != null) {
            val cfgMap = HashMap<String, Any>()

            val allConfigParams = GenericDocumentRecognizerConfigurationParams.values().toList()
            // Only keys matching a known configuration parameter are copied, and entries whose
            // serializable value is null are left out of the map.
            allConfigParams
                .filter { param: GenericDocumentRecognizerConfigurationParams -> bundle.containsKey(param.key) }
                .forEach { param: GenericDocumentRecognizerConfigurationParams -> bundle.getSerializable(param.key)?.let { cfgMap[param.key] = it } }
            setConfiguration(cfgMap)
        }

        val binding = GalleroSdkActivityGenericDocumentCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)

        cameraView = binding.genericDocumentCameraView
        fieldListView = binding.genericDocumentListView
        cameraView.initCameraView(cameraUiSettings)

        // Each emission sets both flags to the same value, so a denied permission also marks the
        // camera as not opened. All flows here are collected in lifecycleScope and stop when the
        // activity is destroyed.
        permissionViewModel.cameraPermissionGranted
            .onEach { cameraPermissionGranted ->
                cameraViewModel.apply {
                    onPermissionGranted.value = cameraPermissionGranted
                    cameraOpened.value = cameraPermissionGranted
                }
            }
            .launchIn(lifecycleScope)

        permissionViewModel.navEvents
            .onEach { proceedNavEvent(it) }
            .launchIn(lifecycleScope)

        cameraViewModel.navEvents
            .onEach { proceedNavEvent(it) }
            .launchIn(lifecycleScope)

        fieldListViewModel.navEvents
            .onEach { proceedNavEvent(it) }
            .launchIn(lifecycleScope)

        // Called after both lateinit views are assigned, because the helper receives them. Calling
        // it earlier would throw an uninitialized-property error.
        applyConfiguration()

        cameraView.attachPermissionViewModel(permissionViewModel)
        cameraView.attachViewModel(cameraViewModel)
        fieldListView.attachViewModel(fieldListViewModel)
    }

    override fun onStart() {
        super.onStart()

        // Re-checked on every start, so a permission changed in system settings while the screen
        // was stopped is picked up.
        permissionViewModel.checkPermission()
    }

    override fun onStop() {
        super.onStop()

        cameraViewModel.pause()
    }

    /**
     * Results for other request codes are ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // 2726 is the request code used for the camera permission request
        if (requestCode == 2726) permissionViewModel.cameraPermissionChanged()
    }

    private fun setConfiguration(cfgMap: Map<String, Any>) = configurationHelper.setConfiguration(cfgMap)

    private fun applyConfiguration() {
        // Every parameter is passed to the helper together with all the targets it may configure.
        GenericDocumentRecognizerConfigurationParams.values().toList().forEach { configurationHelper.applyConfigurationValue(it, cameraViewModel, cameraView, fieldListView, this) }
    }

    fun finishWithResult(resultDocumentIds: List<ResultWrapper<GenericDocument>>) {
        // The result is set before finish so the caller receives it.
        setResult(RESULT_OK, buildResultIntent(resultDocumentIds))
        finish()
    }

    private fun buildResultIntent(resultDocumentIds: List<ResultWrapper<GenericDocument>>): Intent {
        val resultIntent = Intent()
        // The results are copied into an ArrayList of Parcelables, under the key "rtuResult" that
        // the caller reads as a Parcelable list.
        resultIntent.putParcelableArrayListExtra("rtuResult", ArrayList(resultDocumentIds))
        return resultIntent
    }

    override fun onBackPressed() {
        // The field list may consume the back press itself. The default back behaviour runs only
        // when it returns false.
        if (!fieldListView.onBackPressed()) {
            super.onBackPressed()
        }
    }

    private fun proceedNavEvent(event: Event) {
        // Events not matched by any branch are ignored.
        when (event) {
            is GenericDocumentNavigationEvent.DocumentScanningFinished -> finishWithResult(event.resultDocumentIds)
            CommonNavigationEvent.Cancel -> cancel()
            CommonNavigationEvent.InvalidLicense -> cancelWithInvalidLicense()
            PermissionEvents.RequestCameraPermission -> tryAskCameraPermission()
            PermissionEvents.ShowCameraPermissionSetting -> activateCameraPermission()
        }
    }
}

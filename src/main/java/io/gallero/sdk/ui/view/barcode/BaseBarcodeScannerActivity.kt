/*
 * Base activity for barcode scanning screens: a subclass supplies the layout and assigns
 * barcodeCameraView, and on each resume that view is bound to the camera and permission view
 * models. Also on each resume, the camera-permission flow is copied into the camera's opened state
 * and a permission check is started. The three finishing methods close the screen with different
 * results, so the caller can tell a user cancel, a timeout and a license failure apart.
 */
package io.gallero.sdk.ui.view.barcode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.ui.utils.ScanBeeper
import io.gallero.sdk.ui.view.barcode.configuration.BarcodeCameraConfigurationHelper
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class BaseBarcodeScannerActivity : NFBaseActivity() {

    interface AutoCancellableResult {
        val isAutoCancelledByTimeout: Boolean
    }

    @Inject
    lateinit var factory: ViewModelProvider.Factory
    protected val cameraViewModel: BarcodeCameraViewModel by viewModels { factory }
    protected val permissionViewModel: PermissionViewModel by viewModels { factory }
    protected val barcodeCameraConfigurationHelper = BarcodeCameraConfigurationHelper()

    protected val beeper = ScanBeeper(this)

    /**
     * The subclass must assign this before onResume runs, or the lateinit access there throws.
     */
    lateinit var barcodeCameraView: BarcodeCameraView

    abstract fun provideLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(provideLayoutId())
        lifecycle.addObserver(beeper)
    }

    override fun onResume() {
        super.onResume()
        barcodeCameraView.attachPermissionViewModel(permissionViewModel)
        barcodeCameraView.attachViewModel(cameraViewModel)
        if (barcodeCameraConfigurationHelper.isPlaySuccessBeep())
            beeper.setEnabled()
        permissionViewModel.cameraPermissionGranted.onEach {
            cameraViewModel.cameraOpened.value = it
        }.launchIn(lifecycleScope)
        permissionViewModel.checkPermission()
    }

    override fun onPause() {
        cameraViewModel.pause()
        super.onPause()
    }

    fun onCancelScanning() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    fun onSnappingTimeout() {
        val result = Intent()
        // A plain cancel sends no data Intent, so this extra is the only thing that marks a
        // timeout.
        result.putExtra("CANCELLATION_REASON_TIMEOUT", true)
        setResult(Activity.RESULT_CANCELED, result)
        finish()
    }

    fun onCancelScanningLicenseInvalid() {
        // A custom result code, separate from RESULT_OK (-1) and RESULT_CANCELED (0).
        setResult(501) // 501 - RESULT_LICENSE_INVALID
        finish()
    }
}

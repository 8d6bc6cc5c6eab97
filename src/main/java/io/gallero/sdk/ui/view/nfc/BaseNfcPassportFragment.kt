/*
 * Hosts a combined MRZ-camera and NFC passport scanning screen, driven by three view models built
 * from an injected factory. onCreate mirrors camera permission into the camera view model and
 * sends navigation events from all three view models to handleNavigation. handleNavigation passes
 * results, cancellations and permission requests to the hosting BaseNfcPassportActivity.
 * onCreateView and onViewCreated build the views, apply configHelper and attach the view models,
 * in that order. onStart and onStop create and release the beep player, check permission and pause
 * the camera, while the host activity feeds in NFC tags and back presses.
 */
package io.gallero.sdk.ui.view.nfc

import android.Manifest
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.nfc.Tag
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RestrictTo
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.ui.nfc.R
import io.gallero.sdk.ui.nfc.databinding.GalleroSdkFragmentNfcCameraBinding
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.BaseFragment
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.mrz.MrzCameraViewModel
import io.gallero.sdk.ui.view.mrz.MrzNavigationEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class BaseNfcPassportFragment : BaseFragment() {

    private var _fragmentBinding: GalleroSdkFragmentNfcCameraBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView assigns the binding.
     */
    private val fragmentBinding: GalleroSdkFragmentNfcCameraBinding get() = _fragmentBinding!!

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Each delegate reads factory on first access, which happens in onCreate, so factory must be
     * injected before then.
     */
    private val nfcPassportViewModel: NfcPassportViewModel by viewModels { factory }
    private val mrzCameraViewModel: MrzCameraViewModel by viewModels { factory }
    private val permissionViewModel: PermissionViewModel by viewModels { factory }

    /**
     * Subclasses may replace this, but it is read in onViewCreated, onStart and onStop, so a
     * replacement must be assigned before onViewCreated to apply everywhere.
     */
    protected var configHelper: NfcPassportConfigHelper = NfcPassportConfigHelper()

    // MediaPlayer for playing a sound when MRZ code has been scanned:
    private var mediaPlayer: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every permission emission is copied into cameraOpened, so the camera's open state
        // follows the grant state for as long as the fragment's lifecycle scope lives.
        permissionViewModel.cameraPermissionGranted.onEach {
            mrzCameraViewModel.cameraOpened.value = it
        }.launchIn(lifecycleScope)

        // One handler serves all three view models, and events are collected from onCreate, even
        // while no view exists.
        nfcPassportViewModel.navEvents.onEach(this::handleNavigation).launchIn(lifecycleScope)
        mrzCameraViewModel.navEvents.onEach(this::handleNavigation).launchIn(lifecycleScope)
        permissionViewModel.navEvents.onEach(this::handleNavigation).launchIn(lifecycleScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _fragmentBinding = GalleroSdkFragmentNfcCameraBinding.inflate(inflater, container, false)
        // The camera view is initialised here, before onViewCreated attaches view models to it.
        fragmentBinding.mrzCameraView.initCameraView(cameraUiSettings)
        return fragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the fragment has no activity, no configuration is applied but the view models are
        // still attached.
        activity?.let { activity ->
            configHelper.applyConfiguration(
                mrzCameraViewModel,
                nfcPassportViewModel,
                fragmentBinding.mrzCameraView,
                fragmentBinding.nfcPassportView,
                activity
            )
        }
        // This runs after applyConfiguration, so it overrides any value the helper set.
        mrzCameraViewModel.singleCodeScanningMode = false

        fragmentBinding.mrzCameraView.attachViewModel(mrzCameraViewModel)
        fragmentBinding.mrzCameraView.attachPermissionViewModel(permissionViewModel)

        fragmentBinding.nfcPassportView.attachViewModel(nfcPassportViewModel)
    }

    override fun onStart() {
        super.onStart()
        if (configHelper.playSuccessBeep) {
            // The player exists only when beeps are enabled and is released in onStop under the
            // same check.
            mediaPlayer = MediaPlayer.create(context, R.raw.bleep)
        }
        // This runs on every start, not just once.
        permissionViewModel.checkPermission()
    }

    override fun onStop() {
        if (configHelper.playSuccessBeep) {
            mediaPlayer?.release()
            mediaPlayer = null
        }
        // Pausing happens on every stop, whether or not the beep is enabled.
        mrzCameraViewModel.pause()
        super.onStop()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only request code 2726 is handled, and a denied camera permission causes no action here.
        when (requestCode) {
            2726 -> {
                // Pairs permissions with results by position, e.g. [CAMERA] and [0] give {CAMERA
                // to 0}, where 0 equals PERMISSION_GRANTED.
                val permissionsResults = permissions.zip(grantResults.asList()).toMap()
                val cameraPermissionGranted = permissionsResults[Manifest.permission.CAMERA] == PackageManager.PERMISSION_GRANTED
                if (cameraPermissionGranted) {
                    permissionViewModel.cameraPermissionChanged()
                }
            }
        }
    }

    ////// Start NFC state handling:

    /**
     * Pass the NFC tag to the NFC passport scanning
     */
    fun processNfcTag(tag: Tag) {
        nfcPassportViewModel.processNfcTag(tag)
    }

    fun onBackPressed(): Boolean {
        // The answer comes straight from the NFC view model and goes back to the host activity.
        return nfcPassportViewModel.backPressed()
    }

    private fun mrzProcessed() {
        // plays a beep when the MRZ has been processed
        if (configHelper.playSuccessBeep) {
            // Nothing plays while the player is null, that is, before onStart or after onStop.
            mediaPlayer?.start()
        }
    }

    private fun handleNavigation(navigationEvent: Event) {
        // Throws when detached (requireActivity) or when the host is not a
        // BaseNfcPassportActivity, for every event type.
        val passportActivity = requireActivity() as BaseNfcPassportActivity
        when (navigationEvent) {
            is CommonNavigationEvent.Cancel -> {
                cancel()
            }
            is CommonNavigationEvent.InvalidLicense -> {
                cancelWithInvalidLicense()
            }
            is MrzNavigationEvent.MrzScanned -> {

            }
            is NfcNavigationEvent.NfcScanned -> {
                passportActivity.finishWithResult(navigationEvent.nfcPassportData)
            }
            is NfcNavigationEvent.MrzProcessed -> {
                mrzProcessed()
            }
            is PermissionEvents.RequestCameraPermission -> {
                passportActivity.tryAskCameraPermission()
            }
            is PermissionEvents.ShowCameraPermissionSetting -> {
                passportActivity.activateCameraPermission()
            }
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    companion object {
        const val TAG = "NfcPassportFragment"
    }
}

/*
 * Turns camera permission checks into a replayed Boolean stream and navigation events. Each check
 * collects the flow from CheckCameraPermissionUseCase and emits every answer to
 * cameraPermissionGranted, while requests to the activity are sent as PermissionEvents through the
 * Router delegate.
 */
package io.gallero.sdk.ui.view.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Camera permission state of a screen. checkPermission asks for the permission when it is missing;
 * cameraPermissionChanged only re-reads it after the request was answered, so a refusal does not
 * ask again in a loop.
 */
class PermissionViewModel(
    private val checkCameraPermissionUseCase: CheckCameraPermissionUseCase
) : ViewModel(), IPermissionViewModel, Router by RouterImpl() {

    // replay = 1 lets the camera view, attached after the first check, read the current state.
    override val cameraPermissionGranted: SharedFlow<Boolean> = MutableSharedFlow(replay = 1)

    /**
     * cameraPermissionGranted is exposed as a read-only SharedFlow; the methods cast it back to
     * MutableSharedFlow to emit.
     */
    override fun checkPermission() {
        viewModelScope.launch {
            // Every value the use case yields is emitted, and collection lasts until that flow
            // completes or viewModelScope is cancelled.
            checkCameraPermissionUseCase.checkCameraPermission().collect { granted ->
                (cameraPermissionGranted as MutableSharedFlow).emit(granted)
                // A false answer is published and also asks for the permission; a true answer is
                // published and nothing more.
                if (!granted) navigate(PermissionEvents.RequestCameraPermission)
            }
        }
    }

    override fun cameraPermissionChanged() {
        viewModelScope.launch {
            checkCameraPermissionUseCase.checkCameraPermission().collect { granted ->
                (cameraPermissionGranted as MutableSharedFlow).emit(granted)
            }
        }
    }

    override fun onActivateCameraPermission() {
        viewModelScope.launch {
            navigate(PermissionEvents.ShowCameraPermissionSetting)
        }
    }
}

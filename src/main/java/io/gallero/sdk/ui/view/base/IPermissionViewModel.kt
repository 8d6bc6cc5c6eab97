/*
 * Camera-permission view model contract; the grant state is published through
 * cameraPermissionGranted as a SharedFlow.
 */
package io.gallero.sdk.ui.view.base

import kotlinx.coroutines.flow.SharedFlow

interface IPermissionViewModel {


    fun cameraPermissionChanged()

    fun checkPermission()

    fun onActivateCameraPermission()

    val cameraPermissionGranted: SharedFlow<Boolean>
}

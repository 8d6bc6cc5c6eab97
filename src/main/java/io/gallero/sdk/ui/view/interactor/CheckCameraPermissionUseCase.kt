/*
 * Reports whether the app currently holds the camera permission, as a flow that emits one Boolean
 * and then completes.
 */
package io.gallero.sdk.ui.view.interactor

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

class CheckCameraPermissionUseCase @Inject constructor(private val context: Context) {
    fun checkCameraPermission(): Flow<Boolean> {
        // The check runs each time the flow is collected, not when it is built, so a later collect
        // sees a permission granted since.
        return flow {
            val cameraPermissionState = PackageManager.PERMISSION_GRANTED ==
                    ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)

            emit(cameraPermissionState)
        }.take(1)
    }
}

/*
 * Registers the camera-permission view model in the fragment-scoped view-model map, keyed by its
 * class so that the shared factory can create it when asked.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase

@Module
class PermissionsModule {

    @PerFragment
    @Provides
    @IntoMap
    @ViewModelKey(PermissionViewModel::class)
    fun provideBarcodeCameraViewModel(
        checkCameraPermissionUseCase: CheckCameraPermissionUseCase
    ): ViewModel {
        // The view model depends only on the camera-permission check.
        return PermissionViewModel(checkCameraPermissionUseCase)
    }
}

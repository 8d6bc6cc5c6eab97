/*
 * Registers the license plate scanner camera view model in Dagger's ViewModel map, built from the
 * license plate scanner only.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

import io.gallero.sdk.licenseplate.LicensePlateScanner
import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.licenseplate.LicensePlateScannerCameraViewModel

@Module
class LicensePlateScannerCameraViewModule {
    @Provides
    @IntoMap
    @ViewModelKey(LicensePlateScannerCameraViewModel::class)
    @PerFragment
    fun provideLicensePlateViewModel(licensePlateScanner: LicensePlateScanner): ViewModel {
        return LicensePlateScannerCameraViewModel(licensePlateScanner)
    }
}

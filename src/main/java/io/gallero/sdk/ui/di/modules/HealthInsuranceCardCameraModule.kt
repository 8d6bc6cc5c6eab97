/*
 * Registers the health insurance card camera view model in Dagger's ViewModel map, constructing it
 * from the card scanner alone.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

import io.gallero.sdk.hicscanner.HealthInsuranceCardScanner
import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardCameraViewModel

@Module
class HealthInsuranceCardCameraModule {
    @Provides
    @IntoMap
    @ViewModelKey(HealthInsuranceCardCameraViewModel::class)
    @PerFragment
    fun provideHealthInsuranceCardCameraViewModel(healthInsuranceCardScanner: HealthInsuranceCardScanner): ViewModel {
        return HealthInsuranceCardCameraViewModel(healthInsuranceCardScanner)
    }
}

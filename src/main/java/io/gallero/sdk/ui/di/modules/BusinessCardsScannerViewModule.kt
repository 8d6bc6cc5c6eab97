/*
 * Registers the business-card scanner view model in Dagger's ViewModel map, building it from a
 * multiple-objects detector and a detect-and-save use case taken from the component.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

import io.gallero.multipleobjectsscanner.MultipleObjectsDetector
import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.interactor.DetectSaveMultipleObjectsUseCase
import io.gallero.sdk.ui.view.multiple_objects.BusinessCardsScannerViewModel

@Module
class BusinessCardsScannerViewModule {
    @Provides
    @IntoMap
    @ViewModelKey(BusinessCardsScannerViewModel::class)
    @PerFragment
    fun provideBusinessCardsScannerViewModel(multipleObjectsDetector: MultipleObjectsDetector, detectSaveMultipleObjectsUseCase: DetectSaveMultipleObjectsUseCase): ViewModel {
        return BusinessCardsScannerViewModel(multipleObjectsDetector, detectSaveMultipleObjectsUseCase)
    }
}

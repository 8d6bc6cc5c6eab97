/*
 * Registers the text-data scanner camera view model in the fragment-scoped view-model map under
 * its class key, building it around the injected generic text recognizer.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import io.gallero.sdk.generictext.GenericTextRecognizer
import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.generictext.TextDataScannerCameraViewModel

@Module
class TextDataScannerCameraViewModule {
    /**
     * Fragment scope gives one provided instance per fragment component.
     */
    @PerFragment
    @Provides
    @IntoMap
    @ViewModelKey(TextDataScannerCameraViewModel::class)
    fun provideTextDataScannerViewModel(
        genericTextRecognizer: GenericTextRecognizer
    ): ViewModel {
        return TextDataScannerCameraViewModel(genericTextRecognizer)
    }
}

/*
 * Contributes the document scanner camera view model to Dagger's ViewModel map. It wires the view
 * model with the contour detector and a dispatchers provider. It also passes use cases for saving
 * a captured picture, filtering a page, removing a draft page and finalizing pages. The module
 * holds no state, so every dependency is resolved from the surrounding component at injection
 * time.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel
import io.gallero.sdk.ui.view.interactor.FilterDocumentPageUseCase
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase

@Module
class DocumentScannerModule {
    /**
     * The six dependencies are passed positionally in the order they are declared, so adding or
     * reordering a constructor parameter requires changing both lists together.
     */
    @Provides
    @IntoMap
    @ViewModelKey(DocumentScannerCameraViewModel::class)
    @PerFragment
    fun provideDocumentScannerCameraViewModel(
            contourDetector: ContourDetector,
            saveTakenPictureUseCase: SaveTakenPictureUseCase,
            filterDocumentPageUseCase: FilterDocumentPageUseCase,
            removeDraftPageUseCase: RemoveDraftPageUseCase,
            finalizePagesUseCase: FinalizePagesUseCase,
            dispatchersProvider: IDispatchersProvider
    ): ViewModel {
        return DocumentScannerCameraViewModel(contourDetector, saveTakenPictureUseCase, filterDocumentPageUseCase, removeDraftPageUseCase, finalizePagesUseCase, dispatchersProvider)
    }
}

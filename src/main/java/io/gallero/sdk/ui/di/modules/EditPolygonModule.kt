/*
 * Supplies the polygon-editing screen. The page being edited is fixed when the module is
 * constructed and is handed straight to the view model. The crop-and-rotate and polygon-detection
 * use cases are built here from the page processor, contour detector and page file storage. Both
 * use-case providers are unscoped, so each request for them creates new instances.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.docprocessing.PageProcessor
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.persistence.PageFileStorage
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.edit.EditPolygonViewModel
import io.gallero.sdk.ui.view.interactor.CropAndRotateUseCase
import io.gallero.sdk.ui.view.interactor.DetectPolygonOnPageUseCase

@Module
class EditPolygonModule(
        val page: Page
) {
    /**
     * The page comes from the module field, not from the graph, so a module instance always yields
     * view models for the page it was created with.
     */
    @Provides
    @IntoMap
    @ViewModelKey(EditPolygonViewModel::class)
    @PerFragment
    fun provideEditPolygonViewModel(
            cropAndRotateUseCase: CropAndRotateUseCase,
            detectPolygonOnPageUseCase: DetectPolygonOnPageUseCase,
            dispatchersProvider: IDispatchersProvider
    ): ViewModel {
        return EditPolygonViewModel(page, cropAndRotateUseCase, detectPolygonOnPageUseCase, dispatchersProvider)
    }

    /**
     * Wraps the page processor in a new use case on every request, since no scope annotation is
     * applied.
     */
    @Provides
    fun provideCropAndRotateUseCase(pageProcessor: PageProcessor): CropAndRotateUseCase {
        return CropAndRotateUseCase(pageProcessor)
    }

    /**
     * Combines the contour detector with page file storage into a new detection use case each time
     * it is requested.
     */
    @Provides
    fun provideDetectPolygonOnPageUseCase(
            contourDetector: ContourDetector,
            pageFileStorage: PageFileStorage
    ): DetectPolygonOnPageUseCase {
        return DetectPolygonOnPageUseCase(contourDetector, pageFileStorage)
    }
}

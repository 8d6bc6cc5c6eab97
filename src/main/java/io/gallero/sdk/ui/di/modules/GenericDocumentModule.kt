/*
 * Wires the generic document scanner screens. A recognizer is re-exposed under the "PerSession"
 * name, and a scanning session is built on it. A result repository is picked from the set of
 * registered repositories, and two view models are provided. Within one fragment component, both
 * view models receive the same session. The camera view model also gets the same "PerSession"
 * recognizer that the session wraps, so they operate on one recognizer object.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.sdk.genericdocument.GenericDocumentRecognizer
import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentCameraViewModel
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentScanningSession
import io.gallero.sdk.ui.view.genericdocument.list.GenericDocumentFieldListViewModel

import javax.inject.Named

@Module
class GenericDocumentModule {
    /**
     * Takes the "PerSession" recognizer rather than the unqualified one, so the session wraps the
     * fragment-scoped instance shared with the camera view model.
     */
    @Provides
    @PerFragment
    internal fun provideGenericDocumentSession(@Named("PerSession") genericDocumentRecognizer: GenericDocumentRecognizer): GenericDocumentScanningSession {
        return GenericDocumentScanningSession(genericDocumentRecognizer)
    }

    @Provides
    @PerFragment
    @Named("PerSession")
    internal fun provideGenericDocumentRecognizer(genericDocumentRecognizer: GenericDocumentRecognizer): GenericDocumentRecognizer {
        return genericDocumentRecognizer
    }

    @Provides
    @PerFragment
    @Named("GenericDocument")
    internal fun provideGenericDocumentResultRepository(
            repositories: Set<@JvmSuppressWildcards ResultRepository<Any>>
    ): ResultRepository<Any> {
        // first with a predicate throws NoSuchElementException when no repository in the set
        // accepts GenericDocument; if several do, the first in the set's iteration order is used.
        return repositories.first { it.acceptedType == GenericDocument::class.java }
    }

    @Provides
    @IntoMap
    @ViewModelKey(GenericDocumentCameraViewModel::class)
    @PerFragment
    fun provideGenericDocumentCameraViewModel(scanningSession: GenericDocumentScanningSession, @Named("PerSession") genericDocumentRecognizer: GenericDocumentRecognizer): ViewModel {
        return GenericDocumentCameraViewModel(scanningSession, genericDocumentRecognizer)
    }

    /**
     * Reads results through the "GenericDocument" repository, which is distinct from other
     * ResultRepository<Any> bindings that carry different names.
     */
    @Provides
    @IntoMap
    @ViewModelKey(GenericDocumentFieldListViewModel::class)
    @PerFragment
    fun provideGenericDocumentFieldListViewModel(scanningSession: GenericDocumentScanningSession, @Named("GenericDocument") resultRepository: ResultRepository<Any>): ViewModel {
        return GenericDocumentFieldListViewModel(scanningSession, resultRepository)
    }
}

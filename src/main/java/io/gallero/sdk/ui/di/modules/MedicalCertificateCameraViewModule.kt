/*
 * Provides the medical certificate camera view model. Its result repository is taken from the set
 * of all registered repositories by matching the accepted type. It is then narrowed from
 * ResultRepository<Any> to the typed repository the view model expects. The repository is
 * published under a name so that it does not clash with other ResultRepository<Any> bindings.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

import io.gallero.sdk.mcrecognizer.MedicalCertificateRecognizer
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sdk.ui.view.mc.MedicalCertificateCameraViewModel

import javax.inject.Named

@Module
class MedicalCertificateCameraViewModule {
    @Provides
    @PerFragment
    @Named("MedicalCertificateRecognizerResult")
    internal fun provideMedicalCertificateRecognizerResultRepository(
            repositories: Set<@JvmSuppressWildcards ResultRepository<Any>>
    ): ResultRepository<Any> {
        // Throws NoSuchElementException if no repository in the set accepts
        // MedicalCertificateRecognizerResult; with several matches, the first in iteration order
        // is used.
        return repositories.first { it.acceptedType == MedicalCertificateRecognizerResult::class.java }
    }

    @Suppress("UNCHECKED_CAST")
    @Provides
    @IntoMap
    @ViewModelKey(MedicalCertificateCameraViewModel::class)
    @PerFragment
    fun provideMedicalCertificateRecognizerViewModel(
            medicalCertificateRecognizer: MedicalCertificateRecognizer,
            dispatchersProvider: IDispatchersProvider,
            @Named("MedicalCertificateRecognizerResult")
            mcScannerResultRepository: ResultRepository<Any>,
    ): ViewModel {
        // The cast is unchecked because generic type arguments are erased at runtime; it rests
        // only on the acceptedType match made in the repository provider above.
        return MedicalCertificateCameraViewModel(medicalCertificateRecognizer, dispatchersProvider,
                mcScannerResultRepository as ResultRepository<MedicalCertificateRecognizerResult>)
    }
}

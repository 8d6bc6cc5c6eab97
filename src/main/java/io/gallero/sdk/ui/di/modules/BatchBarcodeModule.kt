/*
 * Builds the batch barcode list screen. An optional mapper class, given at construction, is turned
 * into an instance by reflection. That instance, or null, is injected into the list view model
 * together with the scanning session and a dispatchers provider. Because the mapper stays nullable
 * at every step, passing no class gives a view model with a null mapper rather than a failure.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

import io.gallero.sdk.barcode.entity.FormattedBarcodeDataMapper
import io.gallero.sdk.exceptions.barcode.BatchBarcodesConfigurationException
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.barcode.BarcodeScanningSession
import io.gallero.sdk.ui.view.barcode.batch.BatchBarcodeListViewModel

@Module
class BatchBarcodeModule(
        private val formattedBarcodeDataMapperClass: Class<out FormattedBarcodeDataMapper>?
) {
    @Provides
    @PerFragment
    internal fun provideFormattedBarcodeDataMapper(): FormattedBarcodeDataMapper? {
        // The mapper class is instantiated reflectively through its no-arg constructor
        return try {
            // The safe calls yield null when no class was given; getDeclaredConstructor() without
            // arguments matches only a zero-parameter constructor, so an inner class (whose
            // constructor takes the enclosing instance) or one with required parameters lands in
            // the catch below.
            formattedBarcodeDataMapperClass?.getDeclaredConstructor()?.newInstance()
        } catch (e: NoSuchMethodException) {
            // Only a missing no-arg constructor is rewrapped here, as a configuration exception
            // whose message tells the integrator which shape the class must have; other reflective
            // failures propagate as they are.
            throw BatchBarcodesConfigurationException("Cannot instantiate callback: make sure that class implementing io.gallero.sdk.barcode.entity.FormattedBarcodeDataMapper is static (java) or non-inner (Kotlin), has default (empty) constructor and does not touch members of enclosing method or class. See example: https://sdk-examples.example/ready-to-use-ui-demo/MainActivity.kt")
        }
    }

    /**
     * The nullable mapper parameter is satisfied by the reflective provider above, so the view
     * model must accept a null mapper.
     */
    @Provides
    @IntoMap
    @ViewModelKey(BatchBarcodeListViewModel::class)
    @PerFragment
    fun provideBatchBarcodeListViewModel(mapper: FormattedBarcodeDataMapper?, barcodeScanningSession: BarcodeScanningSession, dispatchersProvider: IDispatchersProvider): ViewModel {
        return BatchBarcodeListViewModel(mapper, barcodeScanningSession, dispatchersProvider)
    }
}

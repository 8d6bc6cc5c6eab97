/*
 * Supplies the barcode camera screen's dependencies to Dagger: a scanning session that is handed
 * in when the module is constructed, and a camera view model that is registered in the ViewModel
 * map under its class key. The view model's session parameter is resolved through the session
 * provider, which returns the constructor argument. The view model therefore works on the same
 * object the module's creator passed in.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

import io.gallero.sdk.barcode.GalleroBarcodeDetector
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.barcode.BarcodeCameraViewModel
import io.gallero.sdk.ui.view.barcode.BarcodeScanningSession
import io.gallero.sdk.ui.view.interactor.SaveBarcodePreviewFrameUseCase
import io.gallero.sdk.ui.view.interactor.SaveBarcodeTakenPictureUseCase

@Module
class BarcodeModule(
        private val barcodeScanningSession: BarcodeScanningSession
) {
    @Provides
    @PerFragment
    internal fun provideBarcodeScanningSession(): BarcodeScanningSession {
        return barcodeScanningSession
    }

    /**
     * Builds a new BarcodeCameraViewModel and adds it to the multibound ViewModel map under the
     * BarcodeCameraViewModel class key.
     */
    @Provides
    @IntoMap
    @ViewModelKey(BarcodeCameraViewModel::class)
    @PerFragment
    fun provideBarcodeCameraViewModel(detector: GalleroBarcodeDetector,
                                      saveBarcodeTakenPictureUseCase: SaveBarcodeTakenPictureUseCase,
                                      saveBarcodePreviewFrameUseCase: SaveBarcodePreviewFrameUseCase,
                                      barcodeScanningSession: BarcodeScanningSession,
                                      dispatchersProvider: IDispatchersProvider): ViewModel {
        return BarcodeCameraViewModel(detector, saveBarcodeTakenPictureUseCase, saveBarcodePreviewFrameUseCase, barcodeScanningSession, dispatchersProvider)
    }
}

/*
 * Supplies the fragment-scoped dependencies for the NFC passport screen: an optional photo-save
 * callback built by reflection from a class handed to the module, and the NFC passport view model,
 * stored in the view-model map under its class key. The callback provider feeds the view model
 * provider, so whatever the reflection returns, including null, is what the view model receives.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import io.gallero.sdk.exceptions.nfc.NfcConfigurationException
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.mrz.MrzScanningSession
import io.gallero.sdk.ui.view.nfc.NfcPassportViewModel
import io.gallero.sdk.ui.view.nfc.PassportPhotoSaveCallback
import io.gallero.sdk.ui.view.nfc.interactor.CheckNfcStateUseCase
import io.gallero.sdk.ui.view.nfc.interactor.ProcessNfcTagUseCase
import io.gallero.sdk.ui.view.nfc.interactor.SaveNfcPassportImageUseCase

@Module
class NfcPassportModule(
    private val passportPhotoSaveCallbackClass: Class<out PassportPhotoSaveCallback>?
) {

    @PerFragment
    @Provides
    internal fun providePassportPhotoSaveCallback(): PassportPhotoSaveCallback? {
        return try {
            // A null class short-circuits to a null callback, so the view model then gets no
            // callback. Otherwise a fresh instance is built through the declared no-argument
            // constructor, which is why the class needs one.
            passportPhotoSaveCallbackClass?.getDeclaredConstructor()?.newInstance()
        } catch (e: NoSuchMethodException) {
            // Only a missing no-argument constructor is turned into a configuration error here;
            // other reflection failures, such as an abstract class or a constructor that throws,
            // propagate unchanged.
            throw NfcConfigurationException(
                "Cannot instantiate callback: make sure that class implementing io.gallero.sdk.ui.view.nfc.PassportPhotoSaveCallback " +
                        "is static (java) or non-inner (Kotlin), has default (empty) constructor and does not touch members of " +
                        "enclosing method or class. See example: https://sdk-samples.example/android/ready-to-use-ui-demo/MainActivity.kt"
            )
        }
    }

    @PerFragment
    @Provides
    @IntoMap
    @ViewModelKey(NfcPassportViewModel::class)
    fun provideNfcPassportViewModel(
        checkNfcStateUseCase: CheckNfcStateUseCase,
        processNfcTagUseCase: ProcessNfcTagUseCase,
        saveNfcPassportImageUseCase: SaveNfcPassportImageUseCase,
        callback: PassportPhotoSaveCallback?,
        mrzScanningSession: MrzScanningSession,
        dispatchersProvider: IDispatchersProvider
    ): ViewModel {
        return NfcPassportViewModel(
            checkNfcStateUseCase,
            processNfcTagUseCase,
            saveNfcPassportImageUseCase,
            callback,
            mrzScanningSession,
            dispatchersProvider
        )
    }
}

/*
 * Builds the NFC passport ViewModel from six dependencies: three use cases (NFC state check, tag
 * processing, passport image saving), a PassportPhotoSaveCallback, the MrzScanningSession and a
 * dispatchers provider. Each get() resolves all six providers in constructor order and passes
 * them, with the module, to the static method. That method calls the module and throws only if the
 * ViewModel it returns is null. The MRZ camera ViewModel's factory also takes the
 * MrzScanningSession type; the two ViewModels see one session only when that binding is scoped.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.view.mrz.MrzScanningSession;
import io.gallero.sdk.ui.view.nfc.PassportPhotoSaveCallback;
import io.gallero.sdk.ui.view.nfc.interactor.CheckNfcStateUseCase;
import io.gallero.sdk.ui.view.nfc.interactor.ProcessNfcTagUseCase;
import io.gallero.sdk.ui.view.nfc.interactor.SaveNfcPassportImageUseCase;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NfcPassportModule_ProvideNfcPassportViewModelFactory implements Factory<ViewModel> {
  private final NfcPassportModule module;

  private final Provider<CheckNfcStateUseCase> checkNfcStateUseCaseProvider;

  private final Provider<ProcessNfcTagUseCase> processNfcTagUseCaseProvider;

  private final Provider<SaveNfcPassportImageUseCase> saveNfcPassportImageUseCaseProvider;

  // The PassportPhotoSaveCallback binding's own provider skips the null check, so this provider
  // may yield null. A null callback is passed on to the module unchanged.
  private final Provider<PassportPhotoSaveCallback> callbackProvider;

  private final Provider<MrzScanningSession> mrzScanningSessionProvider;

  // The medical certificate and workflow ViewModels take the same IDispatchersProvider type; each
  // factory resolves it separately.
  private final Provider<IDispatchersProvider> dispatchersProviderProvider;

  public NfcPassportModule_ProvideNfcPassportViewModelFactory(NfcPassportModule module, Provider<CheckNfcStateUseCase> checkNfcStateUseCaseProvider, Provider<ProcessNfcTagUseCase> processNfcTagUseCaseProvider, Provider<SaveNfcPassportImageUseCase> saveNfcPassportImageUseCaseProvider, Provider<PassportPhotoSaveCallback> callbackProvider, Provider<MrzScanningSession> mrzScanningSessionProvider, Provider<IDispatchersProvider> dispatchersProviderProvider) {
    this.module = module;
    this.checkNfcStateUseCaseProvider = checkNfcStateUseCaseProvider;
    this.processNfcTagUseCaseProvider = processNfcTagUseCaseProvider;
    this.saveNfcPassportImageUseCaseProvider = saveNfcPassportImageUseCaseProvider;
    this.callbackProvider = callbackProvider;
    this.mrzScanningSessionProvider = mrzScanningSessionProvider;
    this.dispatchersProviderProvider = dispatchersProviderProvider;
  }

  @Override
  public ViewModel get() {
    // Providers are called left to right, so if one throws, the ones after it are never called and
    // no ViewModel is built.
    return provideNfcPassportViewModel(module, checkNfcStateUseCaseProvider.get(), processNfcTagUseCaseProvider.get(), saveNfcPassportImageUseCaseProvider.get(), callbackProvider.get(), mrzScanningSessionProvider.get(), dispatchersProviderProvider.get());
  }

  public static NfcPassportModule_ProvideNfcPassportViewModelFactory create(NfcPassportModule module, Provider<CheckNfcStateUseCase> checkNfcStateUseCaseProvider, Provider<ProcessNfcTagUseCase> processNfcTagUseCaseProvider, Provider<SaveNfcPassportImageUseCase> saveNfcPassportImageUseCaseProvider, Provider<PassportPhotoSaveCallback> callbackProvider, Provider<MrzScanningSession> mrzScanningSessionProvider, Provider<IDispatchersProvider> dispatchersProviderProvider) {
    return new NfcPassportModule_ProvideNfcPassportViewModelFactory(module, checkNfcStateUseCaseProvider, processNfcTagUseCaseProvider, saveNfcPassportImageUseCaseProvider, callbackProvider, mrzScanningSessionProvider, dispatchersProviderProvider);
  }

  public static ViewModel provideNfcPassportViewModel(NfcPassportModule instance, CheckNfcStateUseCase checkNfcStateUseCase, ProcessNfcTagUseCase processNfcTagUseCase, SaveNfcPassportImageUseCase saveNfcPassportImageUseCase, PassportPhotoSaveCallback callback, MrzScanningSession mrzScanningSession, IDispatchersProvider dispatchersProvider) {
    // The null check covers only the returned ViewModel; the callback argument, unlike the others,
    // can be null here.
    return Preconditions.checkNotNullFromProvides(instance.provideNfcPassportViewModel(checkNfcStateUseCase, processNfcTagUseCase, saveNfcPassportImageUseCase, callback, mrzScanningSession, dispatchersProvider));
  }
}

/*
 * Dagger factory for BarcodeModule's provideBarcodeCameraViewModel binding. It keeps the module
 * and five providers. get() draws one value from each provider, in parameter order, and passes
 * them to the module method through the static provideBarcodeCameraViewModel, which rejects a null
 * result. The factory caches nothing, so every get() runs the module method again and returns the
 * object it builds, typed only as ViewModel.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.barcode.GalleroBarcodeDetector;
import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.view.barcode.BarcodeScanningSession;
import io.gallero.sdk.ui.view.interactor.SaveBarcodePreviewFrameUseCase;
import io.gallero.sdk.ui.view.interactor.SaveBarcodeTakenPictureUseCase;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BarcodeModule_ProvideBarcodeCameraViewModelFactory implements Factory<ViewModel> {
  // The module instance whose method builds the view model; the same instance serves every get().
  private final BarcodeModule module;

  private final Provider<GalleroBarcodeDetector> detectorProvider;

  private final Provider<SaveBarcodeTakenPictureUseCase> saveBarcodeTakenPictureUseCaseProvider;

  private final Provider<SaveBarcodePreviewFrameUseCase> saveBarcodePreviewFrameUseCaseProvider;

  private final Provider<BarcodeScanningSession> barcodeScanningSessionProvider;

  private final Provider<IDispatchersProvider> dispatchersProviderProvider;

  public BarcodeModule_ProvideBarcodeCameraViewModelFactory(BarcodeModule module, Provider<GalleroBarcodeDetector> detectorProvider, Provider<SaveBarcodeTakenPictureUseCase> saveBarcodeTakenPictureUseCaseProvider, Provider<SaveBarcodePreviewFrameUseCase> saveBarcodePreviewFrameUseCaseProvider, Provider<BarcodeScanningSession> barcodeScanningSessionProvider, Provider<IDispatchersProvider> dispatchersProviderProvider) {
    this.module = module;
    this.detectorProvider = detectorProvider;
    this.saveBarcodeTakenPictureUseCaseProvider = saveBarcodeTakenPictureUseCaseProvider;
    this.saveBarcodePreviewFrameUseCaseProvider = saveBarcodePreviewFrameUseCaseProvider;
    this.barcodeScanningSessionProvider = barcodeScanningSessionProvider;
    this.dispatchersProviderProvider = dispatchersProviderProvider;
  }

  @Override
  public ViewModel get() {
    // Each get() calls every provider once; whether those calls return new or shared objects
    // depends on the scopes of their bindings.
    return provideBarcodeCameraViewModel(module, detectorProvider.get(), saveBarcodeTakenPictureUseCaseProvider.get(), saveBarcodePreviewFrameUseCaseProvider.get(), barcodeScanningSessionProvider.get(), dispatchersProviderProvider.get());
  }

  // Static form of the constructor, the form that Dagger-built components call.
  public static BarcodeModule_ProvideBarcodeCameraViewModelFactory create(BarcodeModule module, Provider<GalleroBarcodeDetector> detectorProvider, Provider<SaveBarcodeTakenPictureUseCase> saveBarcodeTakenPictureUseCaseProvider, Provider<SaveBarcodePreviewFrameUseCase> saveBarcodePreviewFrameUseCaseProvider, Provider<BarcodeScanningSession> barcodeScanningSessionProvider, Provider<IDispatchersProvider> dispatchersProviderProvider) {
    return new BarcodeModule_ProvideBarcodeCameraViewModelFactory(module, detectorProvider, saveBarcodeTakenPictureUseCaseProvider, saveBarcodePreviewFrameUseCaseProvider, barcodeScanningSessionProvider, dispatchersProviderProvider);
  }

  // Static, so the binding can be built from ready values without a factory.
  // checkNotNullFromProvides throws NullPointerException when the module method returns null,
  // which a @Provides method without @Nullable may not do.
  public static ViewModel provideBarcodeCameraViewModel(BarcodeModule instance, GalleroBarcodeDetector detector, SaveBarcodeTakenPictureUseCase saveBarcodeTakenPictureUseCase, SaveBarcodePreviewFrameUseCase saveBarcodePreviewFrameUseCase, BarcodeScanningSession barcodeScanningSession, IDispatchersProvider dispatchersProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideBarcodeCameraViewModel(detector, saveBarcodeTakenPictureUseCase, saveBarcodePreviewFrameUseCase, barcodeScanningSession, dispatchersProvider));
  }
}

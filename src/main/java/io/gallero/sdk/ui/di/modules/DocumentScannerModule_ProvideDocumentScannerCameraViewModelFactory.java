/*
 * Assembles the document scanner camera ViewModel through DocumentScannerModule. The factory
 * captures the module and six providers once, via either the constructor or the static create().
 * Each get() then draws one value from every provider and forwards them to the static
 * provideDocumentScannerCameraViewModel. That static method is the only place the module is
 * invoked, and it turns a null module result into a NullPointerException, so the ViewModel handed
 * out is never null.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.view.interactor.FilterDocumentPageUseCase;
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase;
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase;
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase;

import javax.inject.Provider;

/**
 * Provides the DocumentScannerCameraViewModel from the detector, the four page use cases and the
 * dispatchers, resolved on each get().
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DocumentScannerModule_ProvideDocumentScannerCameraViewModelFactory implements Factory<ViewModel> {
  // The module is the only field not wrapped in a Provider. The same instance receives every
  // provideDocumentScannerCameraViewModel call this factory makes.
  private final DocumentScannerModule module;

  private final Provider<ContourDetector> contourDetectorProvider;

  private final Provider<SaveTakenPictureUseCase> saveTakenPictureUseCaseProvider;

  private final Provider<FilterDocumentPageUseCase> filterDocumentPageUseCaseProvider;

  private final Provider<RemoveDraftPageUseCase> removeDraftPageUseCaseProvider;

  private final Provider<FinalizePagesUseCase> finalizePagesUseCaseProvider;

  private final Provider<IDispatchersProvider> dispatchersProviderProvider;

  // The argument order here, in create() and in the static method has to match. The six providers
  // all have different types, so a swap fails to compile rather than silently sending a value to
  // the wrong parameter.
  public DocumentScannerModule_ProvideDocumentScannerCameraViewModelFactory(
      DocumentScannerModule module, Provider<ContourDetector> contourDetectorProvider,
      Provider<SaveTakenPictureUseCase> saveTakenPictureUseCaseProvider,
      Provider<FilterDocumentPageUseCase> filterDocumentPageUseCaseProvider,
      Provider<RemoveDraftPageUseCase> removeDraftPageUseCaseProvider,
      Provider<FinalizePagesUseCase> finalizePagesUseCaseProvider,
      Provider<IDispatchersProvider> dispatchersProviderProvider) {
    this.module = module;
    this.contourDetectorProvider = contourDetectorProvider;
    this.saveTakenPictureUseCaseProvider = saveTakenPictureUseCaseProvider;
    this.filterDocumentPageUseCaseProvider = filterDocumentPageUseCaseProvider;
    this.removeDraftPageUseCaseProvider = removeDraftPageUseCaseProvider;
    this.finalizePagesUseCaseProvider = finalizePagesUseCaseProvider;
    this.dispatchersProviderProvider = dispatchersProviderProvider;
  }

  @Override
  public ViewModel get() {
    // Providers are queried in parameter order, detector first and dispatchers last. If one of
    // them throws, the later ones are not queried and no ViewModel is created.
    return provideDocumentScannerCameraViewModel(module, contourDetectorProvider.get(),
        saveTakenPictureUseCaseProvider.get(), filterDocumentPageUseCaseProvider.get(),
        removeDraftPageUseCaseProvider.get(), finalizePagesUseCaseProvider.get(),
        dispatchersProviderProvider.get());
  }

  // Static entry point for building the factory. It performs no checks and only forwards to the
  // constructor, so a null module or provider shows up as a NullPointerException only when get()
  // runs.
  public static DocumentScannerModule_ProvideDocumentScannerCameraViewModelFactory create(
      DocumentScannerModule module, Provider<ContourDetector> contourDetectorProvider,
      Provider<SaveTakenPictureUseCase> saveTakenPictureUseCaseProvider,
      Provider<FilterDocumentPageUseCase> filterDocumentPageUseCaseProvider,
      Provider<RemoveDraftPageUseCase> removeDraftPageUseCaseProvider,
      Provider<FinalizePagesUseCase> finalizePagesUseCaseProvider,
      Provider<IDispatchersProvider> dispatchersProviderProvider) {
    return new DocumentScannerModule_ProvideDocumentScannerCameraViewModelFactory(module,
        contourDetectorProvider, saveTakenPictureUseCaseProvider, filterDocumentPageUseCaseProvider,
        removeDraftPageUseCaseProvider, finalizePagesUseCaseProvider, dispatchersProviderProvider);
  }

  public static ViewModel provideDocumentScannerCameraViewModel(DocumentScannerModule instance,
      ContourDetector contourDetector, SaveTakenPictureUseCase saveTakenPictureUseCase,
      FilterDocumentPageUseCase filterDocumentPageUseCase,
      RemoveDraftPageUseCase removeDraftPageUseCase, FinalizePagesUseCase finalizePagesUseCase,
      IDispatchersProvider dispatchersProvider) {
    // Only the module's return value is null-checked. The six arguments are passed through exactly
    // as received.
    return Preconditions.checkNotNullFromProvides(instance.provideDocumentScannerCameraViewModel(
        contourDetector, saveTakenPictureUseCase, filterDocumentPageUseCase, removeDraftPageUseCase,
        finalizePagesUseCase, dispatchersProvider));
  }
}

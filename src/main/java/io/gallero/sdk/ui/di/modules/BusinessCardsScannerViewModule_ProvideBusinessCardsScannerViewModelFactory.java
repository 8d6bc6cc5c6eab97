/*
 * Builds a business card scanning ViewModel by passing a MultipleObjectsDetector and a
 * DetectSaveMultipleObjectsUseCase to BusinessCardsScannerViewModule. The module and both
 * providers are fixed at construction, through the constructor or create(). Every get() then
 * resolves both providers and hands the values to the static method, which invokes the module and
 * refuses a null result.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.multipleobjectsscanner.MultipleObjectsDetector;
import io.gallero.sdk.ui.view.interactor.DetectSaveMultipleObjectsUseCase;

import javax.inject.Provider;

/**
 * Provides the BusinessCardsScannerViewModel of the multiple objects detector.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BusinessCardsScannerViewModule_ProvideBusinessCardsScannerViewModelFactory implements Factory<ViewModel> {
  private final BusinessCardsScannerViewModule module;

  // Held as a Provider so the detector is looked up on each get() instead of once when the factory
  // is built.
  private final Provider<MultipleObjectsDetector> multipleObjectsDetectorProvider;

  private final Provider<DetectSaveMultipleObjectsUseCase> detectSaveMultipleObjectsUseCaseProvider;

  public BusinessCardsScannerViewModule_ProvideBusinessCardsScannerViewModelFactory(
      BusinessCardsScannerViewModule module,
      Provider<MultipleObjectsDetector> multipleObjectsDetectorProvider,
      Provider<DetectSaveMultipleObjectsUseCase> detectSaveMultipleObjectsUseCaseProvider) {
    this.module = module;
    this.multipleObjectsDetectorProvider = multipleObjectsDetectorProvider;
    this.detectSaveMultipleObjectsUseCaseProvider = detectSaveMultipleObjectsUseCaseProvider;
  }

  @Override
  public ViewModel get() {
    // The detector is resolved before the use case. If either provider throws, no ViewModel is
    // built and the exception reaches the caller of get().
    return provideBusinessCardsScannerViewModel(module, multipleObjectsDetectorProvider.get(),
        detectSaveMultipleObjectsUseCaseProvider.get());
  }

  public static BusinessCardsScannerViewModule_ProvideBusinessCardsScannerViewModelFactory create(
      BusinessCardsScannerViewModule module,
      Provider<MultipleObjectsDetector> multipleObjectsDetectorProvider,
      Provider<DetectSaveMultipleObjectsUseCase> detectSaveMultipleObjectsUseCaseProvider) {
    return new BusinessCardsScannerViewModule_ProvideBusinessCardsScannerViewModelFactory(module,
        multipleObjectsDetectorProvider, detectSaveMultipleObjectsUseCaseProvider);
  }

  public static ViewModel provideBusinessCardsScannerViewModel(
      BusinessCardsScannerViewModule instance, MultipleObjectsDetector multipleObjectsDetector,
      DetectSaveMultipleObjectsUseCase detectSaveMultipleObjectsUseCase) {
    // checkNotNullFromProvides raises NullPointerException when the module returns null, so get()
    // never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideBusinessCardsScannerViewModel(
        multipleObjectsDetector, detectSaveMultipleObjectsUseCase));
  }
}

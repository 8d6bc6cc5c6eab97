/*
 * Builds the medical certificate recognizer ViewModel from three dependencies: the recognizer, a
 * dispatchers provider and a ResultRepository<Object>. On each get() it resolves the three
 * providers and passes them, with the module, to the static method. That method calls the module
 * and throws if the module returns null. The ResultRepository<Object> it needs is the type
 * produced by this module's other factory, which reduces a set of repositories to one.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.mcrecognizer.MedicalCertificateRecognizer;
import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.result.ResultRepository;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MedicalCertificateCameraViewModule_ProvideMedicalCertificateRecognizerViewModelFactory implements Factory<ViewModel> {
  private final MedicalCertificateCameraViewModule module;

  private final Provider<MedicalCertificateRecognizer> medicalCertificateRecognizerProvider;

  private final Provider<IDispatchersProvider> dispatchersProviderProvider;

  private final Provider<ResultRepository<Object>> mcScannerResultRepositoryProvider;

  public MedicalCertificateCameraViewModule_ProvideMedicalCertificateRecognizerViewModelFactory(MedicalCertificateCameraViewModule module, Provider<MedicalCertificateRecognizer> medicalCertificateRecognizerProvider, Provider<IDispatchersProvider> dispatchersProviderProvider, Provider<ResultRepository<Object>> mcScannerResultRepositoryProvider) {
    this.module = module;
    this.medicalCertificateRecognizerProvider = medicalCertificateRecognizerProvider;
    this.dispatchersProviderProvider = dispatchersProviderProvider;
    this.mcScannerResultRepositoryProvider = mcScannerResultRepositoryProvider;
  }

  @Override
  public ViewModel get() {
    // Java evaluates arguments left to right, so the recognizer is fetched first, then the
    // dispatchers, then the repository. If one provider throws, the ones after it are not called.
    // Every get() fetches all three again.
    return provideMedicalCertificateRecognizerViewModel(module, medicalCertificateRecognizerProvider.get(), dispatchersProviderProvider.get(), mcScannerResultRepositoryProvider.get());
  }

  public static MedicalCertificateCameraViewModule_ProvideMedicalCertificateRecognizerViewModelFactory create(MedicalCertificateCameraViewModule module, Provider<MedicalCertificateRecognizer> medicalCertificateRecognizerProvider, Provider<IDispatchersProvider> dispatchersProviderProvider, Provider<ResultRepository<Object>> mcScannerResultRepositoryProvider) {
    return new MedicalCertificateCameraViewModule_ProvideMedicalCertificateRecognizerViewModelFactory(module, medicalCertificateRecognizerProvider, dispatchersProviderProvider, mcScannerResultRepositoryProvider);
  }

  public static ViewModel provideMedicalCertificateRecognizerViewModel(MedicalCertificateCameraViewModule instance, MedicalCertificateRecognizer medicalCertificateRecognizer, IDispatchersProvider dispatchersProvider, ResultRepository<Object> mcScannerResultRepository) {
    // The module receives the three objects exactly as resolved; only the returned ViewModel is
    // null-checked, not the inputs.
    return Preconditions.checkNotNullFromProvides(instance.provideMedicalCertificateRecognizerViewModel(medicalCertificateRecognizer, dispatchersProvider, mcScannerResultRepository));
  }
}

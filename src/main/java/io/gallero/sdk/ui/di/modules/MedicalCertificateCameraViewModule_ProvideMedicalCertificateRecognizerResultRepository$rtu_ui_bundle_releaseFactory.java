/*
 * Supplies one ResultRepository<Object> for the medical certificate screen, which the module
 * selects from the whole set of repositories. get() resolves the set and passes it to the static
 * method, which delegates to the module and rejects null.
 */
package io.gallero.sdk.ui.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui.result.ResultRepository;

import java.util.Set;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MedicalCertificateCameraViewModule_ProvideMedicalCertificateRecognizerResultRepository$rtu_ui_bundle_releaseFactory implements Factory<ResultRepository<Object>> {
  private final MedicalCertificateCameraViewModule module;

  // The set is resolved as a whole on each get(). The module method receives all of it and must
  // return one non-null repository.
  private final Provider<Set<ResultRepository<Object>>> repositoriesProvider;

  public MedicalCertificateCameraViewModule_ProvideMedicalCertificateRecognizerResultRepository$rtu_ui_bundle_releaseFactory(MedicalCertificateCameraViewModule module, Provider<Set<ResultRepository<Object>>> repositoriesProvider) {
    this.module = module;
    this.repositoriesProvider = repositoriesProvider;
  }

  @Override
  public ResultRepository<Object> get() {
    return provideMedicalCertificateRecognizerResultRepository(module, repositoriesProvider.get());
  }

  // create() builds the same object as the constructor.
  public static MedicalCertificateCameraViewModule_ProvideMedicalCertificateRecognizerResultRepository$rtu_ui_bundle_releaseFactory create(MedicalCertificateCameraViewModule module, Provider<Set<ResultRepository<Object>>> repositoriesProvider) {
    return new MedicalCertificateCameraViewModule_ProvideMedicalCertificateRecognizerResultRepository$rtu_ui_bundle_releaseFactory(module, repositoriesProvider);
  }

  public static ResultRepository<Object> provideMedicalCertificateRecognizerResultRepository(MedicalCertificateCameraViewModule instance, Set<ResultRepository<Object>> repositories) {
    // A null return from the module's method becomes a NullPointerException here rather than a
    // null binding.
    return Preconditions.checkNotNullFromProvides(instance.provideMedicalCertificateRecognizerResultRepository$rtu_ui_bundle_release(repositories));
  }
}

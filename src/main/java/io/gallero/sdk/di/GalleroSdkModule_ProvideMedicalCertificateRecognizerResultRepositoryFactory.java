/*
 * Builds the medical certificate ResultRepository from a set of ResultStorage objects supplied by
 * a provider, using the same shape as the generic document repository factory. Its output type,
 * ResultRepository of Object, matches the element type of the component's resultRepositories set.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui.result.ResultRepository;
import io.gallero.sdk.ui.result.ResultStorage;

import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
public final class GalleroSdkModule_ProvideMedicalCertificateRecognizerResultRepositoryFactory implements Factory<ResultRepository<Object>> {
  private final GalleroSdkModule module;

  private final Provider<Set<ResultStorage<Object>>> storagesProvider;

  public GalleroSdkModule_ProvideMedicalCertificateRecognizerResultRepositoryFactory(
      GalleroSdkModule module, Provider<Set<ResultStorage<Object>>> storagesProvider) {
    this.module = module;
    this.storagesProvider = storagesProvider;
  }

  @Override
  public ResultRepository<Object> get() {
    // The storage set is fetched on every get, so the repository receives whatever the provider
    // returns at that moment, including an empty set.
    return provideMedicalCertificateRecognizerResultRepository(module, storagesProvider.get());
  }

  public static GalleroSdkModule_ProvideMedicalCertificateRecognizerResultRepositoryFactory create(
      GalleroSdkModule module, Provider<Set<ResultStorage<Object>>> storagesProvider) {
    return new GalleroSdkModule_ProvideMedicalCertificateRecognizerResultRepositoryFactory(module, storagesProvider);
  }

  public static ResultRepository<Object> provideMedicalCertificateRecognizerResultRepository(
      GalleroSdkModule instance, Set<ResultStorage<Object>> storages) {
    // A null result from the module throws NullPointerException before it reaches the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideMedicalCertificateRecognizerResultRepository(storages));
  }
}

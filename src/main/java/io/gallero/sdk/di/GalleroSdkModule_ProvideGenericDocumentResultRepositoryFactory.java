/*
 * Builds the generic document ResultRepository by passing the module a set of ResultStorage
 * objects taken from a provider. get and the static provideGenericDocumentResultRepository share
 * one path, so the null check applies either way.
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
public final class GalleroSdkModule_ProvideGenericDocumentResultRepositoryFactory implements Factory<ResultRepository<Object>> {
  private final GalleroSdkModule module;

  private final Provider<Set<ResultStorage<Object>>> storagesProvider;

  public GalleroSdkModule_ProvideGenericDocumentResultRepositoryFactory(GalleroSdkModule module,
      Provider<Set<ResultStorage<Object>>> storagesProvider) {
    this.module = module;
    this.storagesProvider = storagesProvider;
  }

  @Override
  public ResultRepository<Object> get() {
    // The storage set is fetched again on every get, so a repository built later sees whatever
    // that provider returns at that time. An empty set is passed through to the module unchanged.
    return provideGenericDocumentResultRepository(module, storagesProvider.get());
  }

  public static GalleroSdkModule_ProvideGenericDocumentResultRepositoryFactory create(
      GalleroSdkModule module,
      Provider<Set<ResultStorage<Object>>> storagesProvider) {
    return new GalleroSdkModule_ProvideGenericDocumentResultRepositoryFactory(module, storagesProvider);
  }

  public static ResultRepository<Object> provideGenericDocumentResultRepository(GalleroSdkModule instance,
      Set<ResultStorage<Object>> storages) {
    // A null repository from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideGenericDocumentResultRepository(storages));
  }
}

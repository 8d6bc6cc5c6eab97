/*
 * Supplies PageStorage by resolving a DocumentStoreStrategy and passing it to
 * SdkStorageModule.providePageStorage, which returns that same object under the PageStorage type.
 * PageStorageProcessor and PageFileStorage depend on this binding.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.persistence.DocumentStoreStrategy;
import io.gallero.sdk.persistence.PageStorage;

import javax.inject.Provider;

@DaggerGenerated
public final class SdkStorageModule_ProvidePageStorageFactory implements Factory<PageStorage> {
  private final SdkStorageModule module;

  private final Provider<DocumentStoreStrategy> documentStoreStrategyProvider;

  public SdkStorageModule_ProvidePageStorageFactory(SdkStorageModule module,
      Provider<DocumentStoreStrategy> documentStoreStrategyProvider) {
    this.module = module;
    this.documentStoreStrategyProvider = documentStoreStrategyProvider;
  }

  @Override
  public PageStorage get() {
    // Each call resolves a strategy again. Whether it is a new one depends only on that Provider,
    // since nothing is kept here.
    return providePageStorage(module, documentStoreStrategyProvider.get());
  }

  public static SdkStorageModule_ProvidePageStorageFactory create(SdkStorageModule module,
      Provider<DocumentStoreStrategy> documentStoreStrategyProvider) {
    return new SdkStorageModule_ProvidePageStorageFactory(module, documentStoreStrategyProvider);
  }

  public static PageStorage providePageStorage(SdkStorageModule instance,
      DocumentStoreStrategy documentStoreStrategy) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePageStorage(documentStoreStrategy));
  }
}

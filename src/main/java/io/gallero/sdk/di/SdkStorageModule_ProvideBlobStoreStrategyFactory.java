/*
 * Produces a BlobStoreStrategy for injection by passing resolved SharedPreferences to
 * SdkStorageModule.provideBlobStoreStrategy, which pairs them with the module's Application.
 * create() and the constructor only store the module and the Provider, so the preferences are not
 * touched until get().
 */
package io.gallero.sdk.di;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.persistence.BlobStoreStrategy;

import javax.inject.Provider;

@DaggerGenerated
public final class SdkStorageModule_ProvideBlobStoreStrategyFactory implements Factory<BlobStoreStrategy> {
  private final SdkStorageModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public SdkStorageModule_ProvideBlobStoreStrategyFactory(SdkStorageModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BlobStoreStrategy get() {
    // Calls the module method afresh each time, so two injections receive two separate strategies.
    return provideBlobStoreStrategy(module, preferencesProvider.get());
  }

  public static SdkStorageModule_ProvideBlobStoreStrategyFactory create(SdkStorageModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new SdkStorageModule_ProvideBlobStoreStrategyFactory(module, preferencesProvider);
  }

  public static BlobStoreStrategy provideBlobStoreStrategy(SdkStorageModule instance,
      SharedPreferences preferences) {
    // The module method's result is null-checked, and a null becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideBlobStoreStrategy(preferences));
  }
}

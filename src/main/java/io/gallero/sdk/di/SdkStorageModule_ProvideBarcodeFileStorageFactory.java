/*
 * Dagger Factory for BarcodeFileStorage: get() resolves the SharedPreferences Provider and passes
 * the result to SdkStorageModule.provideBarcodeFileStorage, which builds the storage over the
 * module's Application. The static provideBarcodeFileStorage does the same with a preferences
 * object supplied directly.
 */
package io.gallero.sdk.di;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.persistence.BarcodeFileStorage;

import javax.inject.Provider;

@DaggerGenerated
public final class SdkStorageModule_ProvideBarcodeFileStorageFactory implements Factory<BarcodeFileStorage> {
  private final SdkStorageModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public SdkStorageModule_ProvideBarcodeFileStorageFactory(SdkStorageModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BarcodeFileStorage get() {
    // Returns a new BarcodeFileStorage per call, because neither this factory nor the module
    // method keeps one.
    return provideBarcodeFileStorage(module, preferencesProvider.get());
  }

  public static SdkStorageModule_ProvideBarcodeFileStorageFactory create(SdkStorageModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new SdkStorageModule_ProvideBarcodeFileStorageFactory(module, preferencesProvider);
  }

  public static BarcodeFileStorage provideBarcodeFileStorage(SdkStorageModule instance,
      SharedPreferences preferences) {
    // Throws NullPointerException if the module method ever returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideBarcodeFileStorage(preferences));
  }
}

/*
 * Supplies DraftPageStorage to the graph: get() resolves SharedPreferences and PageStorageSettings
 * and passes them to SdkStorageModule.provideDraftPageStorage, which adds the module's
 * Application. Its output is one of the inputs of PageStorageProcessor, so building a processor
 * runs this factory too. Each get() builds a new storage, since there is no cache here.
 */
package io.gallero.sdk.di;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.persistence.DraftPageStorage;
import io.gallero.sdk.persistence.PageStorageSettings;

import javax.inject.Provider;

@DaggerGenerated
public final class SdkStorageModule_ProvideDraftPageStorageFactory implements Factory<DraftPageStorage> {
  private final SdkStorageModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<PageStorageSettings> pageStorageSettingsProvider;

  public SdkStorageModule_ProvideDraftPageStorageFactory(SdkStorageModule module,
      Provider<SharedPreferences> preferencesProvider,
      Provider<PageStorageSettings> pageStorageSettingsProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.pageStorageSettingsProvider = pageStorageSettingsProvider;
  }

  @Override
  public DraftPageStorage get() {
    // The preferences Provider is called first; if it throws, the settings are never read.
    return provideDraftPageStorage(module, preferencesProvider.get(),
        pageStorageSettingsProvider.get());
  }

  public static SdkStorageModule_ProvideDraftPageStorageFactory create(SdkStorageModule module,
      Provider<SharedPreferences> preferencesProvider,
      Provider<PageStorageSettings> pageStorageSettingsProvider) {
    return new SdkStorageModule_ProvideDraftPageStorageFactory(module, preferencesProvider,
        pageStorageSettingsProvider);
  }

  public static DraftPageStorage provideDraftPageStorage(SdkStorageModule instance,
      SharedPreferences preferences, PageStorageSettings pageStorageSettings) {
    // Guards against a null result by throwing NullPointerException instead of passing null on.
    return Preconditions.checkNotNullFromProvides(instance.provideDraftPageStorage(preferences,
        pageStorageSettings));
  }
}

/*
 * Builds a DocumentStoreStrategy for injection from two resolved dependencies, SharedPreferences
 * and PageStorageSettings, through SdkStorageModule.provideDocumentStoreStrategy. The PageStorage
 * binding also depends on a DocumentStoreStrategy, since the module returns the strategy as
 * PageStorage. The text-recognition factory takes one too. The static method accepts ready objects
 * and skips the Providers.
 */
package io.gallero.sdk.di;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.persistence.DocumentStoreStrategy;
import io.gallero.sdk.persistence.PageStorageSettings;

import javax.inject.Provider;

@DaggerGenerated
public final class SdkStorageModule_ProvideDocumentStoreStrategyFactory implements Factory<DocumentStoreStrategy> {
  private final SdkStorageModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<PageStorageSettings> pageStorageSettingsProvider;

  public SdkStorageModule_ProvideDocumentStoreStrategyFactory(SdkStorageModule module,
      Provider<SharedPreferences> preferencesProvider,
      Provider<PageStorageSettings> pageStorageSettingsProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.pageStorageSettingsProvider = pageStorageSettingsProvider;
  }

  @Override
  public DocumentStoreStrategy get() {
    // Preferences are resolved before settings. The settings come from the PageStorageSettings
    // binding, which in SdkStorageModule reads the companion field at that moment.
    return provideDocumentStoreStrategy(module, preferencesProvider.get(),
        pageStorageSettingsProvider.get());
  }

  public static SdkStorageModule_ProvideDocumentStoreStrategyFactory create(SdkStorageModule module, Provider<SharedPreferences> preferencesProvider, Provider<PageStorageSettings> pageStorageSettingsProvider) {
    return new SdkStorageModule_ProvideDocumentStoreStrategyFactory(module, preferencesProvider,
        pageStorageSettingsProvider);
  }

  public static DocumentStoreStrategy provideDocumentStoreStrategy(SdkStorageModule instance,
      SharedPreferences preferences, PageStorageSettings pageStorageSettings) {
    // A null from the module method raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDocumentStoreStrategy(preferences, pageStorageSettings));
  }
}

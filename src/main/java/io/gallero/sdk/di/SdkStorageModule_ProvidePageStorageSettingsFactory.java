/*
 * Hands the graph the PageStorageSettings held in SdkStorageModule's companion, through
 * SdkStorageModule.providePageStorageSettings; this factory needs no other dependency.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.persistence.PageStorageSettings;

@DaggerGenerated
public final class SdkStorageModule_ProvidePageStorageSettingsFactory implements Factory<PageStorageSettings> {
  private final SdkStorageModule module;

  public SdkStorageModule_ProvidePageStorageSettingsFactory(SdkStorageModule module) {
    this.module = module;
  }

  @Override
  public PageStorageSettings get() {
    // Reads the field on every call, so a request made after the settings are reassigned sees the
    // new object.
    return providePageStorageSettings(module);
  }

  public static SdkStorageModule_ProvidePageStorageSettingsFactory create(SdkStorageModule module) {
    return new SdkStorageModule_ProvidePageStorageSettingsFactory(module);
  }

  public static PageStorageSettings providePageStorageSettings(SdkStorageModule instance) {
    // Throws NullPointerException if the companion field yields null.
    return Preconditions.checkNotNullFromProvides(instance.providePageStorageSettings());
  }
}

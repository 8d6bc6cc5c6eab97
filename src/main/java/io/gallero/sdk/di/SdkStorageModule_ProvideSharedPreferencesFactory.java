/*
 * Provides the Application's default SharedPreferences by calling
 * SdkStorageModule.provideSharedPreferences, with no dependencies to resolve.
 */
package io.gallero.sdk.di;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class SdkStorageModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final SdkStorageModule module;

  public SdkStorageModule_ProvideSharedPreferencesFactory(SdkStorageModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    // Each call asks Android again, but the default preferences name is the same each time, so
    // every consumer works on one preferences file.
    return provideSharedPreferences(module);
  }

  public static SdkStorageModule_ProvideSharedPreferencesFactory create(SdkStorageModule module) {
    return new SdkStorageModule_ProvideSharedPreferencesFactory(module);
  }

  public static SharedPreferences provideSharedPreferences(SdkStorageModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences());
  }
}

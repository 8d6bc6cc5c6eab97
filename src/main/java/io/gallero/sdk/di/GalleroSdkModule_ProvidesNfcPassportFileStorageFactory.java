/*
 * Supplies NfcPassportFileStorage by passing the Application from its provider to the module's
 * providesNfcPassportFileStorage. get and the static method run the same call and null check.
 */
package io.gallero.sdk.di;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.persistence.NfcPassportFileStorage;

import javax.inject.Provider;

@DaggerGenerated
public final class GalleroSdkModule_ProvidesNfcPassportFileStorageFactory implements Factory<NfcPassportFileStorage> {
  private final GalleroSdkModule module;

  private final Provider<Application> applicationProvider;

  public GalleroSdkModule_ProvidesNfcPassportFileStorageFactory(GalleroSdkModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NfcPassportFileStorage get() {
    // The Application provider is resolved on every get call. Each get also asks the module for a
    // storage again, because this factory keeps no instance.
    return providesNfcPassportFileStorage(module, applicationProvider.get());
  }

  public static GalleroSdkModule_ProvidesNfcPassportFileStorageFactory create(
      GalleroSdkModule module, Provider<Application> applicationProvider) {
    return new GalleroSdkModule_ProvidesNfcPassportFileStorageFactory(module, applicationProvider);
  }

  public static NfcPassportFileStorage providesNfcPassportFileStorage(GalleroSdkModule instance,
      Application application) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesNfcPassportFileStorage(application));
  }
}

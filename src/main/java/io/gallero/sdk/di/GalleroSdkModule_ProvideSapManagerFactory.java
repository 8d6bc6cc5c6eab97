/*
 * Obtains a SapManager from the module's no-argument provideSapManager and rejects a null result
 * with a NullPointerException; it needs no other inputs.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sap.SapManager;

@DaggerGenerated
public final class GalleroSdkModule_ProvideSapManagerFactory implements Factory<SapManager> {
  private final GalleroSdkModule module;

  public GalleroSdkModule_ProvideSapManagerFactory(GalleroSdkModule module) {
    this.module = module;
  }

  @Override
  public SapManager get() {
    // Every call reaches the module again, so reuse of one manager is decided there.
    return provideSapManager(module);
  }

  public static GalleroSdkModule_ProvideSapManagerFactory create(GalleroSdkModule module) {
    return new GalleroSdkModule_ProvideSapManagerFactory(module);
  }

  public static SapManager provideSapManager(GalleroSdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSapManager());
  }
}

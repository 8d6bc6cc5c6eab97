/*
 * Obtains an MRZScanner from the module's no-argument provideMrzScanner and rejects a null result
 * with a NullPointerException; it has no other inputs.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.mrzscanner.MRZScanner;

@DaggerGenerated
public final class GalleroSdkModule_ProvideMrzScannerFactory implements Factory<MRZScanner> {
  private final GalleroSdkModule module;

  public GalleroSdkModule_ProvideMrzScannerFactory(GalleroSdkModule module) {
    this.module = module;
  }

  @Override
  public MRZScanner get() {
    // Each call reaches the module again; any reuse of one scanner is up to the module method.
    return provideMrzScanner(module);
  }

  public static GalleroSdkModule_ProvideMrzScannerFactory create(GalleroSdkModule module) {
    return new GalleroSdkModule_ProvideMrzScannerFactory(module);
  }

  public static MRZScanner provideMrzScanner(GalleroSdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMrzScanner());
  }
}

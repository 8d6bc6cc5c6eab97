/*
 * Supplies GalleroBarcodeDetector on demand: get() calls the module's provider through the static
 * helper, and create() wraps a module instance in a new factory.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.barcode.GalleroBarcodeDetector;

@DaggerGenerated
public final class GalleroSdkModule_ProvideBarcodeDetectorFactory implements Factory<GalleroBarcodeDetector> {
  private final GalleroSdkModule module;

  public GalleroSdkModule_ProvideBarcodeDetectorFactory(GalleroSdkModule module) {
    this.module = module;
  }

  @Override
  public GalleroBarcodeDetector get() {
    return provideBarcodeDetector(module);
  }

  public static GalleroSdkModule_ProvideBarcodeDetectorFactory create(GalleroSdkModule module) {
    return new GalleroSdkModule_ProvideBarcodeDetectorFactory(module);
  }

  /**
   * There are no dependencies to fetch first, and a null result from the module throws
   * NullPointerException.
   */
  public static GalleroBarcodeDetector provideBarcodeDetector(GalleroSdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBarcodeDetector());
  }
}

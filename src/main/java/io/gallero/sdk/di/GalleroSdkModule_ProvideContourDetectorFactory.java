/*
 * Obtains a ContourDetector from the module's no-argument provideContourDetector, with no further
 * inputs, and turns a null result into a NullPointerException.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.core.contourdetector.ContourDetector;

@DaggerGenerated
public final class GalleroSdkModule_ProvideContourDetectorFactory implements Factory<ContourDetector> {
  private final GalleroSdkModule module;

  public GalleroSdkModule_ProvideContourDetectorFactory(GalleroSdkModule module) {
    this.module = module;
  }

  @Override
  public ContourDetector get() {
    // Every call reaches the module again; whether a fresh detector comes back each time is up to
    // the module method.
    return provideContourDetector(module);
  }

  public static GalleroSdkModule_ProvideContourDetectorFactory create(GalleroSdkModule module) {
    return new GalleroSdkModule_ProvideContourDetectorFactory(module);
  }

  public static ContourDetector provideContourDetector(GalleroSdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContourDetector());
  }
}

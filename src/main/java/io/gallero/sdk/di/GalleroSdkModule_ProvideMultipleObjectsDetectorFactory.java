/*
 * Builds a MultipleObjectsDetector by handing a SapManager from its provider to the module's
 * provideMultipleObjectsDetector. Every get() resolves the SapManager once and calls the module
 * once, holding nothing in between. A null result becomes a NullPointerException.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.multipleobjectsscanner.MultipleObjectsDetector;
import io.gallero.sap.SapManager;

import javax.inject.Provider;

@DaggerGenerated
public final class GalleroSdkModule_ProvideMultipleObjectsDetectorFactory implements Factory<MultipleObjectsDetector> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  public GalleroSdkModule_ProvideMultipleObjectsDetectorFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
  }

  @Override
  public MultipleObjectsDetector get() {
    // The SapManager is fetched again on every call, not just the first.
    return provideMultipleObjectsDetector(module, sapManagerProvider.get());
  }

  public static GalleroSdkModule_ProvideMultipleObjectsDetectorFactory create(GalleroSdkModule module, Provider<SapManager> sapManagerProvider) {
    return new GalleroSdkModule_ProvideMultipleObjectsDetectorFactory(module, sapManagerProvider);
  }

  public static MultipleObjectsDetector provideMultipleObjectsDetector(GalleroSdkModule instance,
      SapManager sapManager) {
    // A null detector from the module is rejected here.
    return Preconditions.checkNotNullFromProvides(instance.provideMultipleObjectsDetector(sapManager));
  }
}

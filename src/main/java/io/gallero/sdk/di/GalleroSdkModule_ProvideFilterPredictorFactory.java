/*
 * Builds a FilterPredictor by passing a BlobManager from its provider to the module's
 * provideFilterPredictor. Each get() resolves the BlobManager again and calls the module once, and
 * a null result is turned into an exception.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.filterpredictor.FilterPredictor;

import javax.inject.Provider;

@DaggerGenerated
public final class GalleroSdkModule_ProvideFilterPredictorFactory implements Factory<FilterPredictor> {
  private final GalleroSdkModule module;

  private final Provider<BlobManager> blobManagerProvider;

  public GalleroSdkModule_ProvideFilterPredictorFactory(GalleroSdkModule module,
      Provider<BlobManager> blobManagerProvider) {
    this.module = module;
    this.blobManagerProvider = blobManagerProvider;
  }

  @Override
  public FilterPredictor get() {
    // One BlobManager lookup and one module call per get().
    return provideFilterPredictor(module, blobManagerProvider.get());
  }

  public static GalleroSdkModule_ProvideFilterPredictorFactory create(GalleroSdkModule module,
      Provider<BlobManager> blobManagerProvider) {
    return new GalleroSdkModule_ProvideFilterPredictorFactory(module, blobManagerProvider);
  }

  public static FilterPredictor provideFilterPredictor(GalleroSdkModule instance,
      BlobManager blobManager) {
    // If the module returns null, a NullPointerException is thrown here.
    return Preconditions.checkNotNullFromProvides(instance.provideFilterPredictor(blobManager));
  }
}

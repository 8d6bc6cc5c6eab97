/*
 * Builds an ImageProcessor by passing a BlobManager from its provider to the module's
 * provideImageProcessor. Every get() fetches the BlobManager again and calls the module again, and
 * a null result is refused with an exception.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.process.ImageProcessor;

import javax.inject.Provider;

@DaggerGenerated
public final class GalleroSdkModule_ProvideImageProcessorFactory implements Factory<ImageProcessor> {
  private final GalleroSdkModule module;

  private final Provider<BlobManager> blobManagerProvider;

  public GalleroSdkModule_ProvideImageProcessorFactory(GalleroSdkModule module,
      Provider<BlobManager> blobManagerProvider) {
    this.module = module;
    this.blobManagerProvider = blobManagerProvider;
  }

  @Override
  public ImageProcessor get() {
    // One BlobManager lookup and one module call happen per invocation.
    return provideImageProcessor(module, blobManagerProvider.get());
  }

  public static GalleroSdkModule_ProvideImageProcessorFactory create(GalleroSdkModule module,
      Provider<BlobManager> blobManagerProvider) {
    return new GalleroSdkModule_ProvideImageProcessorFactory(module, blobManagerProvider);
  }

  public static ImageProcessor provideImageProcessor(GalleroSdkModule instance,
      BlobManager blobManager) {
    // A null from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideImageProcessor(blobManager));
  }
}

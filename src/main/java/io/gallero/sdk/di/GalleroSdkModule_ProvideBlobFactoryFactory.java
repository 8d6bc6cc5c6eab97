/*
 * Supplies BlobFactory instances: get() fetches the Application and blob store strategy from their
 * providers at that moment and passes them to the module's provider, which builds a new
 * BlobFactory every time.
 */
package io.gallero.sdk.di;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.blob.BlobFactory;
import io.gallero.sdk.persistence.BlobStoreStrategy;

import javax.inject.Provider;

@DaggerGenerated
public final class GalleroSdkModule_ProvideBlobFactoryFactory implements Factory<BlobFactory> {
  private final GalleroSdkModule module;

  /**
   * These are providers rather than values, so dependencies are resolved on each get() call, not
   * when the factory is created.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<BlobStoreStrategy> blobStoreStrategyProvider;

  public GalleroSdkModule_ProvideBlobFactoryFactory(GalleroSdkModule module,
      Provider<Application> applicationProvider,
      Provider<BlobStoreStrategy> blobStoreStrategyProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.blobStoreStrategyProvider = blobStoreStrategyProvider;
  }

  @Override
  public BlobFactory get() {
    return provideBlobFactory(module, applicationProvider.get(), blobStoreStrategyProvider.get());
  }

  public static GalleroSdkModule_ProvideBlobFactoryFactory create(GalleroSdkModule module,
      Provider<Application> applicationProvider,
      Provider<BlobStoreStrategy> blobStoreStrategyProvider) {
    return new GalleroSdkModule_ProvideBlobFactoryFactory(module, applicationProvider,
        blobStoreStrategyProvider);
  }

  /**
   * Static, so callers already holding both dependencies can build a BlobFactory without
   * providers; a null result from the module throws NullPointerException.
   */
  public static BlobFactory provideBlobFactory(GalleroSdkModule instance, Application application,
      BlobStoreStrategy blobStoreStrategy) {
    return Preconditions.checkNotNullFromProvides(instance.provideBlobFactory(application,
        blobStoreStrategy));
  }
}

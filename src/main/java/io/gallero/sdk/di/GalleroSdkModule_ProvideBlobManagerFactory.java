/*
 * Supplies BlobManager by fetching the Application and blob store strategy from their providers
 * and passing both to the module's provider.
 */
package io.gallero.sdk.di;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.persistence.BlobStoreStrategy;

import javax.inject.Provider;

@DaggerGenerated
public final class GalleroSdkModule_ProvideBlobManagerFactory implements Factory<BlobManager> {
  private final GalleroSdkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<BlobStoreStrategy> blobStoreStrategyProvider;

  public GalleroSdkModule_ProvideBlobManagerFactory(GalleroSdkModule module,
      Provider<Application> applicationProvider,
      Provider<BlobStoreStrategy> blobStoreStrategyProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.blobStoreStrategyProvider = blobStoreStrategyProvider;
  }

  @Override
  public BlobManager get() {
    // Keeps no instance: every call builds a new BlobManager, so the @Singleton scope on the
    // module method is not applied inside this factory.
    return provideBlobManager(module, applicationProvider.get(), blobStoreStrategyProvider.get());
  }

  public static GalleroSdkModule_ProvideBlobManagerFactory create(GalleroSdkModule module,
      Provider<Application> applicationProvider,
      Provider<BlobStoreStrategy> blobStoreStrategyProvider) {
    return new GalleroSdkModule_ProvideBlobManagerFactory(module, applicationProvider,
        blobStoreStrategyProvider);
  }

  /**
   * Static helper shared with get(); it throws NullPointerException if the module returns null.
   */
  public static BlobManager provideBlobManager(GalleroSdkModule instance, Application application,
      BlobStoreStrategy blobStoreStrategy) {
    return Preconditions.checkNotNullFromProvides(instance.provideBlobManager(application,
        blobStoreStrategy));
  }
}

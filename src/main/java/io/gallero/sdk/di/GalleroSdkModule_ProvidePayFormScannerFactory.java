/*
 * Builds a PayFormScanner by resolving a SapManager and a BlobManager from their providers and
 * passing both to the module's providePayFormScanner. Each get() performs both lookups and one
 * module call, keeping no instance. The module's result is checked for null before it is returned.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sap.SapManager;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.payformscanner.PayFormScanner;

import javax.inject.Provider;

@DaggerGenerated
public final class GalleroSdkModule_ProvidePayFormScannerFactory implements Factory<PayFormScanner> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  private final Provider<BlobManager> blobManagerProvider;

  public GalleroSdkModule_ProvidePayFormScannerFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider, Provider<BlobManager> blobManagerProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
    this.blobManagerProvider = blobManagerProvider;
  }

  @Override
  public PayFormScanner get() {
    // The SapManager lookup happens before the BlobManager lookup.
    return providePayFormScanner(module, sapManagerProvider.get(), blobManagerProvider.get());
  }

  public static GalleroSdkModule_ProvidePayFormScannerFactory create(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider, Provider<BlobManager> blobManagerProvider) {
    return new GalleroSdkModule_ProvidePayFormScannerFactory(module, sapManagerProvider,
        blobManagerProvider);
  }

  public static PayFormScanner providePayFormScanner(GalleroSdkModule instance,
      SapManager sapManager, BlobManager blobManager) {
    // A null scanner from the module causes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePayFormScanner(sapManager,
        blobManager));
  }
}

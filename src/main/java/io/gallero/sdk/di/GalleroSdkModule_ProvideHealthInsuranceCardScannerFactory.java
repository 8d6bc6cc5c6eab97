/*
 * Builds a HealthInsuranceCardScanner by pulling a SapManager and a BlobManager from their
 * providers and passing them to the module's provideHealthInsuranceCardScanner. Each get()
 * triggers both lookups and one module call, with no instance kept between calls. The static
 * provide method performs the same null-checked call for a caller that already holds the two
 * inputs.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sap.SapManager;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.hicscanner.HealthInsuranceCardScanner;

import javax.inject.Provider;

@DaggerGenerated
public final class GalleroSdkModule_ProvideHealthInsuranceCardScannerFactory implements Factory<HealthInsuranceCardScanner> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  private final Provider<BlobManager> blobManagerProvider;

  public GalleroSdkModule_ProvideHealthInsuranceCardScannerFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider, Provider<BlobManager> blobManagerProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
    this.blobManagerProvider = blobManagerProvider;
  }

  @Override
  public HealthInsuranceCardScanner get() {
    // SapManager is fetched first, then BlobManager.
    return provideHealthInsuranceCardScanner(module, sapManagerProvider.get(),
        blobManagerProvider.get());
  }

  public static GalleroSdkModule_ProvideHealthInsuranceCardScannerFactory create(GalleroSdkModule module, Provider<SapManager> sapManagerProvider, Provider<BlobManager> blobManagerProvider) {
    return new GalleroSdkModule_ProvideHealthInsuranceCardScannerFactory(module,
        sapManagerProvider, blobManagerProvider);
  }

  public static HealthInsuranceCardScanner provideHealthInsuranceCardScanner(GalleroSdkModule instance, SapManager sapManager, BlobManager blobManager) {
    // A null scanner from the module causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideHealthInsuranceCardScanner(sapManager, blobManager));
  }
}

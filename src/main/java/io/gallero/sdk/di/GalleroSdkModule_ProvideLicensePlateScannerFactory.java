/*
 * Builds a LicensePlateScanner from a SapManager and a BlobManager, both resolved from providers
 * whenever get() runs and handed to the module's provideLicensePlateScanner. No scanner is cached
 * here, so each call repeats both lookups and the module call. The module's result is checked for
 * null before it is returned.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sap.SapManager;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.licenseplate.LicensePlateScanner;

import javax.inject.Provider;

@DaggerGenerated
public final class GalleroSdkModule_ProvideLicensePlateScannerFactory implements Factory<LicensePlateScanner> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  private final Provider<BlobManager> blobManagerProvider;

  public GalleroSdkModule_ProvideLicensePlateScannerFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider, Provider<BlobManager> blobManagerProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
    this.blobManagerProvider = blobManagerProvider;
  }

  @Override
  public LicensePlateScanner get() {
    // Argument evaluation order means the SapManager provider is asked before the BlobManager
    // provider.
    return provideLicensePlateScanner(module, sapManagerProvider.get(), blobManagerProvider.get());
  }

  public static GalleroSdkModule_ProvideLicensePlateScannerFactory create(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider, Provider<BlobManager> blobManagerProvider) {
    return new GalleroSdkModule_ProvideLicensePlateScannerFactory(module, sapManagerProvider,
        blobManagerProvider);
  }

  public static LicensePlateScanner provideLicensePlateScanner(GalleroSdkModule instance,
      SapManager sapManager, BlobManager blobManager) {
    // Throws a NullPointerException if the module method yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideLicensePlateScanner(sapManager,
        blobManager));
  }
}

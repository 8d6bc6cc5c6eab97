/*
 * Builds a ChequeScanner by fetching a SapManager and a BlobManager from their providers and
 * passing both to the module's provideChequeScanner. Every get() resolves both inputs and calls
 * the module again, so this class holds only the module and the two providers between calls.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sap.SapManager;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.chequescanner.ChequeScanner;

import javax.inject.Provider;

@DaggerGenerated
public final class GalleroSdkModule_ProvideChequeScannerFactory implements Factory<ChequeScanner> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  private final Provider<BlobManager> blobManagerProvider;

  public GalleroSdkModule_ProvideChequeScannerFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider, Provider<BlobManager> blobManagerProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
    this.blobManagerProvider = blobManagerProvider;
  }

  @Override
  public ChequeScanner get() {
    // Java evaluates arguments left to right, so the SapManager provider is asked before the
    // BlobManager provider.
    return provideChequeScanner(module, sapManagerProvider.get(), blobManagerProvider.get());
  }

  public static GalleroSdkModule_ProvideChequeScannerFactory create(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider, Provider<BlobManager> blobManagerProvider) {
    return new GalleroSdkModule_ProvideChequeScannerFactory(module, sapManagerProvider,
        blobManagerProvider);
  }

  public static ChequeScanner provideChequeScanner(GalleroSdkModule instance,
      SapManager sapManager, BlobManager blobManager) {
    // Throws a NullPointerException if the module method returns null, so a null ChequeScanner
    // never leaves this method.
    return Preconditions.checkNotNullFromProvides(instance.provideChequeScanner(sapManager,
        blobManager));
  }
}

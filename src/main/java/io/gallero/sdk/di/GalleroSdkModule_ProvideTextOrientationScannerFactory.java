/*
 * Builds a TextOrientationScanner from a SapManager and a BlobManager, both fetched from providers
 * at get() time and passed to the module's provideTextOrientationScanner. The factory stores only
 * the module and the two providers, so each get() repeats both lookups and the module call. A null
 * result is refused before it reaches a caller.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sap.SapManager;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.textorientation.TextOrientationScanner;

import javax.inject.Provider;

@DaggerGenerated
public final class GalleroSdkModule_ProvideTextOrientationScannerFactory implements Factory<TextOrientationScanner> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  private final Provider<BlobManager> blobManagerProvider;

  public GalleroSdkModule_ProvideTextOrientationScannerFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider, Provider<BlobManager> blobManagerProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
    this.blobManagerProvider = blobManagerProvider;
  }

  @Override
  public TextOrientationScanner get() {
    // SapManager is resolved first, then BlobManager, following argument order.
    return provideTextOrientationScanner(module, sapManagerProvider.get(),
        blobManagerProvider.get());
  }

  public static GalleroSdkModule_ProvideTextOrientationScannerFactory create(GalleroSdkModule module, Provider<SapManager> sapManagerProvider, Provider<BlobManager> blobManagerProvider) {
    return new GalleroSdkModule_ProvideTextOrientationScannerFactory(module, sapManagerProvider,
        blobManagerProvider);
  }

  public static TextOrientationScanner provideTextOrientationScanner(GalleroSdkModule instance,
      SapManager sapManager, BlobManager blobManager) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideTextOrientationScanner(sapManager, blobManager));
  }
}

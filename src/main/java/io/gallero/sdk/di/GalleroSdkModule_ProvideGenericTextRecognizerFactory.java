/*
 * Builds a GenericTextRecognizer by resolving a SapManager and a BlobManager and giving both to
 * the module's provideGenericTextRecognizer. Since nothing is stored, calling get() twice asks
 * each provider twice and invokes the module twice. A null from the module is rejected before it
 * reaches any caller.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sap.SapManager;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.generictext.GenericTextRecognizer;

import javax.inject.Provider;

@DaggerGenerated
public final class GalleroSdkModule_ProvideGenericTextRecognizerFactory implements Factory<GenericTextRecognizer> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  private final Provider<BlobManager> blobManagerProvider;

  public GalleroSdkModule_ProvideGenericTextRecognizerFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider, Provider<BlobManager> blobManagerProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
    this.blobManagerProvider = blobManagerProvider;
  }

  @Override
  public GenericTextRecognizer get() {
    // The order of the two lookups follows the parameter order, SapManager then BlobManager.
    return provideGenericTextRecognizer(module, sapManagerProvider.get(),
        blobManagerProvider.get());
  }

  public static GalleroSdkModule_ProvideGenericTextRecognizerFactory create(GalleroSdkModule module, Provider<SapManager> sapManagerProvider, Provider<BlobManager> blobManagerProvider) {
    return new GalleroSdkModule_ProvideGenericTextRecognizerFactory(module, sapManagerProvider,
        blobManagerProvider);
  }

  public static GenericTextRecognizer provideGenericTextRecognizer(GalleroSdkModule instance,
      SapManager sapManager, BlobManager blobManager) {
    // Throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGenericTextRecognizer(sapManager,
        blobManager));
  }
}

/*
 * Builds a GenericDocumentRecognizer from a SapManager and a BlobManager, both taken from
 * providers at get() time and handed to the module's provideGenericDocumentRecognizer. The factory
 * keeps only the module and the two providers, so each get() repeats both lookups. The static
 * create and provide methods let a caller build the factory, or skip it, with exactly the same
 * inputs.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sap.SapManager;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.genericdocument.GenericDocumentRecognizer;

import javax.inject.Provider;

@DaggerGenerated
public final class GalleroSdkModule_ProvideGenericDocumentRecognizerFactory implements Factory<GenericDocumentRecognizer> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  private final Provider<BlobManager> blobManagerProvider;

  public GalleroSdkModule_ProvideGenericDocumentRecognizerFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider, Provider<BlobManager> blobManagerProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
    this.blobManagerProvider = blobManagerProvider;
  }

  @Override
  public GenericDocumentRecognizer get() {
    // SapManager is resolved before BlobManager because arguments are evaluated left to right.
    return provideGenericDocumentRecognizer(module, sapManagerProvider.get(),
        blobManagerProvider.get());
  }

  public static GalleroSdkModule_ProvideGenericDocumentRecognizerFactory create(GalleroSdkModule module, Provider<SapManager> sapManagerProvider, Provider<BlobManager> blobManagerProvider) {
    return new GalleroSdkModule_ProvideGenericDocumentRecognizerFactory(module, sapManagerProvider,
        blobManagerProvider);
  }

  public static GenericDocumentRecognizer provideGenericDocumentRecognizer(GalleroSdkModule instance, SapManager sapManager, BlobManager blobManager) {
    // The module's result must not be null; null raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGenericDocumentRecognizer(sapManager, blobManager));
  }
}

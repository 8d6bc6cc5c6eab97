/*
 * Supplies MedicalCertificateRecognizer by passing a SapManager and a BlobManager, each taken from
 * its own provider, to the module's providesMedicalCertificateRecognizer. get resolves both, then
 * calls the static method, which the component may also call directly with instances it already
 * holds.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sap.SapManager;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.mcrecognizer.MedicalCertificateRecognizer;

import javax.inject.Provider;

@DaggerGenerated
public final class GalleroSdkModule_ProvidesMedicalCertificateRecognizerFactory implements Factory<MedicalCertificateRecognizer> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  private final Provider<BlobManager> blobManagerProvider;

  public GalleroSdkModule_ProvidesMedicalCertificateRecognizerFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider, Provider<BlobManager> blobManagerProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
    this.blobManagerProvider = blobManagerProvider;
  }

  @Override
  public MedicalCertificateRecognizer get() {
    // Arguments are evaluated left to right: SapManager is resolved before BlobManager, and a
    // failure in the first means the second is not requested.
    return providesMedicalCertificateRecognizer(module, sapManagerProvider.get(), blobManagerProvider.get());
  }

  public static GalleroSdkModule_ProvidesMedicalCertificateRecognizerFactory create(
      GalleroSdkModule module, Provider<SapManager> sapManagerProvider,
      Provider<BlobManager> blobManagerProvider) {
    return new GalleroSdkModule_ProvidesMedicalCertificateRecognizerFactory(module, sapManagerProvider, blobManagerProvider);
  }

  public static MedicalCertificateRecognizer providesMedicalCertificateRecognizer(
      GalleroSdkModule instance, SapManager sapManager, BlobManager blobManager) {
    // A null recognizer from the module throws NullPointerException instead of entering the graph.
    return Preconditions.checkNotNullFromProvides(instance.providesMedicalCertificateRecognizer(sapManager, blobManager));
  }
}

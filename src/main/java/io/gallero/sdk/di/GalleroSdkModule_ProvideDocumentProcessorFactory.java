/*
 * Builds a DocumentProcessor through the module's provideDocumentProcessor from a
 * DocumentStoreStrategy and a ComposerFactory. Both inputs are fetched on every get(), so no
 * instance is reused by this class. The static provideDocumentProcessor lets a caller that already
 * holds both inputs get the same null-checked result without going through providers.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.docprocessing.DocumentProcessor;
import io.gallero.sdk.docprocessing.compose.ComposerFactory;
import io.gallero.sdk.persistence.DocumentStoreStrategy;

import javax.inject.Provider;

@DaggerGenerated
public final class GalleroSdkModule_ProvideDocumentProcessorFactory implements Factory<DocumentProcessor> {
  private final GalleroSdkModule module;

  private final Provider<DocumentStoreStrategy> documentStoreStrategyProvider;

  /**
   * Supplies the ComposerFactory; if that provider builds one on demand, this single lookup can in
   * turn pull that factory's own four inputs.
   */
  private final Provider<ComposerFactory> composerFactoryProvider;

  public GalleroSdkModule_ProvideDocumentProcessorFactory(GalleroSdkModule module,
      Provider<DocumentStoreStrategy> documentStoreStrategyProvider,
      Provider<ComposerFactory> composerFactoryProvider) {
    this.module = module;
    this.documentStoreStrategyProvider = documentStoreStrategyProvider;
    this.composerFactoryProvider = composerFactoryProvider;
  }

  @Override
  public DocumentProcessor get() {
    // The DocumentStoreStrategy provider is asked first, then the ComposerFactory provider.
    return provideDocumentProcessor(module, documentStoreStrategyProvider.get(),
        composerFactoryProvider.get());
  }

  public static GalleroSdkModule_ProvideDocumentProcessorFactory create(GalleroSdkModule module,
      Provider<DocumentStoreStrategy> documentStoreStrategyProvider,
      Provider<ComposerFactory> composerFactoryProvider) {
    return new GalleroSdkModule_ProvideDocumentProcessorFactory(module,
        documentStoreStrategyProvider, composerFactoryProvider);
  }

  public static DocumentProcessor provideDocumentProcessor(GalleroSdkModule instance,
      DocumentStoreStrategy documentStoreStrategy, ComposerFactory composerFactory) {
    // Rejects a null DocumentProcessor with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDocumentProcessor(documentStoreStrategy, composerFactory));
  }
}

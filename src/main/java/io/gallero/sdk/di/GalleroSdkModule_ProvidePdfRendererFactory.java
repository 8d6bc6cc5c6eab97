/*
 * Builds a PDFRenderer from four inputs, a DocumentStoreStrategy, a ComposerFactory, a
 * ComposerCache and a DocumentProcessor, each taken from its provider when get() runs and handed
 * to the module's providePdfRenderer. Several of these types also feed one another through other
 * factories in this package: a DocumentProcessor takes a ComposerFactory, and a ComposerFactory
 * takes a ComposerCache. Whether the renderer sees shared instances or separate ones therefore
 * depends on the providers passed in, because this class caches nothing and asks each provider
 * anew.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.docprocessing.DocumentProcessor;
import io.gallero.sdk.docprocessing.compose.ComposerCache;
import io.gallero.sdk.docprocessing.compose.ComposerFactory;
import io.gallero.sdk.persistence.DocumentStoreStrategy;
import io.gallero.sdk.process.PDFRenderer;

import javax.inject.Provider;

@DaggerGenerated
public final class GalleroSdkModule_ProvidePdfRendererFactory implements Factory<PDFRenderer> {
  private final GalleroSdkModule module;

  private final Provider<DocumentStoreStrategy> documentStoreStrategyProvider;

  private final Provider<ComposerFactory> composerFactoryProvider;

  /**
   * If this provider builds a fresh cache per call, the renderer's cache and any cache inside its
   * ComposerFactory are different objects.
   */
  private final Provider<ComposerCache> composerCacheProvider;

  private final Provider<DocumentProcessor> documentProcessorProvider;

  public GalleroSdkModule_ProvidePdfRendererFactory(GalleroSdkModule module,
      Provider<DocumentStoreStrategy> documentStoreStrategyProvider,
      Provider<ComposerFactory> composerFactoryProvider,
      Provider<ComposerCache> composerCacheProvider,
      Provider<DocumentProcessor> documentProcessorProvider) {
    this.module = module;
    this.documentStoreStrategyProvider = documentStoreStrategyProvider;
    this.composerFactoryProvider = composerFactoryProvider;
    this.composerCacheProvider = composerCacheProvider;
    this.documentProcessorProvider = documentProcessorProvider;
  }

  @Override
  public PDFRenderer get() {
    // Providers are asked in parameter order: strategy, composer factory, cache, then processor.
    return providePdfRenderer(module, documentStoreStrategyProvider.get(),
        composerFactoryProvider.get(), composerCacheProvider.get(),
        documentProcessorProvider.get());
  }

  public static GalleroSdkModule_ProvidePdfRendererFactory create(GalleroSdkModule module,
      Provider<DocumentStoreStrategy> documentStoreStrategyProvider,
      Provider<ComposerFactory> composerFactoryProvider,
      Provider<ComposerCache> composerCacheProvider,
      Provider<DocumentProcessor> documentProcessorProvider) {
    return new GalleroSdkModule_ProvidePdfRendererFactory(module, documentStoreStrategyProvider,
        composerFactoryProvider, composerCacheProvider, documentProcessorProvider);
  }

  public static PDFRenderer providePdfRenderer(GalleroSdkModule instance,
      DocumentStoreStrategy documentStoreStrategy, ComposerFactory composerFactory,
      ComposerCache composerCache, DocumentProcessor documentProcessor) {
    // A null renderer from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePdfRenderer(documentStoreStrategy, composerFactory, composerCache, documentProcessor));
  }
}

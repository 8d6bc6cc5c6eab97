/*
 * Builds a ComposerFactory from four inputs: a DocumentStoreStrategy, a PageFileStorage, a
 * ComposerCache and a FileIOProcessor, each drawn from its own provider when get() runs. The
 * module's provideComposerFactory does the construction; this class gathers the inputs in a fixed
 * order and checks that the result is not null. Nothing is kept, so two get() calls mean eight
 * provider lookups and two module calls.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.docprocessing.compose.ComposerCache;
import io.gallero.sdk.docprocessing.compose.ComposerFactory;
import io.gallero.sdk.persistence.DocumentStoreStrategy;
import io.gallero.sdk.persistence.PageFileStorage;
import io.gallero.sdk.persistence.fileio.FileIOProcessor;

import javax.inject.Provider;

@DaggerGenerated
public final class GalleroSdkModule_ProvideComposerFactoryFactory implements Factory<ComposerFactory> {
  private final GalleroSdkModule module;

  private final Provider<DocumentStoreStrategy> documentStoreStrategyProvider;

  private final Provider<PageFileStorage> pageFileStorageProvider;

  /**
   * ComposerCache is also an input of the PDFRenderer factory; whether the two share one cache
   * depends entirely on which provider is passed to each.
   */
  private final Provider<ComposerCache> composerCacheProvider;

  private final Provider<FileIOProcessor> fileIOProcessorProvider;

  public GalleroSdkModule_ProvideComposerFactoryFactory(GalleroSdkModule module,
      Provider<DocumentStoreStrategy> documentStoreStrategyProvider,
      Provider<PageFileStorage> pageFileStorageProvider,
      Provider<ComposerCache> composerCacheProvider,
      Provider<FileIOProcessor> fileIOProcessorProvider) {
    this.module = module;
    this.documentStoreStrategyProvider = documentStoreStrategyProvider;
    this.pageFileStorageProvider = pageFileStorageProvider;
    this.composerCacheProvider = composerCacheProvider;
    this.fileIOProcessorProvider = fileIOProcessorProvider;
  }

  @Override
  public ComposerFactory get() {
    // The providers are resolved in parameter order, strategy first and file processor last; the
    // four types all differ, so swapping two arguments fails to compile.
    return provideComposerFactory(module, documentStoreStrategyProvider.get(),
        pageFileStorageProvider.get(), composerCacheProvider.get(), fileIOProcessorProvider.get());
  }

  public static GalleroSdkModule_ProvideComposerFactoryFactory create(GalleroSdkModule module,
      Provider<DocumentStoreStrategy> documentStoreStrategyProvider,
      Provider<PageFileStorage> pageFileStorageProvider,
      Provider<ComposerCache> composerCacheProvider,
      Provider<FileIOProcessor> fileIOProcessorProvider) {
    return new GalleroSdkModule_ProvideComposerFactoryFactory(module,
        documentStoreStrategyProvider, pageFileStorageProvider, composerCacheProvider,
        fileIOProcessorProvider);
  }

  public static ComposerFactory provideComposerFactory(GalleroSdkModule instance,
      DocumentStoreStrategy documentStoreStrategy, PageFileStorage pageFileStorage,
      ComposerCache composerCache, FileIOProcessor fileIOProcessor) {
    // A null from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideComposerFactory(documentStoreStrategy, pageFileStorage, composerCache, fileIOProcessor));
  }
}

/*
 * Builds a TextRecognition for Dagger by handing six resolved dependencies to
 * GalleroSdkModule.provideTextRecognition. An instance keeps the module and one Provider per
 * dependency, and get() resolves them and calls the static method. create() and the public
 * constructor are interchangeable ways to build the factory. The static method can also be called
 * directly with objects already in hand, skipping the Providers. Nothing is cached here, so every
 * get() asks the module again.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sap.SapManager;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.docprocessing.DocumentProcessor;
import io.gallero.sdk.docprocessing.compose.ComposerFactory;
import io.gallero.sdk.ocr.process.TextRecognition;
import io.gallero.sdk.persistence.DocumentStoreStrategy;
import io.gallero.sdk.persistence.PageFileStorage;

import javax.inject.Provider;

@DaggerGenerated
public final class GalleroSdkModule_ProvideTextRecognitionFactory implements Factory<TextRecognition> {
  /**
   * The module whose provideTextRecognition does the building; it becomes the receiver of the
   * static call.
   */
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  private final Provider<BlobManager> blobManagerProvider;

  private final Provider<PageFileStorage> pageFileStorageProvider;

  private final Provider<DocumentStoreStrategy> documentStoreStrategyProvider;

  private final Provider<ComposerFactory> composerFactoryProvider;

  private final Provider<DocumentProcessor> documentProcessorProvider;

  /**
   * Only stores the Providers without calling them, so no dependency is created until get() runs.
   */
  public GalleroSdkModule_ProvideTextRecognitionFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider, Provider<BlobManager> blobManagerProvider,
      Provider<PageFileStorage> pageFileStorageProvider,
      Provider<DocumentStoreStrategy> documentStoreStrategyProvider,
      Provider<ComposerFactory> composerFactoryProvider,
      Provider<DocumentProcessor> documentProcessorProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
    this.blobManagerProvider = blobManagerProvider;
    this.pageFileStorageProvider = pageFileStorageProvider;
    this.documentStoreStrategyProvider = documentStoreStrategyProvider;
    this.composerFactoryProvider = composerFactoryProvider;
    this.documentProcessorProvider = documentProcessorProvider;
  }

  @Override
  public TextRecognition get() {
    // Java evaluates arguments left to right, so the six Providers are asked in this order. If one
    // throws, the later ones are never called and no TextRecognition is built.
    return provideTextRecognition(module, sapManagerProvider.get(), blobManagerProvider.get(),
        pageFileStorageProvider.get(), documentStoreStrategyProvider.get(),
        composerFactoryProvider.get(), documentProcessorProvider.get());
  }

  public static GalleroSdkModule_ProvideTextRecognitionFactory create(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider, Provider<BlobManager> blobManagerProvider,
      Provider<PageFileStorage> pageFileStorageProvider,
      Provider<DocumentStoreStrategy> documentStoreStrategyProvider,
      Provider<ComposerFactory> composerFactoryProvider,
      Provider<DocumentProcessor> documentProcessorProvider) {
    return new GalleroSdkModule_ProvideTextRecognitionFactory(module, sapManagerProvider,
        blobManagerProvider, pageFileStorageProvider, documentStoreStrategyProvider,
        composerFactoryProvider, documentProcessorProvider);
  }

  public static TextRecognition provideTextRecognition(GalleroSdkModule instance,
      SapManager sapManager, BlobManager blobManager, PageFileStorage pageFileStorage,
      DocumentStoreStrategy documentStoreStrategy, ComposerFactory composerFactory,
      DocumentProcessor documentProcessor) {
    // Throws NullPointerException when the module method returns null, so get() never hands null
    // to an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideTextRecognition(sapManager,
        blobManager, pageFileStorage, documentStoreStrategy, composerFactory, documentProcessor));
  }
}

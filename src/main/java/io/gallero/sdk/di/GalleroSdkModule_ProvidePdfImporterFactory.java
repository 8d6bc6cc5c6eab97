/*
 * Supplies PdfPagesExtractor through the module method providePdfImporter, which builds it from a
 * PageFileStorage and a FileIOProcessor. get resolves both providers and hands them to the static
 * method, which the component can also call directly. Either way the result passes the same null
 * check.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.docprocessing.PdfPagesExtractor;
import io.gallero.sdk.persistence.PageFileStorage;
import io.gallero.sdk.persistence.fileio.FileIOProcessor;

import javax.inject.Provider;

@DaggerGenerated
public final class GalleroSdkModule_ProvidePdfImporterFactory implements Factory<PdfPagesExtractor> {
  private final GalleroSdkModule module;

  private final Provider<PageFileStorage> pageFileStorageProvider;

  private final Provider<FileIOProcessor> fileIOProcessorProvider;

  public GalleroSdkModule_ProvidePdfImporterFactory(GalleroSdkModule module,
      Provider<PageFileStorage> pageFileStorageProvider,
      Provider<FileIOProcessor> fileIOProcessorProvider) {
    this.module = module;
    this.pageFileStorageProvider = pageFileStorageProvider;
    this.fileIOProcessorProvider = fileIOProcessorProvider;
  }

  @Override
  public PdfPagesExtractor get() {
    // Java evaluates arguments left to right, so the page file storage provider is resolved before
    // the file IO provider. If the first one throws, the second is never asked.
    return providePdfImporter(module, pageFileStorageProvider.get(), fileIOProcessorProvider.get());
  }

  public static GalleroSdkModule_ProvidePdfImporterFactory create(GalleroSdkModule module,
      Provider<PageFileStorage> pageFileStorageProvider,
      Provider<FileIOProcessor> fileIOProcessorProvider) {
    return new GalleroSdkModule_ProvidePdfImporterFactory(module, pageFileStorageProvider, fileIOProcessorProvider);
  }

  public static PdfPagesExtractor providePdfImporter(GalleroSdkModule instance,
      PageFileStorage pageFileStorage, FileIOProcessor fileIOProcessor) {
    // A null extractor from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providePdfImporter(pageFileStorage, fileIOProcessor));
  }
}

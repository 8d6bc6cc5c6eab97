/*
 * Builds a PageProcessor from a PageFileStorage, a ContourDetector and an ImageProcessor, each
 * fetched from its provider at get() time and passed to the module's providePageProcessor. The
 * ContourDetector and ImageProcessor types are also built by other factories in this package, so
 * depending on how these providers are supplied, one lookup here can set off further lookups.
 * Every get() repeats all three lookups and the module call, and a null result is refused.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.docprocessing.PageProcessor;
import io.gallero.sdk.persistence.PageFileStorage;
import io.gallero.sdk.process.ImageProcessor;

import javax.inject.Provider;

@DaggerGenerated
public final class GalleroSdkModule_ProvidePageProcessorFactory implements Factory<PageProcessor> {
  private final GalleroSdkModule module;

  private final Provider<PageFileStorage> pageFileStorageProvider;

  /**
   * The ContourDetector provider may be the ContourDetector factory itself or some other source;
   * this class only calls get() on it.
   */
  private final Provider<ContourDetector> contourDetectorProvider;

  /**
   * In the same way, the ImageProcessor provider may end up fetching a BlobManager before
   * returning.
   */
  private final Provider<ImageProcessor> imageProcessorProvider;

  public GalleroSdkModule_ProvidePageProcessorFactory(GalleroSdkModule module,
      Provider<PageFileStorage> pageFileStorageProvider,
      Provider<ContourDetector> contourDetectorProvider,
      Provider<ImageProcessor> imageProcessorProvider) {
    this.module = module;
    this.pageFileStorageProvider = pageFileStorageProvider;
    this.contourDetectorProvider = contourDetectorProvider;
    this.imageProcessorProvider = imageProcessorProvider;
  }

  @Override
  public PageProcessor get() {
    // Resolution order is PageFileStorage, then ContourDetector, then ImageProcessor.
    return providePageProcessor(module, pageFileStorageProvider.get(),
        contourDetectorProvider.get(), imageProcessorProvider.get());
  }

  public static GalleroSdkModule_ProvidePageProcessorFactory create(GalleroSdkModule module,
      Provider<PageFileStorage> pageFileStorageProvider,
      Provider<ContourDetector> contourDetectorProvider,
      Provider<ImageProcessor> imageProcessorProvider) {
    return new GalleroSdkModule_ProvidePageProcessorFactory(module, pageFileStorageProvider,
        contourDetectorProvider, imageProcessorProvider);
  }

  public static PageProcessor providePageProcessor(GalleroSdkModule instance,
      PageFileStorage pageFileStorage, ContourDetector contourDetector,
      ImageProcessor imageProcessor) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePageProcessor(pageFileStorage,
        contourDetector, imageProcessor));
  }
}

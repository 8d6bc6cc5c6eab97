/*
 * Assembles DetectSaveMultipleObjectsUseCase instances for Dagger from four providers: a page
 * processor, page file storage, an image processor and a MultipleObjectsDetector. create stores
 * the providers, and get resolves each one and hands the four values to newInstance. newInstance
 * is the single point that calls the use case constructor, so a caller with ready values can skip
 * the providers.
 */
package io.gallero.sdk.ui.view.interactor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.gallero.multipleobjectsscanner.MultipleObjectsDetector;
import io.gallero.sdk.docprocessing.PageProcessor;
import io.gallero.sdk.persistence.PageFileStorage;
import io.gallero.sdk.process.ImageProcessor;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DetectSaveMultipleObjectsUseCase_Factory implements Factory<DetectSaveMultipleObjectsUseCase> {
  private final Provider<PageProcessor> pageProcessorProvider;

  private final Provider<PageFileStorage> pageFileStorageProvider;

  private final Provider<ImageProcessor> imageProcessorProvider;

  private final Provider<MultipleObjectsDetector> multipleObjectsDetectorProvider;

  public DetectSaveMultipleObjectsUseCase_Factory(Provider<PageProcessor> pageProcessorProvider,
      Provider<PageFileStorage> pageFileStorageProvider,
      Provider<ImageProcessor> imageProcessorProvider,
      Provider<MultipleObjectsDetector> multipleObjectsDetectorProvider) {
    this.pageProcessorProvider = pageProcessorProvider;
    this.pageFileStorageProvider = pageFileStorageProvider;
    this.imageProcessorProvider = imageProcessorProvider;
    this.multipleObjectsDetectorProvider = multipleObjectsDetectorProvider;
  }

  // Every call resolves all four providers in constructor order and builds a separate use case.
  // Whether the collaborators are shared between those use cases depends on the provider bindings,
  // not on this class.
  @Override
  public DetectSaveMultipleObjectsUseCase get() {
    return newInstance(pageProcessorProvider.get(), pageFileStorageProvider.get(), imageProcessorProvider.get(), multipleObjectsDetectorProvider.get());
  }

  public static DetectSaveMultipleObjectsUseCase_Factory create(
      Provider<PageProcessor> pageProcessorProvider,
      Provider<PageFileStorage> pageFileStorageProvider,
      Provider<ImageProcessor> imageProcessorProvider,
      Provider<MultipleObjectsDetector> multipleObjectsDetectorProvider) {
    return new DetectSaveMultipleObjectsUseCase_Factory(pageProcessorProvider, pageFileStorageProvider, imageProcessorProvider, multipleObjectsDetectorProvider);
  }

  // The parameter order must match the use case constructor exactly. A change there has to be
  // mirrored here and in get.
  public static DetectSaveMultipleObjectsUseCase newInstance(PageProcessor pageProcessor,
      PageFileStorage pageFileStorage, ImageProcessor imageProcessor,
      MultipleObjectsDetector multipleObjectsDetector) {
    return new DetectSaveMultipleObjectsUseCase(pageProcessor, pageFileStorage, imageProcessor, multipleObjectsDetector);
  }
}

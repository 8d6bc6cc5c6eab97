/*
 * Puts together a PageStorageProcessor for injection: get() resolves six Providers and passes the
 * results to SdkStorageModule.providePageStorageProcessor in the module's parameter order. The
 * processor is the hub of page storage, because PageFileStorage, DraftPagesRepository and Cleaner
 * each take one, so resolving any of them runs this factory. ContourDetector and ImageProcessor
 * are not bound in SdkStorageModule, while that module builds the other four.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.persistence.DraftPageStorage;
import io.gallero.sdk.persistence.PageStorage;
import io.gallero.sdk.persistence.PageStorageProcessor;
import io.gallero.sdk.persistence.PageStorageSettings;
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor;
import io.gallero.sdk.process.ImageProcessor;

import javax.inject.Provider;

@DaggerGenerated
public final class SdkStorageModule_ProvidePageStorageProcessorFactory implements Factory<PageStorageProcessor> {
  /**
   * Receiver for the static call. The module also holds the Application that the storage objects
   * beneath this processor are built with.
   */
  private final SdkStorageModule module;

  private final Provider<ContourDetector> contourDetectorProvider;

  private final Provider<PageStorage> pageStorageProvider;

  private final Provider<DraftPageStorage> draftPageStorageProvider;

  private final Provider<PageStorageSettings> pageStorageSettingsProvider;

  private final Provider<ImageProcessor> imageProcessorProvider;

  private final Provider<ImageFileIOProcessor> imageFileIOProcessorProvider;

  /**
   * Only stores the six Providers. None is called here, so no storage object exists until get().
   */
  public SdkStorageModule_ProvidePageStorageProcessorFactory(SdkStorageModule module,
      Provider<ContourDetector> contourDetectorProvider, Provider<PageStorage> pageStorageProvider,
      Provider<DraftPageStorage> draftPageStorageProvider,
      Provider<PageStorageSettings> pageStorageSettingsProvider,
      Provider<ImageProcessor> imageProcessorProvider,
      Provider<ImageFileIOProcessor> imageFileIOProcessorProvider) {
    this.module = module;
    this.contourDetectorProvider = contourDetectorProvider;
    this.pageStorageProvider = pageStorageProvider;
    this.draftPageStorageProvider = draftPageStorageProvider;
    this.pageStorageSettingsProvider = pageStorageSettingsProvider;
    this.imageProcessorProvider = imageProcessorProvider;
    this.imageFileIOProcessorProvider = imageFileIOProcessorProvider;
  }

  @Override
  public PageStorageProcessor get() {
    // Resolution runs left to right: contour detector, page storage, draft storage, settings,
    // image processor, then image file processor. A throw from any one stops the rest. Page
    // storage and draft storage each take the current settings as they are built, and the settings
    // argument is resolved again after them.
    return providePageStorageProcessor(module, contourDetectorProvider.get(),
        pageStorageProvider.get(), draftPageStorageProvider.get(),
        pageStorageSettingsProvider.get(), imageProcessorProvider.get(),
        imageFileIOProcessorProvider.get());
  }

  public static SdkStorageModule_ProvidePageStorageProcessorFactory create(SdkStorageModule module,
      Provider<ContourDetector> contourDetectorProvider, Provider<PageStorage> pageStorageProvider,
      Provider<DraftPageStorage> draftPageStorageProvider,
      Provider<PageStorageSettings> pageStorageSettingsProvider,
      Provider<ImageProcessor> imageProcessorProvider,
      Provider<ImageFileIOProcessor> imageFileIOProcessorProvider) {
    return new SdkStorageModule_ProvidePageStorageProcessorFactory(module, contourDetectorProvider,
        pageStorageProvider, draftPageStorageProvider, pageStorageSettingsProvider,
        imageProcessorProvider, imageFileIOProcessorProvider);
  }

  public static PageStorageProcessor providePageStorageProcessor(SdkStorageModule instance,
      ContourDetector contourDetector, PageStorage pageStorage, DraftPageStorage draftPageStorage,
      PageStorageSettings pageStorageSettings, ImageProcessor imageProcessor,
      ImageFileIOProcessor imageFileIOProcessor) {
    // Throws NullPointerException if the module returns null, so a processor is never injected as
    // null.
    return Preconditions.checkNotNullFromProvides(instance.providePageStorageProcessor(contourDetector, pageStorage, draftPageStorage, pageStorageSettings, imageProcessor, imageFileIOProcessor));
  }
}

/*
 * Produces SaveBarcodeTakenPictureUseCase objects for Dagger from a BarcodeFileStorage provider
 * and an ImageFileIOProcessor provider. get pulls one value from each and forwards both to
 * newInstance, which calls the constructor and can also be used directly with plain values.
 */
package io.gallero.sdk.ui.view.interactor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.gallero.sdk.persistence.BarcodeFileStorage;
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SaveBarcodeTakenPictureUseCase_Factory implements Factory<SaveBarcodeTakenPictureUseCase> {
  private final Provider<BarcodeFileStorage> barcodeFileStorageProvider;

  private final Provider<ImageFileIOProcessor> imageFileIOProcessorProvider;

  public SaveBarcodeTakenPictureUseCase_Factory(
      Provider<BarcodeFileStorage> barcodeFileStorageProvider,
      Provider<ImageFileIOProcessor> imageFileIOProcessorProvider) {
    this.barcodeFileStorageProvider = barcodeFileStorageProvider;
    this.imageFileIOProcessorProvider = imageFileIOProcessorProvider;
  }

  // Builds a separate use case per call. It fetches the storage before the I/O processor, matching
  // the constructor's parameter order.
  @Override
  public SaveBarcodeTakenPictureUseCase get() {
    return newInstance(barcodeFileStorageProvider.get(), imageFileIOProcessorProvider.get());
  }

  public static SaveBarcodeTakenPictureUseCase_Factory create(
      Provider<BarcodeFileStorage> barcodeFileStorageProvider,
      Provider<ImageFileIOProcessor> imageFileIOProcessorProvider) {
    return new SaveBarcodeTakenPictureUseCase_Factory(barcodeFileStorageProvider, imageFileIOProcessorProvider);
  }

  // Passes its two arguments through unchanged. If the use case constructor changes, this method
  // and the call in get must change with it.
  public static SaveBarcodeTakenPictureUseCase newInstance(
      BarcodeFileStorage barcodeFileStorage, ImageFileIOProcessor imageFileIOProcessor) {
    return new SaveBarcodeTakenPictureUseCase(barcodeFileStorage, imageFileIOProcessor);
  }
}

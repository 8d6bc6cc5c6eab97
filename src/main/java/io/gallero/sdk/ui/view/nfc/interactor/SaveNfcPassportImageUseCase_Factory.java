/*
 * Dagger factory that assembles a SaveNfcPassportImageUseCase from two dependencies, an
 * NfcPassportFileStorage and an ImageFileIOProcessor. The constructor and create() store one
 * provider for each. get() resolves both and passes them to newInstance, the one place in this
 * class where the use case constructor is called. Nothing is cached, so each get() returns a new
 * object.
 */
package io.gallero.sdk.ui.view.nfc.interactor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.gallero.sdk.persistence.NfcPassportFileStorage;
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SaveNfcPassportImageUseCase_Factory implements Factory<SaveNfcPassportImageUseCase> {
  private final Provider<NfcPassportFileStorage> nfcPassportFileStorageProvider;

  private final Provider<ImageFileIOProcessor> imageFileIOProcessorProvider;

  public SaveNfcPassportImageUseCase_Factory(
      Provider<NfcPassportFileStorage> nfcPassportFileStorageProvider,
      Provider<ImageFileIOProcessor> imageFileIOProcessorProvider) {
    this.nfcPassportFileStorageProvider = nfcPassportFileStorageProvider;
    this.imageFileIOProcessorProvider = imageFileIOProcessorProvider;
  }

  @Override
  public SaveNfcPassportImageUseCase get() {
    // Arguments are resolved left to right, storage before the image processor, and must stay in
    // the constructor's parameter order; because the two types differ, swapping them would not
    // compile.
    return newInstance(nfcPassportFileStorageProvider.get(), imageFileIOProcessorProvider.get());
  }

  public static SaveNfcPassportImageUseCase_Factory create(
      Provider<NfcPassportFileStorage> nfcPassportFileStorageProvider,
      Provider<ImageFileIOProcessor> imageFileIOProcessorProvider) {
    return new SaveNfcPassportImageUseCase_Factory(nfcPassportFileStorageProvider, imageFileIOProcessorProvider);
  }

  public static SaveNfcPassportImageUseCase newInstance(
      NfcPassportFileStorage nfcPassportFileStorage, ImageFileIOProcessor imageFileIOProcessor) {
    return new SaveNfcPassportImageUseCase(nfcPassportFileStorage, imageFileIOProcessor);
  }
}

/*
 * Exposes the graph's FileIOProcessor under the ImageFileIOProcessor type: get() resolves the
 * processor, and SdkStorageModule.provideImageFileIOProcessor returns that same object. Image I/O
 * therefore follows the same custom, encrypted or default choice, and PageStorageProcessor
 * receives it through this binding.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.persistence.fileio.FileIOProcessor;
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor;

import javax.inject.Provider;

@DaggerGenerated
public final class SdkStorageModule_ProvideImageFileIOProcessorFactory implements Factory<ImageFileIOProcessor> {
  private final SdkStorageModule module;

  private final Provider<FileIOProcessor> fileIOProcessorProvider;

  public SdkStorageModule_ProvideImageFileIOProcessorFactory(SdkStorageModule module,
      Provider<FileIOProcessor> fileIOProcessorProvider) {
    this.module = module;
    this.fileIOProcessorProvider = fileIOProcessorProvider;
  }

  @Override
  public ImageFileIOProcessor get() {
    // Builds no new object; the result is the one the FileIOProcessor Provider returned.
    return provideImageFileIOProcessor(module, fileIOProcessorProvider.get());
  }

  public static SdkStorageModule_ProvideImageFileIOProcessorFactory create(SdkStorageModule module,
      Provider<FileIOProcessor> fileIOProcessorProvider) {
    return new SdkStorageModule_ProvideImageFileIOProcessorFactory(module, fileIOProcessorProvider);
  }

  public static ImageFileIOProcessor provideImageFileIOProcessor(SdkStorageModule instance,
      FileIOProcessor fileIOProcessor) {
    // The result is null-checked, and a null becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideImageFileIOProcessor(fileIOProcessor));
  }
}

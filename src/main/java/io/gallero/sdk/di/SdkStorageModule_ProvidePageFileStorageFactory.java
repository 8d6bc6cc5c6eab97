/*
 * Builds PageFileStorage for Dagger from three resolved dependencies, a PageStorageProcessor, a
 * PageStorage and a FileIOProcessor, via SdkStorageModule.providePageFileStorage. The PageStorage
 * here and the one inside the processor are requested separately. With the unscoped module
 * bindings they are two DocumentStoreStrategy instances over the same preferences. PageFileStorage
 * is in turn an input of the text-recognition factory.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.persistence.PageFileStorage;
import io.gallero.sdk.persistence.PageStorage;
import io.gallero.sdk.persistence.PageStorageProcessor;
import io.gallero.sdk.persistence.fileio.FileIOProcessor;

import javax.inject.Provider;

@DaggerGenerated
public final class SdkStorageModule_ProvidePageFileStorageFactory implements Factory<PageFileStorage> {
  private final SdkStorageModule module;

  private final Provider<PageStorageProcessor> pageStorageProcessorProvider;

  private final Provider<PageStorage> pageStorageProvider;

  private final Provider<FileIOProcessor> fileIOProcessorProvider;

  /**
   * Keeps the Providers unresolved, so nothing is built until get().
   */
  public SdkStorageModule_ProvidePageFileStorageFactory(SdkStorageModule module,
      Provider<PageStorageProcessor> pageStorageProcessorProvider,
      Provider<PageStorage> pageStorageProvider,
      Provider<FileIOProcessor> fileIOProcessorProvider) {
    this.module = module;
    this.pageStorageProcessorProvider = pageStorageProcessorProvider;
    this.pageStorageProvider = pageStorageProvider;
    this.fileIOProcessorProvider = fileIOProcessorProvider;
  }

  @Override
  public PageFileStorage get() {
    // The processor is resolved first, and it resolves its own PageStorage. The second PageStorage
    // comes after it, then the file processor.
    return providePageFileStorage(module, pageStorageProcessorProvider.get(),
        pageStorageProvider.get(), fileIOProcessorProvider.get());
  }

  public static SdkStorageModule_ProvidePageFileStorageFactory create(SdkStorageModule module,
      Provider<PageStorageProcessor> pageStorageProcessorProvider,
      Provider<PageStorage> pageStorageProvider,
      Provider<FileIOProcessor> fileIOProcessorProvider) {
    return new SdkStorageModule_ProvidePageFileStorageFactory(module, pageStorageProcessorProvider,
        pageStorageProvider, fileIOProcessorProvider);
  }

  public static PageFileStorage providePageFileStorage(SdkStorageModule instance,
      PageStorageProcessor pageStorageProcessor, PageStorage pageStorage,
      FileIOProcessor fileIOProcessor) {
    // A null result from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePageFileStorage(pageStorageProcessor, pageStorage, fileIOProcessor));
  }
}

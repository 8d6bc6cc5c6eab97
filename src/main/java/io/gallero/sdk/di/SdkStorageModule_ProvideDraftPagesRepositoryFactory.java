/*
 * Gives the graph a DraftPagesRepository by resolving a PageStorageProcessor and handing it to
 * SdkStorageModule.provideDraftPagesRepository. The processor is resolved anew on every get().
 * With the unscoped module binding, each repository therefore sits on its own processor rather
 * than one shared with Cleaner or PageFileStorage.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.persistence.DraftPagesRepository;
import io.gallero.sdk.persistence.PageStorageProcessor;

import javax.inject.Provider;

@DaggerGenerated
public final class SdkStorageModule_ProvideDraftPagesRepositoryFactory implements Factory<DraftPagesRepository> {
  private final SdkStorageModule module;

  private final Provider<PageStorageProcessor> pageStorageProcessorProvider;

  /**
   * Only stores references; nothing is resolved until get().
   */
  public SdkStorageModule_ProvideDraftPagesRepositoryFactory(SdkStorageModule module,
      Provider<PageStorageProcessor> pageStorageProcessorProvider) {
    this.module = module;
    this.pageStorageProcessorProvider = pageStorageProcessorProvider;
  }

  @Override
  public DraftPagesRepository get() {
    // No instance is kept between calls.
    return provideDraftPagesRepository(module, pageStorageProcessorProvider.get());
  }

  public static SdkStorageModule_ProvideDraftPagesRepositoryFactory create(SdkStorageModule module,
      Provider<PageStorageProcessor> pageStorageProcessorProvider) {
    return new SdkStorageModule_ProvideDraftPagesRepositoryFactory(module,
        pageStorageProcessorProvider);
  }

  public static DraftPagesRepository provideDraftPagesRepository(SdkStorageModule instance,
      PageStorageProcessor pageStorageProcessor) {
    // A null return from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDraftPagesRepository(pageStorageProcessor));
  }
}

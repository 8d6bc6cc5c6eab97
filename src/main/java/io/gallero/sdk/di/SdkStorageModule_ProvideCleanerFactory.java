/*
 * Creates a Cleaner for Dagger from a resolved PageStorageProcessor by way of
 * SdkStorageModule.provideCleaner. The processor Provider is asked on every get(). With the
 * module's unscoped bindings, that rebuilds the whole PageStorageProcessor chain, so each Cleaner
 * gets its own processor.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.persistence.PageStorageProcessor;
import io.gallero.sdk.persistence.cleanup.Cleaner;

import javax.inject.Provider;

@DaggerGenerated
public final class SdkStorageModule_ProvideCleanerFactory implements Factory<Cleaner> {
  private final SdkStorageModule module;

  private final Provider<PageStorageProcessor> pageStorageProcessorProvider;

  public SdkStorageModule_ProvideCleanerFactory(SdkStorageModule module,
      Provider<PageStorageProcessor> pageStorageProcessorProvider) {
    this.module = module;
    this.pageStorageProcessorProvider = pageStorageProcessorProvider;
  }

  @Override
  public Cleaner get() {
    // Nothing is cached, so each call yields a new Cleaner.
    return provideCleaner(module, pageStorageProcessorProvider.get());
  }

  public static SdkStorageModule_ProvideCleanerFactory create(SdkStorageModule module,
      Provider<PageStorageProcessor> pageStorageProcessorProvider) {
    return new SdkStorageModule_ProvideCleanerFactory(module, pageStorageProcessorProvider);
  }

  public static Cleaner provideCleaner(SdkStorageModule instance,
      PageStorageProcessor pageStorageProcessor) {
    // A null from provideCleaner is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCleaner(pageStorageProcessor));
  }
}

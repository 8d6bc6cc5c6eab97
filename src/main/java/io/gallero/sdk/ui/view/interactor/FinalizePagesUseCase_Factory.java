/*
 * Creates FinalizePagesUseCase objects for Dagger, each wrapping a PageStorageProcessor. create
 * captures the provider, get resolves it on every call, and newInstance calls the constructor so
 * the use case can also be built from a plain value.
 */
package io.gallero.sdk.ui.view.interactor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.gallero.sdk.persistence.PageStorageProcessor;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FinalizePagesUseCase_Factory implements Factory<FinalizePagesUseCase> {
  private final Provider<PageStorageProcessor> pageStorageProcessorProvider;

  public FinalizePagesUseCase_Factory(Provider<PageStorageProcessor> pageStorageProcessorProvider) {
    this.pageStorageProcessorProvider = pageStorageProcessorProvider;
  }

  // Nothing is cached here, so each call yields a new use case. Sharing of the storage processor
  // follows the provider's binding.
  @Override
  public FinalizePagesUseCase get() {
    return newInstance(pageStorageProcessorProvider.get());
  }

  public static FinalizePagesUseCase_Factory create(
      Provider<PageStorageProcessor> pageStorageProcessorProvider) {
    return new FinalizePagesUseCase_Factory(pageStorageProcessorProvider);
  }

  public static FinalizePagesUseCase newInstance(PageStorageProcessor pageStorageProcessor) {
    return new FinalizePagesUseCase(pageStorageProcessor);
  }
}

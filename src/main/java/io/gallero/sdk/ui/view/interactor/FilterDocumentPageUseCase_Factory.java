/*
 * Produces FilterDocumentPageUseCase instances for Dagger from a PageProcessor provider. get
 * resolves the provider on each call and forwards the value to newInstance, the one place the
 * constructor is called.
 */
package io.gallero.sdk.ui.view.interactor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.gallero.sdk.docprocessing.PageProcessor;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FilterDocumentPageUseCase_Factory implements Factory<FilterDocumentPageUseCase> {
  private final Provider<PageProcessor> pageProcessorProvider;

  public FilterDocumentPageUseCase_Factory(Provider<PageProcessor> pageProcessorProvider) {
    this.pageProcessorProvider = pageProcessorProvider;
  }

  // A fresh use case is built per call, wrapping whatever PageProcessor the provider returns at
  // that time.
  @Override
  public FilterDocumentPageUseCase get() {
    return newInstance(pageProcessorProvider.get());
  }

  public static FilterDocumentPageUseCase_Factory create(
      Provider<PageProcessor> pageProcessorProvider) {
    return new FilterDocumentPageUseCase_Factory(pageProcessorProvider);
  }

  public static FilterDocumentPageUseCase newInstance(PageProcessor pageProcessor) {
    return new FilterDocumentPageUseCase(pageProcessor);
  }
}

/*
 * Supplies a CropAndRotateUseCase from EditPolygonModule, built over a PageProcessor. get()
 * resolves the processor and hands it to the static method, which calls the module and rejects a
 * null result.
 */
package io.gallero.sdk.ui.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.docprocessing.PageProcessor;
import io.gallero.sdk.ui.view.interactor.CropAndRotateUseCase;

import javax.inject.Provider;

/**
 * Each get() makes a new CropAndRotateUseCase over the page processor.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EditPolygonModule_ProvideCropAndRotateUseCaseFactory implements Factory<CropAndRotateUseCase> {
  private final EditPolygonModule module;

  // The PageProcessor is resolved on each get(), so which processor instance is used follows that
  // binding's own scoping rather than being fixed by this factory.
  private final Provider<PageProcessor> pageProcessorProvider;

  public EditPolygonModule_ProvideCropAndRotateUseCaseFactory(EditPolygonModule module,
      Provider<PageProcessor> pageProcessorProvider) {
    this.module = module;
    this.pageProcessorProvider = pageProcessorProvider;
  }

  @Override
  public CropAndRotateUseCase get() {
    return provideCropAndRotateUseCase(module, pageProcessorProvider.get());
  }

  public static EditPolygonModule_ProvideCropAndRotateUseCaseFactory create(
      EditPolygonModule module, Provider<PageProcessor> pageProcessorProvider) {
    return new EditPolygonModule_ProvideCropAndRotateUseCaseFactory(module, pageProcessorProvider);
  }

  public static CropAndRotateUseCase provideCropAndRotateUseCase(EditPolygonModule instance,
      PageProcessor pageProcessor) {
    // A null return from the module raises NullPointerException here, rather than later in
    // whatever consumes the use case.
    return Preconditions.checkNotNullFromProvides(instance.provideCropAndRotateUseCase(
        pageProcessor));
  }
}

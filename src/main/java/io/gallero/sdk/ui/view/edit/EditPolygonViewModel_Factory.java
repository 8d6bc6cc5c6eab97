/*
 * Builds EditPolygonViewModel instances for Dagger from four providers: a page, a crop-and-rotate
 * use case, a polygon detection use case and a dispatchers provider. create wraps the providers,
 * and get resolves them and forwards to newInstance. newInstance is the only call to the view
 * model constructor, so code that already holds plain values can build one without any provider.
 */
package io.gallero.sdk.ui.view.edit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.gallero.sdk.persistence.Page;
import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.view.interactor.CropAndRotateUseCase;
import io.gallero.sdk.ui.view.interactor.DetectPolygonOnPageUseCase;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EditPolygonViewModel_Factory implements Factory<EditPolygonViewModel> {
  private final Provider<Page> pageProvider;

  private final Provider<CropAndRotateUseCase> cropAndRotateUseCaseProvider;

  private final Provider<DetectPolygonOnPageUseCase> detectPolygonOnPageUseCaseProvider;

  private final Provider<IDispatchersProvider> dispatchersProvider;

  public EditPolygonViewModel_Factory(Provider<Page> pageProvider,
      Provider<CropAndRotateUseCase> cropAndRotateUseCaseProvider,
      Provider<DetectPolygonOnPageUseCase> detectPolygonOnPageUseCaseProvider,
      Provider<IDispatchersProvider> dispatchersProvider) {
    this.pageProvider = pageProvider;
    this.cropAndRotateUseCaseProvider = cropAndRotateUseCaseProvider;
    this.detectPolygonOnPageUseCaseProvider = detectPolygonOnPageUseCaseProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  // Resolves all four providers on every call and returns a new view model each time. The values
  // are fetched in constructor order, from the page first to the dispatchers last.
  @Override
  public EditPolygonViewModel get() {
    return newInstance(pageProvider.get(), cropAndRotateUseCaseProvider.get(), detectPolygonOnPageUseCaseProvider.get(), dispatchersProvider.get());
  }

  public static EditPolygonViewModel_Factory create(Provider<Page> pageProvider,
      Provider<CropAndRotateUseCase> cropAndRotateUseCaseProvider,
      Provider<DetectPolygonOnPageUseCase> detectPolygonOnPageUseCaseProvider,
      Provider<IDispatchersProvider> dispatchersProvider) {
    return new EditPolygonViewModel_Factory(pageProvider, cropAndRotateUseCaseProvider, detectPolygonOnPageUseCaseProvider, dispatchersProvider);
  }

  // Passes its arguments through unchanged. If the view model constructor gains, loses or reorders
  // parameters, this signature and the call in get must change with it.
  public static EditPolygonViewModel newInstance(Page page,
      CropAndRotateUseCase cropAndRotateUseCase,
      DetectPolygonOnPageUseCase detectPolygonOnPageUseCase,
      IDispatchersProvider dispatchersProvider) {
    return new EditPolygonViewModel(page, cropAndRotateUseCase, detectPolygonOnPageUseCase, dispatchersProvider);
  }
}

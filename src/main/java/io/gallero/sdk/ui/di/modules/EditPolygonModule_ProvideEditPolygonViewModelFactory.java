/*
 * Produces the edit polygon ViewModel from EditPolygonModule by combining a CropAndRotateUseCase,
 * a DetectPolygonOnPageUseCase and an IDispatchersProvider. The two use case types are the ones
 * returned by the other EditPolygonModule factories in this package. get() resolves all three
 * providers and passes them to the static method, which calls the module and null-checks the
 * result.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.view.interactor.CropAndRotateUseCase;
import io.gallero.sdk.ui.view.interactor.DetectPolygonOnPageUseCase;

import javax.inject.Provider;

/**
 * Provides the EditPolygonViewModel for the page the module holds.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EditPolygonModule_ProvideEditPolygonViewModelFactory implements Factory<ViewModel> {
  private final EditPolygonModule module;

  // Providers are resolved inside get(), not in the constructor, so creating this factory does not
  // create any use case.
  private final Provider<CropAndRotateUseCase> cropAndRotateUseCaseProvider;

  private final Provider<DetectPolygonOnPageUseCase> detectPolygonOnPageUseCaseProvider;

  private final Provider<IDispatchersProvider> dispatchersProviderProvider;

  public EditPolygonModule_ProvideEditPolygonViewModelFactory(EditPolygonModule module,
      Provider<CropAndRotateUseCase> cropAndRotateUseCaseProvider,
      Provider<DetectPolygonOnPageUseCase> detectPolygonOnPageUseCaseProvider,
      Provider<IDispatchersProvider> dispatchersProviderProvider) {
    this.module = module;
    this.cropAndRotateUseCaseProvider = cropAndRotateUseCaseProvider;
    this.detectPolygonOnPageUseCaseProvider = detectPolygonOnPageUseCaseProvider;
    this.dispatchersProviderProvider = dispatchersProviderProvider;
  }

  @Override
  public ViewModel get() {
    // Resolution order is crop-and-rotate, then polygon detection, then dispatchers. An exception
    // from any provider aborts get() before the module is called.
    return provideEditPolygonViewModel(module, cropAndRotateUseCaseProvider.get(),
        detectPolygonOnPageUseCaseProvider.get(), dispatchersProviderProvider.get());
  }

  public static EditPolygonModule_ProvideEditPolygonViewModelFactory create(
      EditPolygonModule module, Provider<CropAndRotateUseCase> cropAndRotateUseCaseProvider,
      Provider<DetectPolygonOnPageUseCase> detectPolygonOnPageUseCaseProvider,
      Provider<IDispatchersProvider> dispatchersProviderProvider) {
    return new EditPolygonModule_ProvideEditPolygonViewModelFactory(module,
        cropAndRotateUseCaseProvider, detectPolygonOnPageUseCaseProvider,
        dispatchersProviderProvider);
  }

  public static ViewModel provideEditPolygonViewModel(EditPolygonModule instance,
      CropAndRotateUseCase cropAndRotateUseCase,
      DetectPolygonOnPageUseCase detectPolygonOnPageUseCase,
      IDispatchersProvider dispatchersProvider) {
    // A null ViewModel from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideEditPolygonViewModel(
        cropAndRotateUseCase, detectPolygonOnPageUseCase, dispatchersProvider));
  }
}

/*
 * Supplies a ViewModel that depends only on a CheckCameraPermissionUseCase. get() resolves the use
 * case and passes it, with the module, to the static provideBarcodeCameraViewModel. That method
 * calls the module method of the same name and throws if it returns null.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;

import javax.inject.Provider;

/**
 * Provides the PermissionViewModel bound under its class in the view model map.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PermissionsModule_ProvideBarcodeCameraViewModelFactory implements Factory<ViewModel> {
  private final PermissionsModule module;

  private final Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

  public PermissionsModule_ProvideBarcodeCameraViewModelFactory(PermissionsModule module,
      Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider) {
    this.module = module;
    this.checkCameraPermissionUseCaseProvider = checkCameraPermissionUseCaseProvider;
  }

  @Override
  public ViewModel get() {
    // The use case is fetched anew on every get(), so a ViewModel built later receives whatever
    // the provider then returns.
    return provideBarcodeCameraViewModel(module, checkCameraPermissionUseCaseProvider.get());
  }

  public static PermissionsModule_ProvideBarcodeCameraViewModelFactory create(
      PermissionsModule module,
      Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider) {
    return new PermissionsModule_ProvideBarcodeCameraViewModelFactory(module,
        checkCameraPermissionUseCaseProvider);
  }

  public static ViewModel provideBarcodeCameraViewModel(PermissionsModule instance,
      CheckCameraPermissionUseCase checkCameraPermissionUseCase) {
    // checkNotNullFromProvides turns a null ViewModel into a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideBarcodeCameraViewModel(
        checkCameraPermissionUseCase));
  }
}

/*
 * Dagger-generated members injector for BaseMultipleObjectsDetectorFragment. Each of the two
 * providers given at construction is read once per injectMembers call. Their values go into the
 * fragment through static setter methods: the inherited one is owned by
 * BaseFragment_MembersInjector and the fragment's own is defined here.
 */
package io.gallero.sdk.ui.view.multiple_objects;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import io.gallero.sdk.ui.camera.CameraUiSettings;
import io.gallero.sdk.ui.view.base.BaseFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Fills the fragment's inherited cameraUiSettings and its own view model factory.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseMultipleObjectsDetectorFragment_MembersInjector implements MembersInjector<BaseMultipleObjectsDetectorFragment> {
  private final Provider<CameraUiSettings> cameraUiSettingsProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public BaseMultipleObjectsDetectorFragment_MembersInjector(
      Provider<CameraUiSettings> cameraUiSettingsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.cameraUiSettingsProvider = cameraUiSettingsProvider;
    this.factoryProvider = factoryProvider;
  }

  // Static creation method used by the generated component; it only wraps the providers.
  public static MembersInjector<BaseMultipleObjectsDetectorFragment> create(
      Provider<CameraUiSettings> cameraUiSettingsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new BaseMultipleObjectsDetectorFragment_MembersInjector(cameraUiSettingsProvider, factoryProvider);
  }

  @Override
  public void injectMembers(BaseMultipleObjectsDetectorFragment instance) {
    // The base class's field is set before the fragment's own. Each get call here may return a
    // fresh object, depending on the binding.
    BaseFragment_MembersInjector.injectCameraUiSettings(instance, cameraUiSettingsProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  // Static so subclass injectors can reuse it; it assigns the field directly.
  @InjectedFieldSignature("io.gallero.sdk.ui.view.multiple_objects.BaseMultipleObjectsDetectorFragment.factory")
  public static void injectFactory(BaseMultipleObjectsDetectorFragment instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}

/*
 * Supplies a BaseTextDataScannerActivity with its dependencies through Dagger's MembersInjector
 * contract, using a camera UI settings provider and a view model factory provider. The settings go
 * through NFBaseActivity_MembersInjector, and the factory goes into this activity's own field.
 */
package io.gallero.sdk.ui.view.generictext;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import io.gallero.sdk.ui.camera.CameraUiSettings;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BaseTextDataScannerActivity_MembersInjector implements MembersInjector<BaseTextDataScannerActivity> {
  private final Provider<CameraUiSettings> cameraUiSettingsProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public BaseTextDataScannerActivity_MembersInjector(
      Provider<CameraUiSettings> cameraUiSettingsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.cameraUiSettingsProvider = cameraUiSettingsProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<BaseTextDataScannerActivity> create(
      Provider<CameraUiSettings> cameraUiSettingsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new BaseTextDataScannerActivity_MembersInjector(cameraUiSettingsProvider, factoryProvider);
  }

  // Fetches a value from each provider per call, with no caching here. Repeated injection replaces
  // both fields, and a null provider surfaces here as a NullPointerException.
  @Override
  public void injectMembers(BaseTextDataScannerActivity instance) {
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, cameraUiSettingsProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  // A plain field assignment, which needs factory to be accessible from this package. The
  // annotation ties the method to that field by its full name.
  @InjectedFieldSignature("io.gallero.sdk.ui.view.generictext.BaseTextDataScannerActivity.factory")
  public static void injectFactory(BaseTextDataScannerActivity instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}

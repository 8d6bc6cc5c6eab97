/*
 * Dagger-generated injector for BaseLicensePlateScannerActivity. It holds two providers from
 * construction, and each injectMembers call asks both for a value. The CameraUiSettings goes to
 * NFBaseActivity_MembersInjector for the inherited field, and the ViewModelProvider.Factory is
 * written into the activity's factory field.
 */
package io.gallero.sdk.ui.view.licenseplate;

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
    "rawtypes"
})
public final class BaseLicensePlateScannerActivity_MembersInjector implements MembersInjector<BaseLicensePlateScannerActivity> {
  private final Provider<CameraUiSettings> cameraUiSettingsProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public BaseLicensePlateScannerActivity_MembersInjector(
      Provider<CameraUiSettings> cameraUiSettingsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.cameraUiSettingsProvider = cameraUiSettingsProvider;
    this.factoryProvider = factoryProvider;
  }

  // The generated component calls this factory method. It only stores the providers, so nothing is
  // fetched until injectMembers runs.
  public static MembersInjector<BaseLicensePlateScannerActivity> create(
      Provider<CameraUiSettings> cameraUiSettingsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new BaseLicensePlateScannerActivity_MembersInjector(cameraUiSettingsProvider, factoryProvider);
  }

  @Override
  public void injectMembers(BaseLicensePlateScannerActivity instance) {
    // The base class's field is filled before this class's own.
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, cameraUiSettingsProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  // Static, so a subclass's injector can set this field directly, as this class does for
  // NFBaseActivity. The plain assignment needs factory to be non-private.
  @InjectedFieldSignature("io.gallero.sdk.ui.view.licenseplate.BaseLicensePlateScannerActivity.factory")
  public static void injectFactory(BaseLicensePlateScannerActivity instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}

/*
 * Populates a BaseHealthInsuranceCardScannerActivity's injected fields through Dagger's
 * MembersInjector contract. Two providers are captured at construction. On injection, the camera
 * UI settings are set through NFBaseActivity_MembersInjector and then the activity's view model
 * factory is assigned.
 */
package io.gallero.sdk.ui.view.hic;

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
public final class BaseHealthInsuranceCardScannerActivity_MembersInjector implements MembersInjector<BaseHealthInsuranceCardScannerActivity> {
  private final Provider<CameraUiSettings> cameraUiSettingsProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public BaseHealthInsuranceCardScannerActivity_MembersInjector(
      Provider<CameraUiSettings> cameraUiSettingsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.cameraUiSettingsProvider = cameraUiSettingsProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<BaseHealthInsuranceCardScannerActivity> create(
      Provider<CameraUiSettings> cameraUiSettingsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new BaseHealthInsuranceCardScannerActivity_MembersInjector(cameraUiSettingsProvider, factoryProvider);
  }

  // Calls get on each provider every time it runs, so the values written are whatever the bindings
  // return at that moment. The inherited field is filled before the one declared on this activity.
  @Override
  public void injectMembers(BaseHealthInsuranceCardScannerActivity instance) {
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, cameraUiSettingsProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  // Sets the field by direct assignment, so factory has to stay non-private. The annotation names
  // the single field it targets.
  @InjectedFieldSignature("io.gallero.sdk.ui.view.hic.BaseHealthInsuranceCardScannerActivity.factory")
  public static void injectFactory(BaseHealthInsuranceCardScannerActivity instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}

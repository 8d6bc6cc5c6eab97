/*
 * Injects a BaseNfcPassportFragment for Dagger. injectMembers obtains the camera UI settings and
 * the view model factory from providers stored at construction. It sets the inherited settings
 * through BaseFragment_MembersInjector, then the fragment's factory field through injectFactory.
 */
package io.gallero.sdk.ui.view.nfc;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import io.gallero.sdk.ui.camera.CameraUiSettings;
import io.gallero.sdk.ui.view.base.BaseFragment_MembersInjector;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseNfcPassportFragment_MembersInjector implements MembersInjector<BaseNfcPassportFragment> {
  // Read anew on each injectMembers call.
  private final Provider<CameraUiSettings> cameraUiSettingsProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public BaseNfcPassportFragment_MembersInjector(
      Provider<CameraUiSettings> cameraUiSettingsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.cameraUiSettingsProvider = cameraUiSettingsProvider;
    this.factoryProvider = factoryProvider;
  }

  // Static counterpart to the constructor; creating the injector reads no provider.
  public static MembersInjector<BaseNfcPassportFragment> create(
      Provider<CameraUiSettings> cameraUiSettingsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new BaseNfcPassportFragment_MembersInjector(cameraUiSettingsProvider, factoryProvider);
  }

  @Override
  public void injectMembers(BaseNfcPassportFragment instance) {
    // The base class's field is filled before this class's own.
    BaseFragment_MembersInjector.injectCameraUiSettings(instance, cameraUiSettingsProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  // Public and static so generated code for subclasses can set this field too. Because it assigns
  // directly, factory cannot be private.
  @InjectedFieldSignature("io.gallero.sdk.ui.view.nfc.BaseNfcPassportFragment.factory")
  public static void injectFactory(BaseNfcPassportFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}

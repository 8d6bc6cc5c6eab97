/*
 * Supplies the camera UI settings field of BaseFragment: the constructor or create captures a
 * provider, and injectMembers reads it once per injected fragment and assigns the result.
 */
package io.gallero.sdk.ui.view.base;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import io.gallero.sdk.ui.camera.CameraUiSettings;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<CameraUiSettings> cameraUiSettingsProvider;

  public BaseFragment_MembersInjector(Provider<CameraUiSettings> cameraUiSettingsProvider) {
    this.cameraUiSettingsProvider = cameraUiSettingsProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<CameraUiSettings> cameraUiSettingsProvider) {
    return new BaseFragment_MembersInjector(cameraUiSettingsProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // Nothing is cached here; the provider is asked again on every injection.
    injectCameraUiSettings(instance, cameraUiSettingsProvider.get());
  }

  @InjectedFieldSignature("io.gallero.sdk.ui.view.base.BaseFragment.cameraUiSettings")
  public static void injectCameraUiSettings(BaseFragment instance,
      CameraUiSettings cameraUiSettings) {
    // Being static and assigning directly, this needs cameraUiSettings to be non-private in
    // BaseFragment and visible from this package.
    instance.cameraUiSettings = cameraUiSettings;
  }
}

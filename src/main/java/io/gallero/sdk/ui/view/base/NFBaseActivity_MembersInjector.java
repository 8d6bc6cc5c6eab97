/*
 * Sets the camera UI settings field on NFBaseActivity from a provider captured by the constructor
 * or create; injectMembers reads the provider once per call and assigns the value.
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
public final class NFBaseActivity_MembersInjector implements MembersInjector<NFBaseActivity> {
  private final Provider<CameraUiSettings> cameraUiSettingsProvider;

  public NFBaseActivity_MembersInjector(Provider<CameraUiSettings> cameraUiSettingsProvider) {
    this.cameraUiSettingsProvider = cameraUiSettingsProvider;
  }

  public static MembersInjector<NFBaseActivity> create(
      Provider<CameraUiSettings> cameraUiSettingsProvider) {
    return new NFBaseActivity_MembersInjector(cameraUiSettingsProvider);
  }

  @Override
  public void injectMembers(NFBaseActivity instance) {
    injectCameraUiSettings(instance, cameraUiSettingsProvider.get());
  }

  @InjectedFieldSignature("io.gallero.sdk.ui.view.base.NFBaseActivity.cameraUiSettings")
  public static void injectCameraUiSettings(NFBaseActivity instance,
      CameraUiSettings cameraUiSettings) {
    // Static so the barcode and document scanner activity injectors, whose activities are passed
    // here and so must extend NFBaseActivity, can set this inherited field without a second copy
    // of the assignment.
    instance.cameraUiSettings = cameraUiSettings;
  }
}

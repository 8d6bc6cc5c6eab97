/*
 * Dagger members injector for BaseMRZScannerActivity. On each injectMembers it fetches a
 * CameraUiSettings and a ViewModelProvider.Factory and stores them in the activity, the first
 * through the base activity's injector and the second through injectFactory.
 */
package io.gallero.sdk.ui.view.mrz;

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
public final class BaseMRZScannerActivity_MembersInjector implements MembersInjector<BaseMRZScannerActivity> {
  // Kept for the injector's lifetime; get is called again on every injection.
  private final Provider<CameraUiSettings> cameraUiSettingsProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public BaseMRZScannerActivity_MembersInjector(
      Provider<CameraUiSettings> cameraUiSettingsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.cameraUiSettingsProvider = cameraUiSettingsProvider;
    this.factoryProvider = factoryProvider;
  }

  // Static factory wrapping the constructor; no provider is read here.
  public static MembersInjector<BaseMRZScannerActivity> create(
      Provider<CameraUiSettings> cameraUiSettingsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new BaseMRZScannerActivity_MembersInjector(cameraUiSettingsProvider, factoryProvider);
  }

  @Override
  public void injectMembers(BaseMRZScannerActivity instance) {
    // The base class's field is filled before this class's own.
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, cameraUiSettingsProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  // The annotation records which field this method fills. The method writes instance.factory
  // directly, so the field must stay accessible within this package.
  @InjectedFieldSignature("io.gallero.sdk.ui.view.mrz.BaseMRZScannerActivity.factory")
  public static void injectFactory(BaseMRZScannerActivity instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}

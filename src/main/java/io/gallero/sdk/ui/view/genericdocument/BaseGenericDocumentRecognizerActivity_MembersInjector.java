/*
 * Injects the fields of a BaseGenericDocumentRecognizerActivity from two providers through
 * Dagger's MembersInjector contract. injectMembers first sets the camera UI settings through
 * NFBaseActivity_MembersInjector, then writes the view model factory declared on this activity.
 */
package io.gallero.sdk.ui.view.genericdocument;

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
public final class BaseGenericDocumentRecognizerActivity_MembersInjector implements MembersInjector<BaseGenericDocumentRecognizerActivity> {
  private final Provider<CameraUiSettings> cameraUiSettingsProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public BaseGenericDocumentRecognizerActivity_MembersInjector(
      Provider<CameraUiSettings> cameraUiSettingsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.cameraUiSettingsProvider = cameraUiSettingsProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<BaseGenericDocumentRecognizerActivity> create(
      Provider<CameraUiSettings> cameraUiSettingsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new BaseGenericDocumentRecognizerActivity_MembersInjector(cameraUiSettingsProvider, factoryProvider);
  }

  // Both providers are read afresh on every call. The base-class field is written before the
  // subclass field, following the class hierarchy.
  @Override
  public void injectMembers(BaseGenericDocumentRecognizerActivity instance) {
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, cameraUiSettingsProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  // Writes the field directly, so factory must not be private. The annotation records the
  // qualified name of the field it fills.
  @InjectedFieldSignature("io.gallero.sdk.ui.view.genericdocument.BaseGenericDocumentRecognizerActivity.factory")
  public static void injectFactory(BaseGenericDocumentRecognizerActivity instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}

/*
 * Fills the injectable fields of a BaseCroppingActivity through Dagger's MembersInjector contract.
 * It holds three providers from construction, and each injectMembers call pulls one value from
 * every provider and writes it straight into the activity. The camera UI settings field is
 * declared on the NFBaseActivity side, so it is set through that class's injector before the two
 * fields of the cropping activity.
 */
package io.gallero.sdk.ui.view.edit;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import io.gallero.sap.SapManager;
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
public final class BaseCroppingActivity_MembersInjector implements MembersInjector<BaseCroppingActivity> {
  // Its value goes to NFBaseActivity_MembersInjector, not to a method of this class.
  private final Provider<CameraUiSettings> cameraUiSettingsProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<SapManager> sapManagerProvider;

  public BaseCroppingActivity_MembersInjector(Provider<CameraUiSettings> cameraUiSettingsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<SapManager> sapManagerProvider) {
    this.cameraUiSettingsProvider = cameraUiSettingsProvider;
    this.factoryProvider = factoryProvider;
    this.sapManagerProvider = sapManagerProvider;
  }

  public static MembersInjector<BaseCroppingActivity> create(
      Provider<CameraUiSettings> cameraUiSettingsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<SapManager> sapManagerProvider) {
    return new BaseCroppingActivity_MembersInjector(cameraUiSettingsProvider, factoryProvider, sapManagerProvider);
  }

  // The providers are asked again on every call, so a second injection overwrites all three fields
  // with whatever they return then. A null provider fails here with a NullPointerException.
  @Override
  public void injectMembers(BaseCroppingActivity instance) {
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, cameraUiSettingsProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectSapManager(instance, sapManagerProvider.get());
  }

  // Assigns the field directly, so factory must stay visible to this package. The annotation names
  // the exact field this method writes.
  @InjectedFieldSignature("io.gallero.sdk.ui.view.edit.BaseCroppingActivity.factory")
  public static void injectFactory(BaseCroppingActivity instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  @InjectedFieldSignature("io.gallero.sdk.ui.view.edit.BaseCroppingActivity.sapManager")
  public static void injectSapManager(BaseCroppingActivity instance, SapManager sapManager) {
    instance.sapManager = sapManager;
  }
}

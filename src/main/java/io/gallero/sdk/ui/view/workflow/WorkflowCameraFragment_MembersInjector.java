/*
 * Dagger members injector that fills the injected fields of an existing WorkflowCameraFragment.
 * injectMembers sets the camera UI settings inherited from the base fragment through
 * BaseFragment_MembersInjector, then sets this class's own view-model factory field. Both values
 * are taken from their providers on each call.
 */
package io.gallero.sdk.ui.view.workflow;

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
public final class WorkflowCameraFragment_MembersInjector implements MembersInjector<WorkflowCameraFragment> {
  private final Provider<CameraUiSettings> cameraUiSettingsProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public WorkflowCameraFragment_MembersInjector(Provider<CameraUiSettings> cameraUiSettingsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.cameraUiSettingsProvider = cameraUiSettingsProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<WorkflowCameraFragment> create(
      Provider<CameraUiSettings> cameraUiSettingsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new WorkflowCameraFragment_MembersInjector(cameraUiSettingsProvider, factoryProvider);
  }

  @Override
  public void injectMembers(WorkflowCameraFragment instance) {
    // The inherited field is set first by delegating to the base class's injector, so base-class
    // injection stays in one place and this injector only handles its own field.
    BaseFragment_MembersInjector.injectCameraUiSettings(instance, cameraUiSettingsProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  // The annotation records the fully qualified field this method writes. The method is public and
  // static so component code can inject the field without building an injector.
  @InjectedFieldSignature("io.gallero.sdk.ui.view.workflow.WorkflowCameraFragment.factory")
  public static void injectFactory(WorkflowCameraFragment instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}

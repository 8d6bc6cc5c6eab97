/*
 * Supplies the WorkflowScannersFactory that the workflow camera ViewModel takes, built by
 * WorkflowModule from the Application. get() resolves the Application, and the static method hands
 * it to the module's provideWorkflowScannersFactory$rtu_ui_bundle_release, throwing if that
 * returns null.
 */
package io.gallero.sdk.ui.di.modules;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui.entity.workflow.WorkflowScannersFactory;

import javax.inject.Provider;

/**
 * Provides the WorkflowScannersFactory with the module's custom scanners and scores.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WorkflowModule_ProvideWorkflowScannersFactory$rtu_ui_bundle_releaseFactory implements Factory<WorkflowScannersFactory> {
  private final WorkflowModule module;

  // WorkflowScanner is constructed with a Context, and the Application is the only Context this
  // binding receives.
  private final Provider<Application> applicationProvider;

  public WorkflowModule_ProvideWorkflowScannersFactory$rtu_ui_bundle_releaseFactory(
      WorkflowModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WorkflowScannersFactory get() {
    // Nothing is cached: each get() asks the module again with the current Application.
    return provideWorkflowScannersFactory$rtu_ui_bundle_release(module, applicationProvider.get());
  }

  public static WorkflowModule_ProvideWorkflowScannersFactory$rtu_ui_bundle_releaseFactory create(
      WorkflowModule module, Provider<Application> applicationProvider) {
    return new WorkflowModule_ProvideWorkflowScannersFactory$rtu_ui_bundle_releaseFactory(module,
        applicationProvider);
  }

  public static WorkflowScannersFactory provideWorkflowScannersFactory$rtu_ui_bundle_release(
      WorkflowModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideWorkflowScannersFactory$rtu_ui_bundle_release(
        application));
  }
}

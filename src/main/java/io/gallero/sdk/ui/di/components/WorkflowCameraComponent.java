/*
 * Besides injecting a WorkflowCameraFragment, it exposes WorkflowScannersFactory through a
 * provision method. That lets whoever holds the component get the factory without members
 * injection. Dagger builds it @PerFragment on an SDKUIComponent instance with four modules.
 */
package io.gallero.sdk.ui.di.components;

import dagger.Component;

import io.gallero.sdk.ui.di.PerFragment;
import io.gallero.sdk.ui.di.modules.DispatchersModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.WorkflowModule;
import io.gallero.sdk.ui.entity.workflow.WorkflowScannersFactory;
import io.gallero.sdk.ui.view.workflow.WorkflowCameraFragment;

/**
 * Injects the workflow scanner's fragment; its scanners factory holds the custom scanners and
 * scores of the WorkflowModule it was built with.
 */
@PerFragment
@Component(dependencies = SDKUIComponent.class, modules = {WorkflowModule.class,
    ViewModelFactoryModule.class, PermissionsModule.class, DispatchersModule.class})
public interface WorkflowCameraComponent {
  WorkflowScannersFactory provideWorkflowScannersFactory();

  void inject(WorkflowCameraFragment workflowCameraFragment);
}

/*
 * Dagger Factory for WorkflowDetectionUseCase. It keeps a provider of WorkflowScannersFactory and
 * resolves it on each get(), so whether use cases share one scanners factory depends on that
 * provider's binding, not on this class.
 */
package io.gallero.sdk.ui.view.interactor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.gallero.sdk.ui.entity.workflow.WorkflowScannersFactory;

import javax.inject.Provider;

/**
 * Each get() makes a new WorkflowDetectionUseCase over the scanners factory.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WorkflowDetectionUseCase_Factory implements Factory<WorkflowDetectionUseCase> {
  // Held as a provider so the scanners factory is not requested until get() runs.
  private final Provider<WorkflowScannersFactory> workflowScannersFactoryProvider;

  public WorkflowDetectionUseCase_Factory(
      Provider<WorkflowScannersFactory> workflowScannersFactoryProvider) {
    this.workflowScannersFactoryProvider = workflowScannersFactoryProvider;
  }

  @Override
  public WorkflowDetectionUseCase get() {
    return newInstance(workflowScannersFactoryProvider.get());
  }

  public static WorkflowDetectionUseCase_Factory create(
      Provider<WorkflowScannersFactory> workflowScannersFactoryProvider) {
    return new WorkflowDetectionUseCase_Factory(workflowScannersFactoryProvider);
  }

  // Builds the use case from a scanners factory the caller already holds; get() reaches the same
  // constructor through it after resolving the provider.
  public static WorkflowDetectionUseCase newInstance(
      WorkflowScannersFactory workflowScannersFactory) {
    return new WorkflowDetectionUseCase(workflowScannersFactory);
  }
}

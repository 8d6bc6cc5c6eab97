/*
 * Builds the workflow camera ViewModel from a WorkflowScannersFactory, a dispatchers provider and
 * five use cases: saving taken pictures, saving camera frames, workflow detection, removing draft
 * pages and finalizing pages. Every get() resolves all seven providers in argument order. The
 * static method then passes them, with the module, to provideWorkflowCameraViewModel and throws if
 * the module returns null. WorkflowModule also has a binding that makes a WorkflowScannersFactory
 * from the Application.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.entity.workflow.WorkflowScannersFactory;
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase;
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase;
import io.gallero.sdk.ui.view.interactor.SaveCameraFrameUseCase;
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase;
import io.gallero.sdk.ui.view.interactor.WorkflowDetectionUseCase;

import javax.inject.Provider;

/**
 * Provides the WorkflowCameraViewModel from the scanners factory, the use cases and the
 * dispatchers, resolved on each get().
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WorkflowModule_ProvideWorkflowCameraViewModelFactory implements Factory<ViewModel> {
  private final WorkflowModule module;

  // Resolved first in get(); if it throws, none of the six later providers are called.
  private final Provider<WorkflowScannersFactory> workflowScannersFactoryProvider;

  private final Provider<SaveTakenPictureUseCase> saveTakenPictureUseCaseProvider;

  private final Provider<SaveCameraFrameUseCase> saveCameraFrameUseCaseProvider;

  private final Provider<WorkflowDetectionUseCase> workflowDetectionUseCaseProvider;

  private final Provider<RemoveDraftPageUseCase> removeDraftPageUseCaseProvider;

  private final Provider<FinalizePagesUseCase> finalizePagesUseCaseProvider;

  // Passed to the module as the last argument, after the five use cases.
  private final Provider<IDispatchersProvider> dispatchersProviderProvider;

  // The module and seven providers are only stored. Nothing is resolved until get(), so building
  // this object creates no ViewModel and no dependency.
  public WorkflowModule_ProvideWorkflowCameraViewModelFactory(WorkflowModule module,
      Provider<WorkflowScannersFactory> workflowScannersFactoryProvider,
      Provider<SaveTakenPictureUseCase> saveTakenPictureUseCaseProvider,
      Provider<SaveCameraFrameUseCase> saveCameraFrameUseCaseProvider,
      Provider<WorkflowDetectionUseCase> workflowDetectionUseCaseProvider,
      Provider<RemoveDraftPageUseCase> removeDraftPageUseCaseProvider,
      Provider<FinalizePagesUseCase> finalizePagesUseCaseProvider,
      Provider<IDispatchersProvider> dispatchersProviderProvider) {
    this.module = module;
    this.workflowScannersFactoryProvider = workflowScannersFactoryProvider;
    this.saveTakenPictureUseCaseProvider = saveTakenPictureUseCaseProvider;
    this.saveCameraFrameUseCaseProvider = saveCameraFrameUseCaseProvider;
    this.workflowDetectionUseCaseProvider = workflowDetectionUseCaseProvider;
    this.removeDraftPageUseCaseProvider = removeDraftPageUseCaseProvider;
    this.finalizePagesUseCaseProvider = finalizePagesUseCaseProvider;
    this.dispatchersProviderProvider = dispatchersProviderProvider;
  }

  @Override
  public ViewModel get() {
    // Each call fetches all seven dependencies again, left to right, and builds one ViewModel from
    // them; the ViewModel is not kept here.
    return provideWorkflowCameraViewModel(module, workflowScannersFactoryProvider.get(),
        saveTakenPictureUseCaseProvider.get(), saveCameraFrameUseCaseProvider.get(),
        workflowDetectionUseCaseProvider.get(), removeDraftPageUseCaseProvider.get(),
        finalizePagesUseCaseProvider.get(), dispatchersProviderProvider.get());
  }

  // create() builds the same object as the constructor and, like it, resolves nothing yet.
  public static WorkflowModule_ProvideWorkflowCameraViewModelFactory create(WorkflowModule module,
      Provider<WorkflowScannersFactory> workflowScannersFactoryProvider,
      Provider<SaveTakenPictureUseCase> saveTakenPictureUseCaseProvider,
      Provider<SaveCameraFrameUseCase> saveCameraFrameUseCaseProvider,
      Provider<WorkflowDetectionUseCase> workflowDetectionUseCaseProvider,
      Provider<RemoveDraftPageUseCase> removeDraftPageUseCaseProvider,
      Provider<FinalizePagesUseCase> finalizePagesUseCaseProvider,
      Provider<IDispatchersProvider> dispatchersProviderProvider) {
    return new WorkflowModule_ProvideWorkflowCameraViewModelFactory(module,
        workflowScannersFactoryProvider, saveTakenPictureUseCaseProvider,
        saveCameraFrameUseCaseProvider, workflowDetectionUseCaseProvider,
        removeDraftPageUseCaseProvider, finalizePagesUseCaseProvider, dispatchersProviderProvider);
  }

  // Takes already resolved dependencies, so a caller holding them can build the ViewModel without
  // any provider.
  public static ViewModel provideWorkflowCameraViewModel(WorkflowModule instance,
      WorkflowScannersFactory workflowScannersFactory,
      SaveTakenPictureUseCase saveTakenPictureUseCase,
      SaveCameraFrameUseCase saveCameraFrameUseCase,
      WorkflowDetectionUseCase workflowDetectionUseCase,
      RemoveDraftPageUseCase removeDraftPageUseCase, FinalizePagesUseCase finalizePagesUseCase,
      IDispatchersProvider dispatchersProvider) {
    // Only the ViewModel returned by the module is null-checked; a null use case would reach the
    // module unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideWorkflowCameraViewModel(
        workflowScannersFactory, saveTakenPictureUseCase, saveCameraFrameUseCase,
        workflowDetectionUseCase, removeDraftPageUseCase, finalizePagesUseCase,
        dispatchersProvider));
  }
}

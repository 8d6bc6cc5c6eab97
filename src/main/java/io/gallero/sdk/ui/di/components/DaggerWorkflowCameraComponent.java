/*
 * Builds the object graph for the workflow camera screen and uses it to inject a
 * WorkflowCameraFragment. The Builder requires a WorkflowModule and an SDKUIComponent, and creates
 * default ViewModelFactoryModule, PermissionsModule and DispatchersModule instances when those are
 * unset. initialize feeds repository, cleaner, page storage and Application access from
 * SDKUIComponent into use case factories, passes those into the workflow camera view model
 * provider, and places it with a permission view model provider in the map behind the
 * ViewModelProvider.Factory. One memoized WorkflowScannersFactory serves the detection use case,
 * the view model and the public provideWorkflowScannersFactory accessor.
 */
package io.gallero.sdk.ui.di.components;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import io.gallero.sdk.persistence.DraftPagesRepository;
import io.gallero.sdk.persistence.PageStorageProcessor;
import io.gallero.sdk.persistence.cleanup.Cleaner;
import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.di.modules.DispatchersModule;
import io.gallero.sdk.ui.di.modules.DispatchersModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.di.modules.WorkflowModule;
import io.gallero.sdk.ui.di.modules.WorkflowModule_ProvideWorkflowCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.WorkflowModule_ProvideWorkflowScannersFactory$rtu_ui_bundle_releaseFactory;
import io.gallero.sdk.ui.entity.workflow.WorkflowScannersFactory;
import io.gallero.sdk.ui.view.base.BaseFragment_MembersInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase;
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase;
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.SaveCameraFrameUseCase;
import io.gallero.sdk.ui.view.interactor.SaveCameraFrameUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase;
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.WorkflowDetectionUseCase;
import io.gallero.sdk.ui.view.interactor.WorkflowDetectionUseCase_Factory;
import io.gallero.sdk.ui.view.workflow.WorkflowCameraFragment;
import io.gallero.sdk.ui.view.workflow.WorkflowCameraFragment_MembersInjector;
import io.gallero.sdk.ui.view.workflow.WorkflowCameraViewModel;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerWorkflowCameraComponent implements WorkflowCameraComponent {
  // Kept for injection, which reads cameraUiSettings directly from the parent each time inject
  // runs.
  private final SDKUIComponent sDKUIComponent;

  // Memoized, so the scanners factory given to the detection use case, to the view model and to
  // provideWorkflowScannersFactory callers is one instance per component.
  private Provider<WorkflowScannersFactory> provideWorkflowScannersFactory$rtu_ui_bundle_releaseProvider;

  // Assigned last in initialize because it depends on both view model providers; read on every
  // inject.
  private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  private DaggerWorkflowCameraComponent(WorkflowModule workflowModuleParam,
      ViewModelFactoryModule viewModelFactoryModuleParam, PermissionsModule permissionsModuleParam,
      DispatchersModule dispatchersModuleParam, SDKUIComponent sDKUIComponentParam) {
    this.sDKUIComponent = sDKUIComponentParam;
    initialize(workflowModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, dispatchersModuleParam, sDKUIComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  // Adapter that asks SDKUIComponent on every get and adds no caching of its own.
  private Provider<DraftPagesRepository> draftPagesRepositoryProvider;

  // The use case providers below are plain, not DoubleCheck, factories, so each get constructs a
  // new use case with dependencies drawn from the providers passed in.
  private Provider<SaveTakenPictureUseCase> saveTakenPictureUseCaseProvider;

  private Provider<SaveCameraFrameUseCase> saveCameraFrameUseCaseProvider;

  private Provider<WorkflowDetectionUseCase> workflowDetectionUseCaseProvider;

  private Provider<Cleaner> provideCleanerProvider;

  private Provider<RemoveDraftPageUseCase> removeDraftPageUseCaseProvider;

  private Provider<PageStorageProcessor> pageStorageProcessorProvider;

  private Provider<FinalizePagesUseCase> finalizePagesUseCaseProvider;

  // Supplies an IDispatchersProvider from DispatchersModule; it is not memoized here, so each get
  // goes back to the module's factory.
  private Provider<IDispatchersProvider> provideBarcodeCameraViewModelProvider;

  // Both view model providers are memoized, so the factory map yields one instance of each per
  // component.
  private Provider<ViewModel> provideWorkflowCameraViewModelProvider;

  private Provider<ViewModel> permissionViewModelProvider;

  @SuppressWarnings("unchecked")
  private void initialize(final WorkflowModule workflowModuleParam,
      final ViewModelFactoryModule viewModelFactoryModuleParam,
      final PermissionsModule permissionsModuleParam,
      final DispatchersModule dispatchersModuleParam, final SDKUIComponent sDKUIComponentParam) {
    // Created first because the detection use case and view model providers below capture this
    // field's value; the Application comes from SDKUIComponent through the adapter.
    this.provideWorkflowScannersFactory$rtu_ui_bundle_releaseProvider = DoubleCheck.provider(WorkflowModule_ProvideWorkflowScannersFactory$rtu_ui_bundle_releaseFactory.create(workflowModuleParam, new ProvideApplicationProvider(sDKUIComponentParam)));
    this.draftPagesRepositoryProvider = new DraftPagesRepositoryProvider(sDKUIComponentParam);
    // Both save use cases share the same repository adapter, so both reach whatever repository
    // SDKUIComponent returns.
    this.saveTakenPictureUseCaseProvider = SaveTakenPictureUseCase_Factory.create(draftPagesRepositoryProvider);
    this.saveCameraFrameUseCaseProvider = SaveCameraFrameUseCase_Factory.create(draftPagesRepositoryProvider);
    this.workflowDetectionUseCaseProvider = WorkflowDetectionUseCase_Factory.create(provideWorkflowScannersFactory$rtu_ui_bundle_releaseProvider);
    this.provideCleanerProvider = new ProvideCleanerProvider(sDKUIComponentParam);
    // The cleaner and page storage adapters are built just before the use cases that need them,
    // keeping each dependency assigned before it is read.
    this.removeDraftPageUseCaseProvider = RemoveDraftPageUseCase_Factory.create(provideCleanerProvider);
    this.pageStorageProcessorProvider = new PageStorageProcessorProvider(sDKUIComponentParam);
    this.finalizePagesUseCaseProvider = FinalizePagesUseCase_Factory.create(pageStorageProcessorProvider);
    this.provideBarcodeCameraViewModelProvider = DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(dispatchersModuleParam);
    // Every provider passed here must already be assigned; passing a field before its assignment
    // would hand the factory null. Wrapping in DoubleCheck means only the first get reaches the
    // module factory.
    this.provideWorkflowCameraViewModelProvider = DoubleCheck.provider(WorkflowModule_ProvideWorkflowCameraViewModelFactory.create(workflowModuleParam, provideWorkflowScannersFactory$rtu_ui_bundle_releaseProvider, saveTakenPictureUseCaseProvider, saveCameraFrameUseCaseProvider, workflowDetectionUseCaseProvider, removeDraftPageUseCaseProvider, finalizePagesUseCaseProvider, provideBarcodeCameraViewModelProvider));
    // The permission view model is built from a camera permission check use case that gets its
    // Context from SDKUIComponent; memoized like the workflow view model.
    this.permissionViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, CheckCameraPermissionUseCase_Factory.create(new ProvideContextProvider(sDKUIComponentParam))));
    // Reads both view model fields, so it must stay last. The map holds exactly two entries, keyed
    // by WorkflowCameraViewModel and PermissionViewModel, and has no provider for any other class.
    this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(WorkflowCameraViewModel.class, (Provider) provideWorkflowCameraViewModelProvider).put(PermissionViewModel.class, (Provider) permissionViewModelProvider).build()));
  }

  @Override
  public WorkflowScannersFactory provideWorkflowScannersFactory() {
    return provideWorkflowScannersFactory$rtu_ui_bundle_releaseProvider.get();
  }

  @Override
  public void inject(WorkflowCameraFragment workflowCameraFragment) {
    injectWorkflowCameraFragment(workflowCameraFragment);
  }

  // Sets camera UI settings, throwing NullPointerException via checkNotNullFromComponent if the
  // parent yields null, then the shared factory, and returns the same fragment.
  private WorkflowCameraFragment injectWorkflowCameraFragment(WorkflowCameraFragment instance) {
    BaseFragment_MembersInjector.injectCameraUiSettings(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
    WorkflowCameraFragment_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
    return instance;
  }

  // Setters reject null immediately via checkNotNull; build decides which unset modules get
  // defaults.
  public static final class Builder {
    private WorkflowModule workflowModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private DispatchersModule dispatchersModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    public Builder workflowModule(WorkflowModule workflowModule) {
      this.workflowModule = Preconditions.checkNotNull(workflowModule);
      return this;
    }

    public Builder viewModelFactoryModule(ViewModelFactoryModule viewModelFactoryModule) {
      this.viewModelFactoryModule = Preconditions.checkNotNull(viewModelFactoryModule);
      return this;
    }

    public Builder permissionsModule(PermissionsModule permissionsModule) {
      this.permissionsModule = Preconditions.checkNotNull(permissionsModule);
      return this;
    }

    public Builder dispatchersModule(DispatchersModule dispatchersModule) {
      this.dispatchersModule = Preconditions.checkNotNull(dispatchersModule);
      return this;
    }

    public Builder sDKUIComponent(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = Preconditions.checkNotNull(sDKUIComponent);
      return this;
    }

    /**
     * WorkflowModule has no default and is checked first, so if both it and sDKUIComponent are
     * missing the IllegalStateException names WorkflowModule. The other three modules are created
     * with no-argument constructors when unset.
     */
    public WorkflowCameraComponent build() {
      Preconditions.checkBuilderRequirement(workflowModule, WorkflowModule.class);
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (permissionsModule == null) {
        this.permissionsModule = new PermissionsModule();
      }
      if (dispatchersModule == null) {
        this.dispatchersModule = new DispatchersModule();
      }
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new DaggerWorkflowCameraComponent(workflowModule, viewModelFactoryModule, permissionsModule, dispatchersModule, sDKUIComponent);
    }
  }

  // This and the adapters below each forward one accessor of SDKUIComponent, call it on every get
  // without caching, and throw NullPointerException if it returns null.
  private static class ProvideApplicationProvider implements Provider<Application> {
    private final SDKUIComponent sDKUIComponent;

    ProvideApplicationProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.provideApplication());
    }
  }

  private static class DraftPagesRepositoryProvider implements Provider<DraftPagesRepository> {
    private final SDKUIComponent sDKUIComponent;

    DraftPagesRepositoryProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public DraftPagesRepository get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.draftPagesRepository());
    }
  }

  private static class ProvideCleanerProvider implements Provider<Cleaner> {
    private final SDKUIComponent sDKUIComponent;

    ProvideCleanerProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public Cleaner get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.provideCleaner());
    }
  }

  private static class PageStorageProcessorProvider implements Provider<PageStorageProcessor> {
    private final SDKUIComponent sDKUIComponent;

    PageStorageProcessorProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public PageStorageProcessor get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.pageStorageProcessor());
    }
  }

  // Supplies the Context for the camera permission use case; a new adapter is made in initialize
  // rather than shared.
  private static class ProvideContextProvider implements Provider<Context> {
    private final SDKUIComponent sDKUIComponent;

    ProvideContextProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.provideContext());
    }
  }
}

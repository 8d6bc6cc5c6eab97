/*
 * Wires the polygon editing screen's object graph and injects it into a CroppingActivity. Builder
 * requires both an EditPolygonModule and the parent SDKUIComponent, and defaults the factory and
 * dispatchers modules. initialize builds local providers for cropping-and-rotating, polygon
 * detection and dispatchers. They feed one memoized EditPolygonViewModel, registered alone in a
 * class-keyed map behind one memoized factory. Each inject call writes cameraUiSettings, that
 * factory and the parent's sapManager into the activity, in that order.
 */
package io.gallero.sdk.ui.di.components;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.docprocessing.PageProcessor;
import io.gallero.sdk.persistence.PageFileStorage;
import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.di.modules.DispatchersModule;
import io.gallero.sdk.ui.di.modules.DispatchersModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.EditPolygonModule;
import io.gallero.sdk.ui.di.modules.EditPolygonModule_ProvideCropAndRotateUseCaseFactory;
import io.gallero.sdk.ui.di.modules.EditPolygonModule_ProvideDetectPolygonOnPageUseCaseFactory;
import io.gallero.sdk.ui.di.modules.EditPolygonModule_ProvideEditPolygonViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;
import io.gallero.sdk.ui.view.edit.BaseCroppingActivity_MembersInjector;
import io.gallero.sdk.ui.view.edit.CroppingActivity;
import io.gallero.sdk.ui.view.edit.EditPolygonViewModel;
import io.gallero.sdk.ui.view.interactor.CropAndRotateUseCase;
import io.gallero.sdk.ui.view.interactor.DetectPolygonOnPageUseCase;

import java.util.Map;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerEditPolygonComponent implements EditPolygonComponent {
  // Retained because inject reads cameraUiSettings and sapManager from the parent on every call.
  private final SDKUIComponent sDKUIComponent;

  // Memoized edit view model; the fields are the only providers that outlive initialize, since
  // nothing else reads the use-case providers.
  private Provider<ViewModel> provideEditPolygonViewModelProvider;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  // Stores the parent before initialize so the adapters and inject see the same SDKUIComponent.
  private DaggerEditPolygonComponent(ViewModelFactoryModule viewModelFactoryModuleParam,
      EditPolygonModule editPolygonModuleParam, DispatchersModule dispatchersModuleParam,
      SDKUIComponent sDKUIComponentParam) {
    this.sDKUIComponent = sDKUIComponentParam;
    initialize(viewModelFactoryModuleParam, editPolygonModuleParam, dispatchersModuleParam, sDKUIComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Intermediate providers stay local because only the view-model factory created here needs them;
  // each line uses only providers built on earlier lines.
  private void initialize(final ViewModelFactoryModule viewModelFactoryModuleParam,
      final EditPolygonModule editPolygonModuleParam,
      final DispatchersModule dispatchersModuleParam, final SDKUIComponent sDKUIComponentParam) {
    // Page processor adapter is created inline because no other provider uses it.
    Provider<CropAndRotateUseCase> provideCropAndRotateUseCaseProvider = EditPolygonModule_ProvideCropAndRotateUseCaseFactory.create(editPolygonModuleParam, new PageProcessorProvider(sDKUIComponentParam));
    Provider<ContourDetector> contourDetectorProvider = new ContourDetectorProvider(sDKUIComponentParam);
    Provider<PageFileStorage> pageFileStorageProvider = new PageFileStorageProvider(sDKUIComponentParam);
    // Polygon detection needs both the contour detector and page file storage, each fetched from
    // the parent on demand.
    Provider<DetectPolygonOnPageUseCase> provideDetectPolygonOnPageUseCaseProvider = EditPolygonModule_ProvideDetectPolygonOnPageUseCaseFactory.create(editPolygonModuleParam, contourDetectorProvider, pageFileStorageProvider);
    Provider<IDispatchersProvider> dispatchersProvider = DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(dispatchersModuleParam);
    // First get builds the view model with its two use cases and dispatchers; later gets return
    // the same object for this component's lifetime.
    this.provideEditPolygonViewModelProvider = DoubleCheck.provider(EditPolygonModule_ProvideEditPolygonViewModelFactory.create(editPolygonModuleParam, provideCropAndRotateUseCaseProvider, provideDetectPolygonOnPageUseCaseProvider, dispatchersProvider));
    // Capacity 1 matches the single entry; the raw cast lets the memoized provider fill the map
    // value type.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1)
    .put(EditPolygonViewModel.class, (Provider) provideEditPolygonViewModelProvider)
    .build();
    this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
  }

  @Override
  public void inject(CroppingActivity croppingActivity) {
    injectCroppingActivity(croppingActivity);
  }

  // Three member writes in order; cameraUiSettings or sapManager coming back null from the parent
  // throws NullPointerException at that step, leaving later members unset.
  private CroppingActivity injectCroppingActivity(CroppingActivity instance) {
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
    BaseCroppingActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
    BaseCroppingActivity_MembersInjector.injectSapManager(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.sapManager()));
    return instance;
  }

  public static final class Builder {
    private ViewModelFactoryModule viewModelFactoryModule;

    private EditPolygonModule editPolygonModule;

    private DispatchersModule dispatchersModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    public Builder viewModelFactoryModule(ViewModelFactoryModule viewModelFactoryModule) {
      this.viewModelFactoryModule = Preconditions.checkNotNull(viewModelFactoryModule);
      return this;
    }

    public Builder editPolygonModule(EditPolygonModule editPolygonModule) {
      this.editPolygonModule = Preconditions.checkNotNull(editPolygonModule);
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
     * Unlike the other modules, editPolygonModule has no default: leaving it or sDKUIComponent
     * unset makes checkBuilderRequirement throw IllegalStateException.
     */
    public EditPolygonComponent build() {
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      Preconditions.checkBuilderRequirement(editPolygonModule, EditPolygonModule.class);
      if (dispatchersModule == null) {
        this.dispatchersModule = new DispatchersModule();
      }
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new DaggerEditPolygonComponent(viewModelFactoryModule, editPolygonModule, dispatchersModule, sDKUIComponent);
    }
  }

  // Adapters delegating get to the parent on each call, with a NullPointerException if the parent
  // returns null; nothing is cached between calls.
  private static class PageProcessorProvider implements Provider<PageProcessor> {
    private final SDKUIComponent sDKUIComponent;

    PageProcessorProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public PageProcessor get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.pageProcessor());
    }
  }

  private static class ContourDetectorProvider implements Provider<ContourDetector> {
    private final SDKUIComponent sDKUIComponent;

    ContourDetectorProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public ContourDetector get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.contourDetector());
    }
  }

  private static class PageFileStorageProvider implements Provider<PageFileStorage> {
    private final SDKUIComponent sDKUIComponent;

    PageFileStorageProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public PageFileStorage get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.pageFileStorage());
    }
  }
}

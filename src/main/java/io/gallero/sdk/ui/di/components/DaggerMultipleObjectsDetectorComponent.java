/*
 * Assembles the dependencies for a MultipleObjectsDetectorFragment: camera UI settings plus a
 * ViewModelProvider.Factory. The Builder takes three optional modules and a required
 * SDKUIComponent. initialize wraps the parent's detector, page processor, page storage, image
 * processor and context in adapters, and feeds them into a save use case and a permission use
 * case. Those use cases back the BusinessCardsScannerViewModel and PermissionViewModel providers,
 * which land in a class-keyed map behind a cached factory. inject then passes that factory to the
 * fragment along with the parent's camera settings.
 */
package io.gallero.sdk.ui.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import io.gallero.multipleobjectsscanner.MultipleObjectsDetector;
import io.gallero.sdk.docprocessing.PageProcessor;
import io.gallero.sdk.persistence.PageFileStorage;
import io.gallero.sdk.process.ImageProcessor;
import io.gallero.sdk.ui.di.modules.BusinessCardsScannerViewModule;
import io.gallero.sdk.ui.di.modules.BusinessCardsScannerViewModule_ProvideBusinessCardsScannerViewModelFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.base.BaseFragment_MembersInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.DetectSaveMultipleObjectsUseCase;
import io.gallero.sdk.ui.view.interactor.DetectSaveMultipleObjectsUseCase_Factory;
import io.gallero.sdk.ui.view.multiple_objects.BaseMultipleObjectsDetectorFragment_MembersInjector;
import io.gallero.sdk.ui.view.multiple_objects.BusinessCardsScannerViewModel;
import io.gallero.sdk.ui.view.multiple_objects.MultipleObjectsDetectorFragment;

import java.util.Map;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerMultipleObjectsDetectorComponent implements MultipleObjectsDetectorComponent {
  // Retained for inject, which pulls cameraUiSettings straight from the parent on each call rather
  // than through a Provider field.
  private final SDKUIComponent sDKUIComponent;

  private Provider<MultipleObjectsDetector> multipleObjectsDetectorProvider;

  private Provider<PageProcessor> pageProcessorProvider;

  private Provider<PageFileStorage> pageFileStorageProvider;

  private Provider<ImageProcessor> imageProcessorProvider;

  // Not wrapped in DoubleCheck, so this component keeps no single use-case instance; each get
  // returns to the factory, which holds the four parent adapters.
  private Provider<DetectSaveMultipleObjectsUseCase> detectSaveMultipleObjectsUseCaseProvider;

  private Provider<ViewModel> provideBusinessCardsScannerViewModelProvider;

  // Holds the PermissionViewModel provider, as the map entry keyed by PermissionViewModel.class
  // shows.
  private Provider<ViewModel> provideBarcodeCameraViewModelProvider;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

  private Provider<Context> provideContextProvider;

  private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  private DaggerMultipleObjectsDetectorComponent(
      BusinessCardsScannerViewModule businessCardsScannerViewModuleParam,
      ViewModelFactoryModule viewModelFactoryModuleParam, 
      PermissionsModule permissionsModuleParam, SDKUIComponent sDKUIComponentParam) {
    this.sDKUIComponent = sDKUIComponentParam;
    // Wiring happens once here; the providers stay unresolved until inject first asks for the
    // factory.
    initialize(businessCardsScannerViewModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, sDKUIComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  // The four adapters are created first because the use-case factory takes all of them. Since
  // create receives field values at call time, assigning the use-case provider earlier would have
  // handed it nulls.
  @SuppressWarnings("unchecked")
  private void initialize(final BusinessCardsScannerViewModule businessCardsScannerViewModuleParam,
      final ViewModelFactoryModule viewModelFactoryModuleParam,
      final PermissionsModule permissionsModuleParam, final SDKUIComponent sDKUIComponentParam) {
    this.multipleObjectsDetectorProvider = new io_gallero_sdk_ui_di_components_SDKUIComponent_multipleObjectsDetector(sDKUIComponentParam);
    this.pageProcessorProvider = new io_gallero_sdk_ui_di_components_SDKUIComponent_pageProcessor(sDKUIComponentParam);
    this.pageFileStorageProvider = new io_gallero_sdk_ui_di_components_SDKUIComponent_pageFileStorage(sDKUIComponentParam);
    this.imageProcessorProvider = new io_gallero_sdk_ui_di_components_SDKUIComponent_imageProcessor(sDKUIComponentParam);
    // The detector adapter is passed both here and to the view model below, so the use case and
    // the view model each ask the parent for the detector independently.
    this.detectSaveMultipleObjectsUseCaseProvider = DetectSaveMultipleObjectsUseCase_Factory.create(pageProcessorProvider, pageFileStorageProvider, imageProcessorProvider, multipleObjectsDetectorProvider);
    // With DoubleCheck, the first lookup builds the view model and later lookups within this
    // component return the same object.
    this.provideBusinessCardsScannerViewModelProvider = DoubleCheck.provider(BusinessCardsScannerViewModule_ProvideBusinessCardsScannerViewModelFactory.create(businessCardsScannerViewModuleParam, multipleObjectsDetectorProvider, detectSaveMultipleObjectsUseCaseProvider));
    this.provideContextProvider = new io_gallero_sdk_ui_di_components_SDKUIComponent_provideContext(sDKUIComponentParam);
    this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);
    // Cached in the same way; the permission-check use case beneath it reads the Context adapter.
    this.provideBarcodeCameraViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
    // Only two keys are registered. A request for BusinessCardsScannerViewModel.class resolves to
    // the scanner provider, and one for PermissionViewModel.class resolves to the permission
    // provider; no other ViewModel class is mapped.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(BusinessCardsScannerViewModel.class, (Provider) provideBusinessCardsScannerViewModelProvider).put(PermissionViewModel.class, (Provider) provideBarcodeCameraViewModelProvider).build();
    // One factory per component, reused for every fragment passed to inject.
    this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
  }

  @Override
  public void inject(MultipleObjectsDetectorFragment fragment) {
    injectMultipleObjectsDetectorFragment(fragment);
  }

  // Sets the camera settings first, null-checked against the parent's return, then the cached
  // factory; the same fragment object passed in is returned.
  private MultipleObjectsDetectorFragment injectMultipleObjectsDetectorFragment(
      MultipleObjectsDetectorFragment instance) {
    BaseFragment_MembersInjector.injectCameraUiSettings(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
    BaseMultipleObjectsDetectorFragment_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
    return instance;
  }

  // Setters throw NullPointerException on null immediately, and a repeated setter call replaces
  // the earlier module. Every build call yields a new component with separate caches.
  public static final class Builder {
    private BusinessCardsScannerViewModule businessCardsScannerViewModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    public Builder businessCardsScannerViewModule(
        BusinessCardsScannerViewModule businessCardsScannerViewModule) {
      this.businessCardsScannerViewModule = Preconditions.checkNotNull(businessCardsScannerViewModule);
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

    public Builder sDKUIComponent(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = Preconditions.checkNotNull(sDKUIComponent);
      return this;
    }

    /**
     * Modules left unset get default instances. The SDKUIComponent has no default, so omitting it
     * fails here with IllegalStateException before construction.
     */
    public MultipleObjectsDetectorComponent build() {
      if (businessCardsScannerViewModule == null) {
        this.businessCardsScannerViewModule = new BusinessCardsScannerViewModule();
      }
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (permissionsModule == null) {
        this.permissionsModule = new PermissionsModule();
      }
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new DaggerMultipleObjectsDetectorComponent(businessCardsScannerViewModule, viewModelFactoryModule, permissionsModule, sDKUIComponent);
    }
  }

  // Forwards get to the parent on every call without caching and rejects a null return with
  // NullPointerException, so consumers never receive null from it.
  private static class io_gallero_sdk_ui_di_components_SDKUIComponent_multipleObjectsDetector implements Provider<MultipleObjectsDetector> {
    private final SDKUIComponent sDKUIComponent;

    io_gallero_sdk_ui_di_components_SDKUIComponent_multipleObjectsDetector(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public MultipleObjectsDetector get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.multipleObjectsDetector());
    }
  }

  // Feeds the page processor into the save use case only; it is fetched from the parent each time
  // that factory asks.
  private static class io_gallero_sdk_ui_di_components_SDKUIComponent_pageProcessor implements Provider<PageProcessor> {
    private final SDKUIComponent sDKUIComponent;

    io_gallero_sdk_ui_di_components_SDKUIComponent_pageProcessor(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public PageProcessor get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.pageProcessor());
    }
  }

  // Supplies page storage to the save use case with the same null check and without caching.
  private static class io_gallero_sdk_ui_di_components_SDKUIComponent_pageFileStorage implements Provider<PageFileStorage> {
    private final SDKUIComponent sDKUIComponent;

    io_gallero_sdk_ui_di_components_SDKUIComponent_pageFileStorage(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public PageFileStorage get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.pageFileStorage());
    }
  }

  // Only forwards to the parent, so whether repeated gets yield one image processor depends on
  // what the parent returns.
  private static class io_gallero_sdk_ui_di_components_SDKUIComponent_imageProcessor implements Provider<ImageProcessor> {
    private final SDKUIComponent sDKUIComponent;

    io_gallero_sdk_ui_di_components_SDKUIComponent_imageProcessor(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public ImageProcessor get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.imageProcessor());
    }
  }

  // Gives the camera-permission use case its Context, failing on a null return rather than passing
  // it on.
  private static class io_gallero_sdk_ui_di_components_SDKUIComponent_provideContext implements Provider<Context> {
    private final SDKUIComponent sDKUIComponent;

    io_gallero_sdk_ui_di_components_SDKUIComponent_provideContext(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.provideContext());
    }
  }
}

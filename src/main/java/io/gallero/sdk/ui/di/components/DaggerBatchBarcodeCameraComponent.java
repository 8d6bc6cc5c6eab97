/*
 * Wires the batch barcode scanner screen by building a graph of providers from a set of modules
 * and a parent SDKUIComponent. The Builder collects the modules and the parent. The private
 * constructor then runs initialize once to link every provider. Later, inject takes the camera UI
 * settings from the parent and a ViewModelProvider.Factory from the graph. That factory is backed
 * by a map from three ViewModel classes to their providers. Objects are created only when a
 * provider's get is called, and providers wrapped in DoubleCheck keep that first instance for the
 * life of this component.
 */
package io.gallero.sdk.ui.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import io.gallero.sdk.barcode.GalleroBarcodeDetector;
import io.gallero.sdk.barcode.entity.FormattedBarcodeDataMapper;
import io.gallero.sdk.persistence.BarcodeFileStorage;
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor;
import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.di.modules.BarcodeModule;
import io.gallero.sdk.ui.di.modules.BarcodeModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.BarcodeModule_ProvideBarcodeScanningSession$rtu_ui_bundle_releaseFactory;
import io.gallero.sdk.ui.di.modules.BatchBarcodeModule;
import io.gallero.sdk.ui.di.modules.BatchBarcodeModule_ProvideBatchBarcodeListViewModelFactory;
import io.gallero.sdk.ui.di.modules.BatchBarcodeModule_ProvideFormattedBarcodeDataMapper$rtu_ui_bundle_releaseFactory;
import io.gallero.sdk.ui.di.modules.DispatchersModule;
import io.gallero.sdk.ui.di.modules.DispatchersModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.barcode.BarcodeCameraViewModel;
import io.gallero.sdk.ui.view.barcode.BarcodeScanningSession;
import io.gallero.sdk.ui.view.barcode.BaseBarcodeScannerActivity_MembersInjector;
import io.gallero.sdk.ui.view.barcode.batch.BatchBarcodeListViewModel;
import io.gallero.sdk.ui.view.barcode.batch.BatchBarcodeScannerActivity;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.SaveBarcodePreviewFrameUseCase;
import io.gallero.sdk.ui.view.interactor.SaveBarcodePreviewFrameUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.SaveBarcodeTakenPictureUseCase;
import io.gallero.sdk.ui.view.interactor.SaveBarcodeTakenPictureUseCase_Factory;

import java.util.Map;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerBatchBarcodeCameraComponent implements BatchBarcodeCameraComponent {
  // Parent component, kept so inject can read cameraUiSettings directly; the provider wrappers
  // below hold their own reference to it.
  private final SDKUIComponent sDKUIComponent;

  private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

  private Provider<Context> provideContextProvider;

  private Provider<GalleroBarcodeDetector> barcodeDetectorProvider;

  private Provider<BarcodeFileStorage> barcodeFileStorageProvider;

  private Provider<ImageFileIOProcessor> imageFileIOProcessorProvider;

  private Provider<SaveBarcodeTakenPictureUseCase> saveBarcodeTakenPictureUseCaseProvider;

  private Provider<SaveBarcodePreviewFrameUseCase> saveBarcodePreviewFrameUseCaseProvider;

  // One memoized session per component; the same provider feeds both the camera and batch list
  // view models, so both receive the same session instance.
  private Provider<BarcodeScanningSession> provideBarcodeScanningSession$rtu_ui_bundle_releaseProvider;

  // Not wrapped in DoubleCheck, so this component caches nothing here; each get goes back to the
  // module factory.
  private Provider<IDispatchersProvider> dispatchersBarcodeCameraViewModelProvider;

  private Provider<ViewModel> barcodeCameraViewModelProvider;

  private Provider<FormattedBarcodeDataMapper> provideFormattedBarcodeDataMapper$rtu_ui_bundle_releaseProvider;

  private Provider<ViewModel> provideBatchBarcodeListViewModelProvider;

  private Provider<ViewModel> permissionBarcodeCameraViewModelProvider;

  // Keyed by ViewModel class with three entries, so the factory can look up the provider for the
  // class the activity asks for.
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviderMap;

  private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  // Private so instances come only from Builder.build, which has already checked or defaulted
  // every argument.
  private DaggerBatchBarcodeCameraComponent(BarcodeModule barcodeModuleParam,
      BatchBarcodeModule batchBarcodeModuleParam,
      ViewModelFactoryModule viewModelFactoryModuleParam,
      PermissionsModule permissionsModuleParam, DispatchersModule dispatchersModuleParam,
      SDKUIComponent sDKUIComponentParam) {
    this.sDKUIComponent = sDKUIComponentParam;
    // All provider fields are assigned here, before inject can run, so inject never reads an unset
    // provider.
    initialize(barcodeModuleParam, batchBarcodeModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, dispatchersModuleParam, sDKUIComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  // Order matters: each create call receives the current field values, so a provider must be
  // assigned before any later line passes it on, or that factory would hold null. For example, the
  // session provider is set before the two view-model lines that take it.
  @SuppressWarnings("unchecked")
  private void initialize(final BarcodeModule barcodeModuleParam,
      final BatchBarcodeModule batchBarcodeModuleParam,
      final ViewModelFactoryModule viewModelFactoryModuleParam,
      final PermissionsModule permissionsModuleParam,
      final DispatchersModule dispatchersModuleParam, final SDKUIComponent sDKUIComponentParam) {
    // These three wrappers forward to the parent on every get; no parent method is called at this
    // point.
    this.barcodeDetectorProvider = new BarcodeDetectorProvider(sDKUIComponentParam);
    this.barcodeFileStorageProvider = new BarcodeFileStorageProvider(sDKUIComponentParam);
    this.imageFileIOProcessorProvider = new ImageFileIOProcessorProvider(sDKUIComponentParam);
    // Both save use cases share the same storage and file IO providers but are not memoized, so
    // this component caches no instance of either.
    this.saveBarcodeTakenPictureUseCaseProvider = SaveBarcodeTakenPictureUseCase_Factory.create(barcodeFileStorageProvider, imageFileIOProcessorProvider);
    this.saveBarcodePreviewFrameUseCaseProvider = SaveBarcodePreviewFrameUseCase_Factory.create(barcodeFileStorageProvider, imageFileIOProcessorProvider);
    this.provideBarcodeScanningSession$rtu_ui_bundle_releaseProvider = DoubleCheck.provider(BarcodeModule_ProvideBarcodeScanningSession$rtu_ui_bundle_releaseFactory.create(barcodeModuleParam));
    this.dispatchersBarcodeCameraViewModelProvider = DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(dispatchersModuleParam);
    // DoubleCheck caches the first view model built, so every factory lookup of
    // BarcodeCameraViewModel in this component returns that same object.
    this.barcodeCameraViewModelProvider = DoubleCheck.provider(BarcodeModule_ProvideBarcodeCameraViewModelFactory.create(barcodeModuleParam, barcodeDetectorProvider, saveBarcodeTakenPictureUseCaseProvider, saveBarcodePreviewFrameUseCaseProvider, provideBarcodeScanningSession$rtu_ui_bundle_releaseProvider, dispatchersBarcodeCameraViewModelProvider));
    this.provideFormattedBarcodeDataMapper$rtu_ui_bundle_releaseProvider = DoubleCheck.provider(BatchBarcodeModule_ProvideFormattedBarcodeDataMapper$rtu_ui_bundle_releaseFactory.create(batchBarcodeModuleParam));
    // Built from the memoized mapper and session plus the unscoped dispatchers provider.
    this.provideBatchBarcodeListViewModelProvider = DoubleCheck.provider(BatchBarcodeModule_ProvideBatchBarcodeListViewModelFactory.create(batchBarcodeModuleParam, provideFormattedBarcodeDataMapper$rtu_ui_bundle_releaseProvider, provideBarcodeScanningSession$rtu_ui_bundle_releaseProvider, dispatchersBarcodeCameraViewModelProvider));
    this.provideContextProvider = new ContextProvider(sDKUIComponentParam);
    // The context is fetched from the parent only when this use case is built, which happens when
    // the permission view model is first requested.
    this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);
    this.permissionBarcodeCameraViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
    // The barcode camera provider is cast to a raw Provider only to fit the builder's generic
    // type; lookups still go through the same memoized provider.
    this.viewModelProviderMap = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(3).put(BarcodeCameraViewModel.class, (Provider) barcodeCameraViewModelProvider).put(BatchBarcodeListViewModel.class, provideBatchBarcodeListViewModelProvider).put(PermissionViewModel.class, permissionBarcodeCameraViewModelProvider).build();
    // Memoized, so repeated inject calls hand out one factory instance backed by the same map.
    this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, viewModelProviderMap));
  }

  @Override
  public void inject(BatchBarcodeScannerActivity batchBarcodeScannerActivity) {
    injectBatchBarcodeScannerActivity(batchBarcodeScannerActivity);
  }

  private BatchBarcodeScannerActivity injectBatchBarcodeScannerActivity(
      BatchBarcodeScannerActivity instance) {
    // Throws NullPointerException if the parent returns null settings, before the factory is
    // injected.
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
    // Calling get here may build the factory on first use; the view models themselves are created
    // only when the activity asks the factory for them.
    BaseBarcodeScannerActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
    return instance;
  }

  // Setters reject null at once through checkNotNull, so a missing module shows up only as an
  // unset field at build time.
  public static final class Builder {
    private BarcodeModule barcodeModule;

    private BatchBarcodeModule batchBarcodeModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private DispatchersModule dispatchersModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    public Builder barcodeModule(BarcodeModule barcodeModule) {
      this.barcodeModule = Preconditions.checkNotNull(barcodeModule);
      return this;
    }

    public Builder batchBarcodeModule(BatchBarcodeModule batchBarcodeModule) {
      this.batchBarcodeModule = Preconditions.checkNotNull(batchBarcodeModule);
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
     * barcodeModule, batchBarcodeModule and sDKUIComponent must be set, or checkBuilderRequirement
     * throws IllegalStateException. The other three modules fall back to new instances created
     * with their no-argument constructors.
     */
    public BatchBarcodeCameraComponent build() {
      Preconditions.checkBuilderRequirement(barcodeModule, BarcodeModule.class);
      Preconditions.checkBuilderRequirement(batchBarcodeModule, BatchBarcodeModule.class);
      // Defaults are written back into the builder, so a second build call reuses them rather than
      // creating new modules.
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
      return new DaggerBatchBarcodeCameraComponent(barcodeModule, batchBarcodeModule, viewModelFactoryModule, permissionsModule, dispatchersModule, sDKUIComponent);
    }
  }

  // Adapts the parent's provideContext to a Provider with no caching; a null result throws
  // NullPointerException at get time.
  private static class ContextProvider implements Provider<Context> {
    private final SDKUIComponent sDKUIComponent;

    ContextProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public Context get() {
      // Called on each get, so the context comes from the parent whenever the permission use case
      // is built.
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.provideContext());
    }
  }

  // Forwards to the parent's barcodeDetector on each get; only the memoized camera view model
  // keeps the result.
  private static class BarcodeDetectorProvider implements Provider<GalleroBarcodeDetector> {
    private final SDKUIComponent sDKUIComponent;

    BarcodeDetectorProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public GalleroBarcodeDetector get() {
      // A null detector from the parent fails here with NullPointerException rather than inside
      // the view model.
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.barcodeDetector());
    }
  }

  // Shared by both save use cases; each get asks the parent again.
  private static class BarcodeFileStorageProvider implements Provider<BarcodeFileStorage> {
    private final SDKUIComponent sDKUIComponent;

    BarcodeFileStorageProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public BarcodeFileStorage get() {
      // Throws NullPointerException if the parent supplies no storage.
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.barcodeFileStorage());
    }
  }

  // Passed to both save use cases alongside the storage provider; each get asks the parent again.
  private static class ImageFileIOProcessorProvider implements Provider<ImageFileIOProcessor> {
    private final SDKUIComponent sDKUIComponent;

    ImageFileIOProcessorProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public ImageFileIOProcessor get() {
      // Throws NullPointerException if the parent supplies no processor, which surfaces when a
      // save use case is built.
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.imageFileIOProcessor());
    }
  }
}

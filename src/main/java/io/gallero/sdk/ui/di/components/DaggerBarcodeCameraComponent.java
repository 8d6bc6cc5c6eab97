/*
 * Wires the dependencies of the barcode scanner screen: a Builder collects modules and a parent
 * SDKUIComponent, build() checks them, and the constructor calls initialize() once to link a graph
 * of providers. Objects owned by the parent (detector, file storage, image IO processor, context)
 * are fetched lazily through small adapter providers and feed the use cases behind the barcode
 * camera view model. That view model and the permission view model sit in a class-keyed map behind
 * one ViewModelProvider.Factory, which inject() hands to a BarcodeScannerActivity along with
 * camera UI settings. Providers wrapped in DoubleCheck keep one instance for the component's
 * lifetime, so every injection shares them.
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
import io.gallero.sdk.persistence.BarcodeFileStorage;
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor;
import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.di.modules.BarcodeModule;
import io.gallero.sdk.ui.di.modules.BarcodeModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.BarcodeModule_ProvideBarcodeScanningSession$rtu_ui_bundle_releaseFactory;
import io.gallero.sdk.ui.di.modules.DispatchersModule;
import io.gallero.sdk.ui.di.modules.DispatchersModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.barcode.BarcodeCameraViewModel;
import io.gallero.sdk.ui.view.barcode.BarcodeScannerActivity;
import io.gallero.sdk.ui.view.barcode.BarcodeScanningSession;
import io.gallero.sdk.ui.view.barcode.BaseBarcodeScannerActivity_MembersInjector;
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
public final class DaggerBarcodeCameraComponent implements BarcodeCameraComponent {
  /**
   * Kept after construction because injection reads cameraUiSettings() from the parent on every
   * inject call, not through a cached provider.
   */
  private final SDKUIComponent sDKUIComponent;

  private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

  private Provider<ViewModel> permissionViewModelProvider;

  private Provider<GalleroBarcodeDetector> barcodeDetectorProvider;

  private Provider<BarcodeFileStorage> barcodeFileStorageProvider;

  private Provider<ImageFileIOProcessor> imageFileIOProcessorProvider;

  private Provider<SaveBarcodeTakenPictureUseCase> saveBarcodeTakenPictureUseCaseProvider;

  private Provider<SaveBarcodePreviewFrameUseCase> saveBarcodePreviewFrameUseCaseProvider;

  private Provider<BarcodeScanningSession> barcodeScanningSessionProvider;

  private Provider<IDispatchersProvider> dispatchersProvider;

  private Provider<ViewModel> barcodeCameraViewModelProvider;

  /**
   * Maps each ViewModel class to its provider; the factory looks view models up here by the class
   * the activity requests.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  /**
   * Private so instances come only from Builder.build(), which guarantees that every argument is
   * non-null.
   */
  private DaggerBarcodeCameraComponent(BarcodeModule barcodeModuleParam,
      ViewModelFactoryModule viewModelFactoryModuleParam,
      PermissionsModule permissionsModuleParam, DispatchersModule dispatchersModuleParam,
      SDKUIComponent sDKUIComponentParam) {
    this.sDKUIComponent = sDKUIComponentParam;
    initialize(barcodeModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, dispatchersModuleParam, sDKUIComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider must be assigned before it is passed to a factory further down,
   * otherwise that factory would capture null and fail on its first get().
   */
  private void initialize(final BarcodeModule barcodeModuleParam,
      final ViewModelFactoryModule viewModelFactoryModuleParam,
      final PermissionsModule permissionsModuleParam, final DispatchersModule dispatchersModuleParam,
      final SDKUIComponent sDKUIComponentParam) {
    // These adapters call the parent on each get(), so the parent is asked for a fresh value every
    // time a dependent is created.
    this.barcodeDetectorProvider = new BarcodeDetectorProvider(sDKUIComponentParam);
    this.barcodeFileStorageProvider = new BarcodeFileStorageProvider(sDKUIComponentParam);
    this.imageFileIOProcessorProvider = new ImageFileIOProcessorProvider(sDKUIComponentParam);
    // Unscoped, so each get() builds a new use case; in practice that happens once, because the
    // view model that consumes them is cached.
    this.saveBarcodeTakenPictureUseCaseProvider = SaveBarcodeTakenPictureUseCase_Factory.create(barcodeFileStorageProvider, imageFileIOProcessorProvider);
    this.saveBarcodePreviewFrameUseCaseProvider = SaveBarcodePreviewFrameUseCase_Factory.create(barcodeFileStorageProvider, imageFileIOProcessorProvider);
    // DoubleCheck computes the session on the first get() and returns that same instance
    // afterwards.
    this.barcodeScanningSessionProvider = DoubleCheck.provider(BarcodeModule_ProvideBarcodeScanningSession$rtu_ui_bundle_releaseFactory.create(barcodeModuleParam));
    this.dispatchersProvider = DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(dispatchersModuleParam);
    // Cached as well, so every activity injected from this component receives the same
    // BarcodeCameraViewModel instance, built with one detector, one session and one pair of use
    // cases.
    this.barcodeCameraViewModelProvider = DoubleCheck.provider(BarcodeModule_ProvideBarcodeCameraViewModelFactory.create(barcodeModuleParam, barcodeDetectorProvider, saveBarcodeTakenPictureUseCaseProvider, saveBarcodePreviewFrameUseCaseProvider, barcodeScanningSessionProvider, dispatchersProvider));
    // The context is resolved from the parent only when the permission use case is created, not
    // here.
    this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(new ProvideContextProvider(sDKUIComponentParam));
    this.permissionViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
    // Sized for exactly two entries; a new ViewModel type needs another put and a larger count.
    // The raw Provider cast lets the view model provider fit the map's value type.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(BarcodeCameraViewModel.class, (Provider) barcodeCameraViewModelProvider).put(PermissionViewModel.class, permissionViewModelProvider).build();
    // One factory instance per component, so repeated injections receive the same factory object.
    this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
  }

  @Override
  public void inject(BarcodeScannerActivity target) {
    injectBarcodeScannerActivity(target);
  }

  /**
   * Runs the base-activity injection before the barcode-activity one; both are plain setters, and
   * the activity is returned so the caller can chain calls.
   */
  private BarcodeScannerActivity injectBarcodeScannerActivity(BarcodeScannerActivity instance) {
    // Throws a NullPointerException if the parent returns null settings, since a null from the
    // component breaks its contract.
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
    // Calling get() here triggers the first construction of the factory on the first injection;
    // later calls return the cached one.
    BaseBarcodeScannerActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Adapts a parent accessor to Provider; the same pattern repeats for storage, the IO processor
   * and the context.
   */
  private static class BarcodeDetectorProvider implements Provider<GalleroBarcodeDetector> {
    private final SDKUIComponent sDKUIComponent;

    BarcodeDetectorProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public GalleroBarcodeDetector get() {
      // Rejects a null detector from the parent at the moment it is first needed, rather than when
      // the component is built.
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.barcodeDetector());
    }
  }

  private static class BarcodeFileStorageProvider implements Provider<BarcodeFileStorage> {
    private final SDKUIComponent sDKUIComponent;

    BarcodeFileStorageProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public BarcodeFileStorage get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.barcodeFileStorage());
    }
  }

  private static class ImageFileIOProcessorProvider implements Provider<ImageFileIOProcessor> {
    private final SDKUIComponent sDKUIComponent;

    ImageFileIOProcessorProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public ImageFileIOProcessor get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.imageFileIOProcessor());
    }
  }

  /**
   * Used only to build the camera-permission use case.
   */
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

  /**
   * The modules that have no-argument defaults may be omitted; the barcode module and the parent
   * component are mandatory.
   */
  public static final class Builder {
    private BarcodeModule barcodeModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private DispatchersModule dispatchersModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    public Builder barcodeModule(BarcodeModule barcodeModule) {
      // A null argument fails immediately here instead of surfacing later at build().
      this.barcodeModule = Preconditions.checkNotNull(barcodeModule);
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
     * Fills in defaults for the three optional modules and rejects a missing required one with an
     * IllegalStateException naming its class.
     */
    public BarcodeCameraComponent build() {
      Preconditions.checkBuilderRequirement(barcodeModule, BarcodeModule.class);
      // Creates the default only when none was supplied, so a custom module passed in earlier is
      // kept.
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (permissionsModule == null) {
        this.permissionsModule = new PermissionsModule();
      }
      if (dispatchersModule == null) {
        this.dispatchersModule = new DispatchersModule();
      }
      // Checked last, after the defaults, but still before anything is constructed, so a missing
      // parent leaves no partly wired component.
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new DaggerBarcodeCameraComponent(barcodeModule, viewModelFactoryModule, permissionsModule, dispatchersModule, sDKUIComponent);
    }
  }
}

/*
 * Builds the object graph for LicensePlateScannerActivity and fills that activity's injected
 * fields. The builder collects three modules and a parent SDKUIComponent, and the constructor
 * hands them to initialize. There, scanner and context lookups on the parent feed two view-model
 * providers, which sit in a class-keyed map that feeds one ViewModelProvider.Factory. inject then
 * writes the parent's camera UI settings and that factory into the activity. The provider fields
 * are set once in initialize and shared by every later inject call on the same instance.
 */
package io.gallero.sdk.ui.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import io.gallero.sdk.licenseplate.LicensePlateScanner;
import io.gallero.sdk.ui.di.modules.LicensePlateScannerCameraViewModule;
import io.gallero.sdk.ui.di.modules.LicensePlateScannerCameraViewModule_ProvideLicensePlateViewModelFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;
import io.gallero.sdk.ui.view.licenseplate.BaseLicensePlateScannerActivity_MembersInjector;
import io.gallero.sdk.ui.view.licenseplate.LicensePlateScannerActivity;
import io.gallero.sdk.ui.view.licenseplate.LicensePlateScannerCameraViewModel;

import java.util.Map;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerLicensePlateScannerComponent implements LicensePlateScannerComponent {
  // Kept beyond initialize because each inject call asks the parent again for camera UI settings.
  private final SDKUIComponent sDKUIComponent;

  private Provider<LicensePlateScanner> licensePlateScannerProvider;

  // Wrapped by DoubleCheck in initialize, so at most one license-plate view model is built per
  // component instance and later get calls return that same object.
  private Provider<ViewModel> provideLicensePlateViewModelProvider;

  private Provider<Context> provideContextProvider;

  private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

  private Provider<ViewModel> provideBarcodeCameraViewModelProvider;

  // Maps each view-model class to its provider; only the two classes put in initialize are keys.
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  // Memoized, so every activity injected by this component receives the same factory object.
  private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  private DaggerLicensePlateScannerComponent(
      LicensePlateScannerCameraViewModule licensePlateScannerCameraViewModuleParam,
      ViewModelFactoryModule viewModelFactoryModuleParam,
      PermissionsModule permissionsModuleParam,
      SDKUIComponent sDKUIComponentParam) {
    this.sDKUIComponent = sDKUIComponentParam;
    // Must run in the constructor because inject reads the provider fields set here, and they are
    // null until then.
    initialize(licensePlateScannerCameraViewModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, sDKUIComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final LicensePlateScannerCameraViewModule licensePlateScannerCameraViewModuleParam, final ViewModelFactoryModule viewModelFactoryModuleParam, final PermissionsModule permissionsModuleParam, final SDKUIComponent sDKUIComponentParam) {
    // Order matters: each create call below captures the current value of the provider fields
    // passed to it, so a provider must be assigned before the line that hands it on; moving a line
    // up would pass null.
    this.licensePlateScannerProvider = new LicensePlateScannerProvider(sDKUIComponentParam);
    this.provideLicensePlateViewModelProvider = DoubleCheck.provider(LicensePlateScannerCameraViewModule_ProvideLicensePlateViewModelFactory.create(licensePlateScannerCameraViewModuleParam, licensePlateScannerProvider));
    this.provideContextProvider = new ProvideContextProvider(sDKUIComponentParam);
    // Left without DoubleCheck; the memoized view-model provider that uses it asks for it only
    // when that view model is first built.
    this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);
    this.provideBarcodeCameraViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
    // builder(2) sizes the map for the two entries that follow, and the raw Provider casts are
    // what the class-level rawtypes and unchecked suppressions cover. Only providers are stored,
    // so no view model exists until the factory asks for one.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(LicensePlateScannerCameraViewModel.class, (Provider) provideLicensePlateViewModelProvider).put(PermissionViewModel.class, (Provider) provideBarcodeCameraViewModelProvider).build();
    this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
  }

  @Override
  public void inject(LicensePlateScannerActivity activity) {
    injectLicensePlateScannerActivity(activity);
  }

  // Sets the base-activity field first, then the subclass factory field; a null from
  // cameraUiSettings() makes checkNotNullFromComponent throw NullPointerException before the
  // factory is set.
  private LicensePlateScannerActivity injectLicensePlateScannerActivity(
      LicensePlateScannerActivity instance) {
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
    BaseLicensePlateScannerActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
    return instance;
  }

  // Each setter throws NullPointerException on null, so the way to leave a module at its default
  // is to not call its setter.
  public static final class Builder {
    private LicensePlateScannerCameraViewModule licensePlateScannerCameraViewModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    public Builder licensePlateScannerCameraViewModule(
        LicensePlateScannerCameraViewModule licensePlateScannerCameraViewModule) {
      this.licensePlateScannerCameraViewModule = Preconditions.checkNotNull(licensePlateScannerCameraViewModule);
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
     * The three modules fall back to new default instances, but SDKUIComponent has no default:
     * checkBuilderRequirement throws IllegalStateException when its setter was never called.
     */
    public LicensePlateScannerComponent build() {
      if (licensePlateScannerCameraViewModule == null) {
        this.licensePlateScannerCameraViewModule = new LicensePlateScannerCameraViewModule();
      }
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (permissionsModule == null) {
        this.permissionsModule = new PermissionsModule();
      }
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new DaggerLicensePlateScannerComponent(licensePlateScannerCameraViewModule, viewModelFactoryModule, permissionsModule, sDKUIComponent);
    }
  }

  // Defers the lookup to the parent until get() runs, so the parent is queried only when a
  // license-plate view model is first built; a null result throws NullPointerException.
  private static class LicensePlateScannerProvider implements Provider<LicensePlateScanner> {
    private final SDKUIComponent sDKUIComponent;

    LicensePlateScannerProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public LicensePlateScanner get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.licensePlateScanner());
    }
  }

  // Same deferral for the context, which reaches the camera permission use case; a null context
  // throws NullPointerException on get().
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

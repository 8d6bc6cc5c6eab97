/*
 * Builds the dependency graph for the health insurance card scanner screen and injects it into
 * HealthInsuranceCardScannerActivity. The Builder supplies three modules, creating defaults for
 * any left unset, plus a required parent SDKUIComponent. initialize links the parent's scanner to
 * a cached card camera view model, and the parent's context to a cached permission view model. It
 * puts both view models in a class-keyed map and wraps that map in one cached
 * ViewModelProvider.Factory. inject then writes the parent's camera UI settings and that factory
 * into the activity.
 */
package io.gallero.sdk.ui.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import io.gallero.sdk.hicscanner.HealthInsuranceCardScanner;
import io.gallero.sdk.ui.di.modules.HealthInsuranceCardCameraModule;
import io.gallero.sdk.ui.di.modules.HealthInsuranceCardCameraModule_ProvideHealthInsuranceCardCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.hic.BaseHealthInsuranceCardScannerActivity_MembersInjector;
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardCameraViewModel;
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardScannerActivity;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;

import java.util.Map;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerHealthInsuranceCardCameraComponent implements HealthInsuranceCardCameraComponent {
  /**
   * DoubleCheck keeps the first factory built, so every activity injected by this component shares
   * it and the two cached view models behind it.
   */
  private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

  private Provider<HealthInsuranceCardScanner> ehicScannerProvider;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<ViewModel> provideBarcodeCameraViewModelProvider;

  private Provider<Context> provideContextProvider;

  private Provider<ViewModel> provideHealthInsuranceCardCameraViewModelProvider;

  /**
   * Retained for the per-injection cameraUiSettings lookup; the other parent accessors are reached
   * through the forwarding providers.
   */
  private final SDKUIComponent sDKUIComponent;

  /**
   * Private so that instances come only from Builder.build, after module defaults and the parent
   * check.
   */
  private DaggerHealthInsuranceCardCameraComponent(
      HealthInsuranceCardCameraModule healthInsuranceCardCameraModuleParam,
      ViewModelFactoryModule viewModelFactoryModuleParam, PermissionsModule permissionsModuleParam,
      SDKUIComponent sDKUIComponentParam) {
    this.sDKUIComponent = sDKUIComponentParam;
    initialize(healthInsuranceCardCameraModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, sDKUIComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call reads providers assigned on earlier lines, so a line moved
   * above its inputs would capture null.
   */
  private void initialize(final HealthInsuranceCardCameraModule healthInsuranceCardCameraModuleParam,
      final ViewModelFactoryModule viewModelFactoryModuleParam, final PermissionsModule permissionsModuleParam,
      final SDKUIComponent sDKUIComponentParam) {
    // Calls the parent's ehicScanner accessor on each get(). The DoubleCheck on the next line
    // caches the view model, so the scanner is fetched when that view model is first built.
    this.ehicScannerProvider = new io_gallero_sdk_ui_di_components_SDKUIComponent_ehicScanner(sDKUIComponentParam);
    this.provideHealthInsuranceCardCameraViewModelProvider = DoubleCheck.provider(HealthInsuranceCardCameraModule_ProvideHealthInsuranceCardCameraViewModelFactory.create(healthInsuranceCardCameraModuleParam, ehicScannerProvider));
    this.provideContextProvider = new io_gallero_sdk_ui_di_components_SDKUIComponent_provideContext(sDKUIComponentParam);
    // Unscoped, but read only by the cached permission view model provider below, so in practice
    // only the first permission view model build asks it for an instance.
    this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);
    this.provideBarcodeCameraViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
    // Two entries matching the builder(2) size hint: HealthInsuranceCardCameraViewModel and
    // PermissionViewModel, each pointing at its own cached provider.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(HealthInsuranceCardCameraViewModel.class, (Provider) provideHealthInsuranceCardCameraViewModelProvider).put(PermissionViewModel.class, provideBarcodeCameraViewModelProvider).build();
    this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
  }

  @Override
  public void inject(HealthInsuranceCardScannerActivity healthInsuranceCardScannerActivity) {
    injectHealthInsuranceCardScannerActivity(healthInsuranceCardScannerActivity);
  }

  /**
   * Camera UI settings are set before the factory; the settings are fetched from the parent anew
   * for each activity, while the factory is the cached one.
   */
  private HealthInsuranceCardScannerActivity injectHealthInsuranceCardScannerActivity(
      HealthInsuranceCardScannerActivity instance) {
    // Throws NullPointerException if the parent returns null settings.
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
    BaseHealthInsuranceCardScannerActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Forwards get() to the parent and rejects null; the ehicScanner class below does the same for
   * the scanner.
   */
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

  private static class io_gallero_sdk_ui_di_components_SDKUIComponent_ehicScanner implements Provider<HealthInsuranceCardScanner> {
    private final SDKUIComponent sDKUIComponent;

    io_gallero_sdk_ui_di_components_SDKUIComponent_ehicScanner(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public HealthInsuranceCardScanner get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.ehicScanner());
    }
  }

  /**
   * Setters reject null with NullPointerException and return the builder for chaining; the parent
   * component is the only mandatory input.
   */
  public static final class Builder {
    private HealthInsuranceCardCameraModule healthInsuranceCardCameraModule;

    private PermissionsModule permissionsModule;

    private SDKUIComponent sDKUIComponent;

    private ViewModelFactoryModule viewModelFactoryModule;

    private Builder() {
    }

    public Builder healthInsuranceCardCameraModule(
        HealthInsuranceCardCameraModule healthInsuranceCardCameraModule) {
      this.healthInsuranceCardCameraModule = Preconditions.checkNotNull(healthInsuranceCardCameraModule);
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
     * Example: passing only sDKUIComponent yields a component with fresh default modules; omitting
     * it fails in checkBuilderRequirement with IllegalStateException before any provider is wired.
     */
    public HealthInsuranceCardCameraComponent build() {
      if (healthInsuranceCardCameraModule == null) {
        this.healthInsuranceCardCameraModule = new HealthInsuranceCardCameraModule();
      }
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (permissionsModule == null) {
        this.permissionsModule = new PermissionsModule();
      }
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new DaggerHealthInsuranceCardCameraComponent(healthInsuranceCardCameraModule, viewModelFactoryModule, permissionsModule, sDKUIComponent);
    }
  }
}

/*
 * Builds the object graph for MRZScannerActivity and fills that activity's injected fields. The
 * builder takes an MRZ module, two optional modules and a parent SDKUIComponent. initialize chains
 * providers so that the parent's MRZ scanner and a module-made scanning session feed the MRZ
 * camera view model, and the parent's context feeds the permission view model. Both view models
 * sit in a class-keyed map that feeds one ViewModelProvider.Factory. inject writes the parent's
 * camera UI settings and that factory into the activity, reusing providers built once per
 * component instance.
 */
package io.gallero.sdk.ui.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import io.gallero.sdk.mrzscanner.MRZScanner;
import io.gallero.sdk.ui.di.modules.MrzModule;
import io.gallero.sdk.ui.di.modules.MrzModule_ProvideMrzCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.MrzModule_ProvideMrzScanningSession$rtu_ui_bundle_releaseFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;
import io.gallero.sdk.ui.view.mrz.BaseMRZScannerActivity_MembersInjector;
import io.gallero.sdk.ui.view.mrz.MRZScannerActivity;
import io.gallero.sdk.ui.view.mrz.MrzCameraViewModel;
import io.gallero.sdk.ui.view.mrz.MrzScanningSession;

import java.util.Map;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerMRZCameraComponent implements MRZCameraComponent {
  // Kept because each inject call asks the parent again for camera UI settings.
  private final SDKUIComponent sDKUIComponent;

  private Provider<MRZScanner> mrzScannerProvider;

  // Memoized, so the MRZ camera view model and any later get on this component share one scanning
  // session.
  private Provider<MrzScanningSession> provideMrzScanningSession$rtu_ui_bundle_releaseProvider;

  // At most one MRZ camera view model per component instance; later get calls return the first one
  // built.
  private Provider<ViewModel> provideMrzCameraViewModelProvider;

  private Provider<Context> provideContextProvider;

  private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

  private Provider<ViewModel> provideBarcodeCameraViewModelProvider;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  // Memoized, so every activity injected by this component receives the same factory object.
  private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  private DaggerMRZCameraComponent(MrzModule mrzModuleParam,
      ViewModelFactoryModule viewModelFactoryModuleParam,
      PermissionsModule permissionsModuleParam,
      SDKUIComponent sDKUIComponentParam) {
    this.sDKUIComponent = sDKUIComponentParam;
    initialize(mrzModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, sDKUIComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final MrzModule mrzModuleParam,
      final ViewModelFactoryModule viewModelFactoryModuleParam,
      final PermissionsModule permissionsModuleParam, final SDKUIComponent sDKUIComponentParam) {
    // Each create call captures the current value of the provider fields passed to it, so the
    // scanner and session providers must be assigned before the view-model provider line;
    // reordering would pass null.
    this.mrzScannerProvider = new MrzScannerProvider(sDKUIComponentParam);
    this.provideMrzScanningSession$rtu_ui_bundle_releaseProvider = DoubleCheck.provider(MrzModule_ProvideMrzScanningSession$rtu_ui_bundle_releaseFactory.create(mrzModuleParam));
    this.provideMrzCameraViewModelProvider = DoubleCheck.provider(MrzModule_ProvideMrzCameraViewModelFactory.create(mrzModuleParam, mrzScannerProvider, provideMrzScanningSession$rtu_ui_bundle_releaseProvider));
    this.provideContextProvider = new ProvideContextProvider(sDKUIComponentParam);
    // Left without DoubleCheck; the memoized permission view-model provider asks for it only when
    // that view model is first built.
    this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);
    this.provideBarcodeCameraViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
    // Only MrzCameraViewModel and PermissionViewModel are keys; entries hold providers, so neither
    // view model exists until the factory requests it.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(MrzCameraViewModel.class, (Provider) provideMrzCameraViewModelProvider).put(PermissionViewModel.class, (Provider) provideBarcodeCameraViewModelProvider).build();
    this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
  }

  @Override
  public void inject(MRZScannerActivity mrzScannerActivity) {
    injectMRZScannerActivity(mrzScannerActivity);
  }

  // Base-activity field first, then the subclass factory; a null from cameraUiSettings() throws
  // NullPointerException before the factory is set.
  private MRZScannerActivity injectMRZScannerActivity(MRZScannerActivity instance) {
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
    BaseMRZScannerActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private MrzModule mrzModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    /**
     * Passing null throws NullPointerException at once, while never calling this fails later in
     * build().
     */
    public Builder mrzModule(MrzModule mrzModule) {
      this.mrzModule = Preconditions.checkNotNull(mrzModule);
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
     * Unlike the other two modules, MrzModule has no default instance: checkBuilderRequirement
     * throws IllegalStateException if mrzModule(...) was never called, and the same holds for
     * SDKUIComponent.
     */
    public MRZCameraComponent build() {
      Preconditions.checkBuilderRequirement(mrzModule, MrzModule.class);
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (permissionsModule == null) {
        this.permissionsModule = new PermissionsModule();
      }
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new DaggerMRZCameraComponent(mrzModule, viewModelFactoryModule, permissionsModule, sDKUIComponent);
    }
  }

  // Defers the scanner lookup to get(), which runs only when the MRZ view model is first built; a
  // null scanner throws NullPointerException.
  private static class MrzScannerProvider implements Provider<MRZScanner> {
    private final SDKUIComponent sDKUIComponent;

    MrzScannerProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public MRZScanner get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.mrzScanner());
    }
  }

  // Supplies the parent's context to the permission use case on demand; a null context throws
  // NullPointerException.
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

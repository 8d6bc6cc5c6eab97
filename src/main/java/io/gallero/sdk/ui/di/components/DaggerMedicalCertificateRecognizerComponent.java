/*
 * Builds the object graph that gives a MedicalCertificateRecognizerActivity its camera UI settings
 * and a ViewModelProvider.Factory. The Builder collects four modules, filling in defaults for any
 * left unset, plus a required SDKUIComponent. The constructor then runs initialize, which chains
 * Provider objects: the recognizer, dispatchers and result repository flow into the certificate
 * view model, and the context flows into the permission view model. Both view models sit in a
 * class-keyed map behind one cached factory, which inject hands to the activity together with the
 * parent's camera settings. Parent objects are requested from SDKUIComponent on every get, while
 * the view models and the factory are cached per component instance.
 */
package io.gallero.sdk.ui.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import io.gallero.sdk.mcrecognizer.MedicalCertificateRecognizer;
import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.di.modules.DispatchersModule;
import io.gallero.sdk.ui.di.modules.DispatchersModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.MedicalCertificateCameraViewModule;
import io.gallero.sdk.ui.di.modules.MedicalCertificateCameraViewModule_ProvideMedicalCertificateRecognizerResultRepository$rtu_ui_bundle_releaseFactory;
import io.gallero.sdk.ui.di.modules.MedicalCertificateCameraViewModule_ProvideMedicalCertificateRecognizerViewModelFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.result.ResultRepository;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;
import io.gallero.sdk.ui.view.mc.BaseMedicalCertificateRecognizerActivity_MembersInjector;
import io.gallero.sdk.ui.view.mc.MedicalCertificateCameraViewModel;
import io.gallero.sdk.ui.view.mc.MedicalCertificateRecognizerActivity;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerMedicalCertificateRecognizerComponent implements MedicalCertificateRecognizerComponent {
  // Kept after initialize because inject reads cameraUiSettings from it on every injection instead
  // of through a stored Provider.
  private final SDKUIComponent sDKUIComponent;

  private Provider<MedicalCertificateRecognizer> mcScannerProvider;

  private Provider<Set<ResultRepository<Object>>> resultRepositoriesProvider;

  private Provider<IDispatchersProvider> provideBarcodeCameraViewModelProvider;

  // Holds the result repository built from the parent's repository set; the DoubleCheck wrapper
  // makes the first get build it and every later get return that same object.
  private Provider<ResultRepository<Object>> provideMedicalCertificateRecognizerResultRepository$rtu_ui_bundle_releaseProvider;

  private Provider<ViewModel> provideMedicalCertificateRecognizerViewModelProvider;

  // Holds the PermissionViewModel provider, which the map entry keyed by PermissionViewModel.class
  // confirms; it is distinct from the IDispatchersProvider field of similar name.
  private Provider<ViewModel> provideBarcodeCameraViewModelProvider2;

  // Carries exactly two entries, MedicalCertificateCameraViewModel and PermissionViewModel; these
  // are the only ViewModel keys the bound factory receives from this component.
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

  private Provider<Context> provideContextProvider;

  private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  private DaggerMedicalCertificateRecognizerComponent(
      MedicalCertificateCameraViewModule medicalCertificateCameraViewModuleParam,
      ViewModelFactoryModule viewModelFactoryModuleParam, PermissionsModule permissionsModuleParam, 
      DispatchersModule dispatchersModuleParam, SDKUIComponent sDKUIComponentParam) {
    this.sDKUIComponent = sDKUIComponentParam;
    // All providers are wired once here, and inject only reads them, so no dependency is resolved
    // until the first get.
    initialize(medicalCertificateCameraViewModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, dispatchersModuleParam, sDKUIComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  // Order matters because each create call receives the field values as they stand at that moment.
  // If the result-repository assignment were moved above the resultRepositoriesProvider
  // assignment, the repository factory would be handed null.
  @SuppressWarnings("unchecked")
  private void initialize(final MedicalCertificateCameraViewModule medicalCertificateCameraViewModuleParam,
      final ViewModelFactoryModule viewModelFactoryModuleParam,
      final PermissionsModule permissionsModuleParam, final DispatchersModule dispatchersModuleParam,
      final SDKUIComponent sDKUIComponentParam) {
    this.mcScannerProvider = new io_gallero_sdk_ui_di_components_SDKUIComponent_mcScanner(sDKUIComponentParam);
    this.resultRepositoriesProvider = new io_gallero_sdk_ui_di_components_SDKUIComponent_resultRepositories(sDKUIComponentParam);
    this.provideBarcodeCameraViewModelProvider = DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(dispatchersModuleParam);
    // The first get builds the repository from the parent's repository set, and later gets return
    // the cached object.
    this.provideMedicalCertificateRecognizerResultRepository$rtu_ui_bundle_releaseProvider = DoubleCheck.provider(MedicalCertificateCameraViewModule_ProvideMedicalCertificateRecognizerResultRepository$rtu_ui_bundle_releaseFactory.create(medicalCertificateCameraViewModuleParam, resultRepositoriesProvider));
    // Receives the recognizer adapter, the dispatchers provider and the cached repository. Because
    // of DoubleCheck, every lookup for MedicalCertificateCameraViewModel within this component
    // yields one shared instance.
    this.provideMedicalCertificateRecognizerViewModelProvider = DoubleCheck.provider(MedicalCertificateCameraViewModule_ProvideMedicalCertificateRecognizerViewModelFactory.create(medicalCertificateCameraViewModuleParam, mcScannerProvider, provideBarcodeCameraViewModelProvider, provideMedicalCertificateRecognizerResultRepository$rtu_ui_bundle_releaseProvider));
    this.provideContextProvider = new io_gallero_sdk_ui_di_components_SDKUIComponent_provideContext(sDKUIComponentParam);
    // Left unwrapped, so the use case is not cached here; each get goes back to its factory, which
    // reads the Context through the parent adapter.
    this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);
    this.provideBarcodeCameraViewModelProvider2 = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
    // builder(2) sizes the map for the two entries put. A request keyed by
    // MedicalCertificateCameraViewModel.class resolves to the certificate provider, and one keyed
    // by PermissionViewModel.class resolves to the permission provider.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(MedicalCertificateCameraViewModel.class, (Provider) provideMedicalCertificateRecognizerViewModelProvider).put(PermissionViewModel.class, (Provider) provideBarcodeCameraViewModelProvider2).build();
    // Cached, so every activity injected by this component receives the same factory instance.
    this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
  }

  @Override
  public void inject(MedicalCertificateRecognizerActivity activity) {
    injectMedicalCertificateRecognizerActivity(activity);
  }

  // Sets two members in order: first the camera settings from the parent, which fail with
  // NullPointerException if the parent returns null, then the cached factory. Returns the same
  // activity it received.
  private MedicalCertificateRecognizerActivity injectMedicalCertificateRecognizerActivity(
      MedicalCertificateRecognizerActivity instance) {
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
    BaseMedicalCertificateRecognizerActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
    return instance;
  }

  // Setters reject null with NullPointerException at call time and overwrite any earlier value.
  // Each build call creates a separate component with its own caches, although module instances
  // already held by the builder are reused.
  public static final class Builder {
    private MedicalCertificateCameraViewModule medicalCertificateCameraViewModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private DispatchersModule dispatchersModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    public Builder medicalCertificateCameraViewModule(MedicalCertificateCameraViewModule medicalCertificateCameraViewModule) {
      this.medicalCertificateCameraViewModule = Preconditions.checkNotNull(medicalCertificateCameraViewModule);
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
     * The four modules fall back to fresh default instances. SDKUIComponent has no default, so
     * leaving it unset makes checkBuilderRequirement throw IllegalStateException before any
     * provider exists.
     */
    public MedicalCertificateRecognizerComponent build() {
      if (medicalCertificateCameraViewModule == null) {
        this.medicalCertificateCameraViewModule = new MedicalCertificateCameraViewModule();
      }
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
      return new DaggerMedicalCertificateRecognizerComponent(medicalCertificateCameraViewModule, viewModelFactoryModule, permissionsModule, dispatchersModule, sDKUIComponent);
    }
  }

  // Turns the parent's recognizer getter into a Provider. Nothing is cached, so each get calls the
  // parent again, and a null result fails with NullPointerException instead of reaching the view
  // model.
  private static class io_gallero_sdk_ui_di_components_SDKUIComponent_mcScanner implements Provider<MedicalCertificateRecognizer> {
    private final SDKUIComponent sDKUIComponent;

    io_gallero_sdk_ui_di_components_SDKUIComponent_mcScanner(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public MedicalCertificateRecognizer get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.mcScanner());
    }
  }

  // Forwards to the parent's context on every get; its only consumer here is the camera-permission
  // use case factory.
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

  // Supplies the parent's repository set to the result-repository factory, failing on a null set
  // rather than passing it on.
  private static class io_gallero_sdk_ui_di_components_SDKUIComponent_resultRepositories implements Provider<Set<ResultRepository<Object>>> {
    private final SDKUIComponent sDKUIComponent;

    io_gallero_sdk_ui_di_components_SDKUIComponent_resultRepositories(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public Set<ResultRepository<Object>> get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.resultRepositories());
    }
  }
}

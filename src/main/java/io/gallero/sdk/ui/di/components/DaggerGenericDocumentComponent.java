/*
 * Builds a dependency graph for the generic document recognizer screen and injects it into
 * GenericDocumentRecognizerActivity. The Builder takes three modules and a required parent
 * SDKUIComponent, creating a default for any module left unset. The constructor passes these to
 * initialize. initialize wires a chain of providers from the parent's recognizer, through a cached
 * session, to two cached view models. It also wires a permission view model fed by the parent's
 * context. The three view models go into a class-keyed map that backs one cached
 * ViewModelProvider.Factory. inject then sets the camera UI settings and that factory on the
 * activity.
 */
package io.gallero.sdk.ui.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import io.gallero.sdk.genericdocument.GenericDocumentRecognizer;
import io.gallero.sdk.ui.di.modules.GenericDocumentModule;
import io.gallero.sdk.ui.di.modules.GenericDocumentModule_ProvideGenericDocumentCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.GenericDocumentModule_ProvideGenericDocumentFieldListViewModelFactory;
import io.gallero.sdk.ui.di.modules.GenericDocumentModule_ProvideGenericDocumentRecognizer$rtu_ui_bundle_releaseFactory;
import io.gallero.sdk.ui.di.modules.GenericDocumentModule_ProvideGenericDocumentResultRepository$rtu_ui_bundle_releaseFactory;
import io.gallero.sdk.ui.di.modules.GenericDocumentModule_ProvideGenericDocumentSession$rtu_ui_bundle_releaseFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.result.ResultRepository;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.genericdocument.BaseGenericDocumentRecognizerActivity_MembersInjector;
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentCameraViewModel;
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentRecognizerActivity;
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentScanningSession;
import io.gallero.sdk.ui.view.genericdocument.list.GenericDocumentFieldListViewModel;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * initialize only links providers together; no recognizer, session or view model is produced until
 * something calls get() on a provider that depends on it.
 */
@DaggerGenerated
public final class DaggerGenericDocumentComponent implements GenericDocumentComponent {
  /**
   * Wrapped in DoubleCheck, so the first get() builds the factory and every later inject receives
   * that same instance for the life of this component.
   */
  private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

  private Provider<GenericDocumentRecognizer> genericDocumentRecognizerProvider;

  /**
   * Maps each view model class to its provider rather than to an instance, so a view model is only
   * produced when its entry's provider is asked for.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<ViewModel> provideBarcodeCameraViewModelProvider;

  private Provider<Context> provideContextProvider;

  private Provider<ViewModel> provideGenericDocumentCameraViewModelProvider;

  private Provider<ViewModel> provideGenericDocumentFieldListViewModelProvider;

  private Provider<GenericDocumentRecognizer> provideGenericDocumentRecognizer$rtu_ui_bundle_releaseProvider;

  private Provider<ResultRepository<Object>> provideGenericDocumentResultRepository$rtu_ui_bundle_releaseProvider;

  private Provider<GenericDocumentScanningSession> provideGenericDocumentSession$rtu_ui_bundle_releaseProvider;

  private Provider<Set<ResultRepository<Object>>> resultRepositoriesProvider;

  /**
   * Kept after initialize because injectGenericDocumentRecognizerActivity reads cameraUiSettings
   * from it on each injection instead of through a cached provider.
   */
  private final SDKUIComponent sDKUIComponent;

  /**
   * Private so that instances come only from Builder.build, which has already defaulted the
   * modules and rejected a missing SDKUIComponent.
   */
  private DaggerGenericDocumentComponent(GenericDocumentModule genericDocumentModuleParam,
      ViewModelFactoryModule viewModelFactoryModuleParam, PermissionsModule permissionsModuleParam,
      SDKUIComponent sDKUIComponentParam) {
    this.sDKUIComponent = sDKUIComponentParam;
    initialize(genericDocumentModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, sDKUIComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields are assigned in dependency order: each create call reads fields set by earlier lines,
   * so moving a line above the one that sets what it reads would pass a null provider into that
   * factory.
   */
  private void initialize(final GenericDocumentModule genericDocumentModuleParam,
      final ViewModelFactoryModule viewModelFactoryModuleParam, final PermissionsModule permissionsModuleParam,
      final SDKUIComponent sDKUIComponentParam) {
    // Forwards to the parent component on every get(); it is not cached here, but the DoubleCheck
    // wrapper on the next line stops calling it once a value is cached.
    this.genericDocumentRecognizerProvider = new io_gallero_sdk_ui_di_components_SDKUIComponent_genericDocumentRecognizer(sDKUIComponentParam);
    this.provideGenericDocumentRecognizer$rtu_ui_bundle_releaseProvider = DoubleCheck.provider(GenericDocumentModule_ProvideGenericDocumentRecognizer$rtu_ui_bundle_releaseFactory.create(genericDocumentModuleParam, genericDocumentRecognizerProvider));
    // The session takes the cached recognizer provider, and because the session is itself cached,
    // the camera and field list view models below receive the same session object.
    this.provideGenericDocumentSession$rtu_ui_bundle_releaseProvider = DoubleCheck.provider(GenericDocumentModule_ProvideGenericDocumentSession$rtu_ui_bundle_releaseFactory.create(genericDocumentModuleParam, provideGenericDocumentRecognizer$rtu_ui_bundle_releaseProvider));
    // Gets the same recognizer the session was built with, since both read
    // provideGenericDocumentRecognizer$rtu_ui_bundle_releaseProvider.
    this.provideGenericDocumentCameraViewModelProvider = DoubleCheck.provider(GenericDocumentModule_ProvideGenericDocumentCameraViewModelFactory.create(genericDocumentModuleParam, provideGenericDocumentSession$rtu_ui_bundle_releaseProvider, provideGenericDocumentRecognizer$rtu_ui_bundle_releaseProvider));
    this.resultRepositoriesProvider = new io_gallero_sdk_ui_di_components_SDKUIComponent_resultRepositories(sDKUIComponentParam);
    // Takes the parent's set of result repositories and caches the single ResultRepository the
    // module derives from it.
    this.provideGenericDocumentResultRepository$rtu_ui_bundle_releaseProvider = DoubleCheck.provider(GenericDocumentModule_ProvideGenericDocumentResultRepository$rtu_ui_bundle_releaseFactory.create(genericDocumentModuleParam, resultRepositoriesProvider));
    this.provideGenericDocumentFieldListViewModelProvider = DoubleCheck.provider(GenericDocumentModule_ProvideGenericDocumentFieldListViewModelFactory.create(genericDocumentModuleParam, provideGenericDocumentSession$rtu_ui_bundle_releaseProvider, provideGenericDocumentResultRepository$rtu_ui_bundle_releaseProvider));
    this.provideContextProvider = new io_gallero_sdk_ui_di_components_SDKUIComponent_provideContext(sDKUIComponentParam);
    // Left uncached, so each get() would make a new use case; within this component it is read
    // only by the cached permission view model provider on the next line.
    this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);
    this.provideBarcodeCameraViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
    // Three entries, matching the builder(3) size hint; for example a lookup of
    // GenericDocumentFieldListViewModel.class yields
    // provideGenericDocumentFieldListViewModelProvider, and calling get() on it twice returns the
    // same cached view model.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(3).put(GenericDocumentCameraViewModel.class, (Provider) provideGenericDocumentCameraViewModelProvider).put(GenericDocumentFieldListViewModel.class, provideGenericDocumentFieldListViewModelProvider).put(PermissionViewModel.class, provideBarcodeCameraViewModelProvider).build();
    // The factory is given the map provider; it is created once, on the first injection, and then
    // cached.
    this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
  }

  @Override
  public void inject(GenericDocumentRecognizerActivity genericDocumentRecognizerActivity) {
    injectGenericDocumentRecognizerActivity(genericDocumentRecognizerActivity);
  }

  /**
   * Sets members in a fixed order: the camera UI settings from the parent first, then the view
   * model factory; returns the same instance it was given.
   */
  private GenericDocumentRecognizerActivity injectGenericDocumentRecognizerActivity(
      GenericDocumentRecognizerActivity instance) {
    // Asked from the parent on every injection; a null result throws NullPointerException from
    // checkNotNullFromComponent rather than leaving the field empty.
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
    // The first call creates the factory; later injections into new activity instances get the
    // identical factory and so share the cached view models it maps.
    BaseGenericDocumentRecognizerActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Adapts one parent component accessor to a Provider; get() calls the parent each time and
   * throws NullPointerException if it returns null. The two classes below follow the same pattern.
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

  private static class io_gallero_sdk_ui_di_components_SDKUIComponent_genericDocumentRecognizer implements Provider<GenericDocumentRecognizer> {
    private final SDKUIComponent sDKUIComponent;

    io_gallero_sdk_ui_di_components_SDKUIComponent_genericDocumentRecognizer(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public GenericDocumentRecognizer get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.genericDocumentRecognizer());
    }
  }

  /**
   * Module setters are optional and reject null with NullPointerException; only sDKUIComponent
   * must be set before build.
   */
  public static final class Builder {
    private GenericDocumentModule genericDocumentModule;

    private PermissionsModule permissionsModule;

    private SDKUIComponent sDKUIComponent;

    private ViewModelFactoryModule viewModelFactoryModule;

    private Builder() {
    }

    public Builder genericDocumentModule(GenericDocumentModule genericDocumentModule) {
      this.genericDocumentModule = Preconditions.checkNotNull(genericDocumentModule);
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
     * Example: builder().sDKUIComponent(parent).build() creates a new GenericDocumentModule,
     * ViewModelFactoryModule and PermissionsModule; leaving out sDKUIComponent makes
     * checkBuilderRequirement throw IllegalStateException.
     */
    public GenericDocumentComponent build() {
      if (genericDocumentModule == null) {
        this.genericDocumentModule = new GenericDocumentModule();
      }
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (permissionsModule == null) {
        this.permissionsModule = new PermissionsModule();
      }
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new DaggerGenericDocumentComponent(genericDocumentModule, viewModelFactoryModule, permissionsModule, sDKUIComponent);
    }
  }
}

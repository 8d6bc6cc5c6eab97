/*
 * Wires the document scanner screen's object graph and injects it into a DocumentScannerActivity.
 * Builder collects the modules and the parent SDKUIComponent, then the constructor runs initialize
 * once, which chains providers. Parent-backed adapters feed use-case factories, those feed the two
 * view-model providers, and those fill a class-keyed map behind one memoized
 * ViewModelProvider.Factory. Each inject call then reads cameraUiSettings from the parent and the
 * shared factory, and writes both into the activity. After construction the provider fields are
 * only read, so every injection through one component instance shares the same memoized view
 * models and factory.
 */
package io.gallero.sdk.ui.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.docprocessing.PageProcessor;
import io.gallero.sdk.persistence.DraftPagesRepository;
import io.gallero.sdk.persistence.PageStorageProcessor;
import io.gallero.sdk.persistence.cleanup.Cleaner;
import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.di.modules.DispatchersModule;
import io.gallero.sdk.ui.di.modules.DispatchersModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.DocumentScannerModule;
import io.gallero.sdk.ui.di.modules.DocumentScannerModule_ProvideDocumentScannerCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.camera.BaseDocumentScannerActivity_MembersInjector;
import io.gallero.sdk.ui.view.camera.DocumentScannerActivity;
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.FilterDocumentPageUseCase;
import io.gallero.sdk.ui.view.interactor.FilterDocumentPageUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase;
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase;
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase;
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase_Factory;

import java.util.Map;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerDocumentScannerComponent implements DocumentScannerComponent {
  // Kept after initialize because every inject call reads cameraUiSettings from the parent again
  // instead of caching it.
  private final SDKUIComponent sDKUIComponent;

  // Provider fields are each assigned once in initialize; the unscoped ones build or fetch a new
  // value on every get, and only those wrapped in DoubleCheck hold one instance.
  private Provider<ContourDetector> contourDetectorProvider;

  private Provider<DraftPagesRepository> draftPagesRepositoryProvider;

  private Provider<SaveTakenPictureUseCase> saveTakenPictureUseCaseProvider;

  private Provider<PageProcessor> pageProcessorProvider;

  private Provider<FilterDocumentPageUseCase> filterDocumentPageUseCaseProvider;

  private Provider<Cleaner> provideCleanerProvider;

  private Provider<RemoveDraftPageUseCase> removeDraftPageUseCaseProvider;

  private Provider<PageStorageProcessor> pageStorageProcessorProvider;

  private Provider<FinalizePagesUseCase> finalizePagesUseCaseProvider;

  private Provider<IDispatchersProvider> dispatchersProvider;

  // Memoized, so the scanner camera view model and the whole use-case chain under it are built on
  // the first get and reused for this component's lifetime.
  private Provider<ViewModel> provideDocumentScannerCameraViewModelProvider;

  private Provider<Context> provideContextProvider;

  private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

  private Provider<ViewModel> permissionViewModelProvider;

  // Maps a ViewModel class to the provider that makes it; it is the only input the bound factory
  // gets from this component.
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  // The parent must be stored before initialize, because inject reads sDKUIComponent and the
  // adapter providers keep a reference to the same object.
  private DaggerDocumentScannerComponent(DocumentScannerModule documentScannerModuleParam,
      ViewModelFactoryModule viewModelFactoryModuleParam,
      PermissionsModule permissionsModuleParam, DispatchersModule dispatchersModuleParam,
      SDKUIComponent sDKUIComponentParam) {
    this.sDKUIComponent = sDKUIComponentParam;
    initialize(documentScannerModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, dispatchersModuleParam, sDKUIComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Order matters: each factory's create receives fields assigned earlier in this method, so
  // moving a line above the ones it reads would hand it a field that is still null.
  private void initialize(final DocumentScannerModule documentScannerModuleParam,
      final ViewModelFactoryModule viewModelFactoryModuleParam,
      final PermissionsModule permissionsModuleParam,
      final DispatchersModule dispatchersModuleParam, final SDKUIComponent sDKUIComponentParam) {
    // Adapters only capture the parent here; nothing is fetched from it until some get call runs,
    // which first happens when the factory resolves a view model.
    this.contourDetectorProvider = new ContourDetectorProvider(sDKUIComponentParam);
    this.draftPagesRepositoryProvider = new DraftPagesRepositoryProvider(sDKUIComponentParam);
    // Use-case factories are unscoped, so each resolution of a dependent view model would build a
    // new use case; in practice this happens once, as their consumers are memoized.
    this.saveTakenPictureUseCaseProvider = SaveTakenPictureUseCase_Factory.create(draftPagesRepositoryProvider);
    this.pageProcessorProvider = new PageProcessorProvider(sDKUIComponentParam);
    this.filterDocumentPageUseCaseProvider = FilterDocumentPageUseCase_Factory.create(pageProcessorProvider);
    this.provideCleanerProvider = new CleanerProvider(sDKUIComponentParam);
    this.removeDraftPageUseCaseProvider = RemoveDraftPageUseCase_Factory.create(provideCleanerProvider);
    this.pageStorageProcessorProvider = new PageStorageProcessorProvider(sDKUIComponentParam);
    this.finalizePagesUseCaseProvider = FinalizePagesUseCase_Factory.create(pageStorageProcessorProvider);
    // Built from the dispatchers module, default or supplied, and passed with the five other
    // dependencies into the scanner view-model factory on the next line.
    this.dispatchersProvider = DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(dispatchersModuleParam);
    // DoubleCheck makes the first get build the view model and every later get return that same
    // object, even across several injected activities.
    this.provideDocumentScannerCameraViewModelProvider = DoubleCheck.provider(DocumentScannerModule_ProvideDocumentScannerCameraViewModelFactory.create(documentScannerModuleParam, contourDetectorProvider, saveTakenPictureUseCaseProvider, filterDocumentPageUseCaseProvider, removeDraftPageUseCaseProvider, finalizePagesUseCaseProvider, dispatchersProvider));
    this.provideContextProvider = new ContextProvider(sDKUIComponentParam);
    // Camera permission check depends only on the parent's Context, resolved lazily through the
    // adapter.
    this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);
    this.permissionViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
    // Initial capacity 2 matches the two entries below; raw Provider casts let a memoized provider
    // fill the map value type, which the class-level unchecked and rawtypes suppression allows.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2)
    .put(DocumentScannerCameraViewModel.class, (Provider) provideDocumentScannerCameraViewModelProvider)
    .put(PermissionViewModel.class, (Provider) permissionViewModelProvider)
    .build();
    // Memoized, so every inject call hands out the same factory object and, through it, the same
    // two view-model providers.
    this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
  }

  @Override
  public void inject(DocumentScannerActivity documentScannerActivity) {
    injectDocumentScannerActivity(documentScannerActivity);
  }

  // cameraUiSettings is injected before the factory; both are plain member writes, and a null from
  // the parent's cameraUiSettings fails here with a NullPointerException rather than reaching the
  // activity.
  private DocumentScannerActivity injectDocumentScannerActivity(
      DocumentScannerActivity instance) {
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
    // get on the memoized factory builds it on the first injection only; later injections reuse
    // it.
    BaseDocumentScannerActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
    return instance;
  }

  // Collects construction inputs; setters may be called in any order and repeated, with the last
  // value winning.
  public static final class Builder {
    private DocumentScannerModule documentScannerModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private DispatchersModule dispatchersModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    /**
     * Rejects null right away, so a missing module can only mean the setter was never called,
     * which build then covers with a default.
     */
    public Builder documentScannerModule(DocumentScannerModule documentScannerModule) {
      this.documentScannerModule = Preconditions.checkNotNull(documentScannerModule);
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
     * The four modules fall back to new default instances, while the parent component has no
     * default: if sDKUIComponent was never set, checkBuilderRequirement throws
     * IllegalStateException before construction.
     */
    public DocumentScannerComponent build() {
      if (documentScannerModule == null) {
        this.documentScannerModule = new DocumentScannerModule();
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
      return new DaggerDocumentScannerComponent(documentScannerModule, viewModelFactoryModule, permissionsModule, dispatchersModule, sDKUIComponent);
    }
  }

  // Adapter that asks the parent for its contour detector on every get and throws
  // NullPointerException if the parent returns null; no value is cached here.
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

  // Same adapter pattern for the draft pages repository, consumed by SaveTakenPictureUseCase.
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

  // Adapter over the parent's provideCleaner, consumed by RemoveDraftPageUseCase.
  private static class CleanerProvider implements Provider<Cleaner> {
    private final SDKUIComponent sDKUIComponent;

    CleanerProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public Cleaner get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.provideCleaner());
    }
  }

  // Adapter over the parent's page storage processor, consumed by FinalizePagesUseCase.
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

  // Adapter over the parent's provideContext, consumed only by CheckCameraPermissionUseCase.
  private static class ContextProvider implements Provider<Context> {
    private final SDKUIComponent sDKUIComponent;

    ContextProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.provideContext());
    }
  }
}

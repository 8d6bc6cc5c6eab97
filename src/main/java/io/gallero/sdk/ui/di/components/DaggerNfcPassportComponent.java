/*
 * Wires the NFC passport scanning screen. It builds providers for the MRZ camera, NFC passport and
 * permission view models and for the use cases they depend on, taking scanners, storage, Context
 * and camera UI settings from an SDKUIComponent. It then injects a NfcPassportScannerFragment with
 * a ViewModelProvider.Factory built over a map from view model class to provider. The Builder
 * collects the modules and the parent component, and the constructor runs initialize once to link
 * every provider before inject reads from that graph. Providers wrapped in DoubleCheck keep one
 * instance per component, so every fragment this component injects shares the scanning session,
 * the three view models and the factory.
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
import io.gallero.sdk.nfcscanner.passport.PassportNfcScanner;
import io.gallero.sdk.persistence.NfcPassportFileStorage;
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor;
import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.di.modules.DispatchersModule;
import io.gallero.sdk.ui.di.modules.DispatchersModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.MrzModule;
import io.gallero.sdk.ui.di.modules.MrzModule_ProvideMrzCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.MrzModule_ProvideMrzScanningSession$rtu_ui_bundle_releaseFactory;
import io.gallero.sdk.ui.di.modules.NfcPassportModule;
import io.gallero.sdk.ui.di.modules.NfcPassportModule_ProvideNfcPassportViewModelFactory;
import io.gallero.sdk.ui.di.modules.NfcPassportModule_ProvidePassportPhotoSaveCallback$rtu_ui_bundle_releaseFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.base.BaseFragment_MembersInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;
import io.gallero.sdk.ui.view.mrz.MrzCameraViewModel;
import io.gallero.sdk.ui.view.mrz.MrzScanningSession;
import io.gallero.sdk.ui.view.nfc.BaseNfcPassportFragment_MembersInjector;
import io.gallero.sdk.ui.view.nfc.NfcPassportScannerFragment;
import io.gallero.sdk.ui.view.nfc.NfcPassportViewModel;
import io.gallero.sdk.ui.view.nfc.PassportPhotoSaveCallback;
import io.gallero.sdk.ui.view.nfc.interactor.CheckNfcStateUseCase;
import io.gallero.sdk.ui.view.nfc.interactor.CheckNfcStateUseCase_Factory;
import io.gallero.sdk.ui.view.nfc.interactor.ProcessNfcTagUseCase;
import io.gallero.sdk.ui.view.nfc.interactor.ProcessNfcTagUseCase_Factory;
import io.gallero.sdk.ui.view.nfc.interactor.SaveNfcPassportImageUseCase;
import io.gallero.sdk.ui.view.nfc.interactor.SaveNfcPassportImageUseCase_Factory;

import java.util.Map;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerNfcPassportComponent implements NfcPassportComponent {
  // Parent component that inject asks for CameraUiSettings on every call. Each delegating provider
  // below holds its own reference to the same object.
  private final SDKUIComponent sDKUIComponent;

  // The provider fields are assigned only in initialize, which the constructor calls. After that
  // they are read by inject and, through the references each create call captured, by one another.
  private Provider<Context> contextProvider;

  private Provider<PassportNfcScanner> passportNfcScannerProvider;

  private Provider<CheckNfcStateUseCase> checkNfcStateUseCaseProvider;

  private Provider<ProcessNfcTagUseCase> processNfcTagUseCaseProvider;

  private Provider<NfcPassportFileStorage> nfcPassportFileStorageProvider;

  private Provider<ImageFileIOProcessor> imageFileIOProcessorProvider;

  private Provider<SaveNfcPassportImageUseCase> saveNfcPassportImageUseCaseProvider;

  private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

  private Provider<PassportPhotoSaveCallback> providePassportPhotoSaveCallback$rtu_ui_bundle_releaseProvider;

  private Provider<IDispatchersProvider> barcodeCameraDispatchersProvider;

  // Each of the three Provider<ViewModel> fields is a DoubleCheck wrapper, so its get returns one
  // cached view model for the life of this component.
  private Provider<ViewModel> provideNfcPassportViewModelProvider;

  private Provider<ViewModel> permissionsBarcodeCameraViewModelProvider;

  private Provider<MRZScanner> mrzScannerProvider;

  // One DoubleCheck provider feeds both the MRZ camera view model and the NFC passport view model,
  // so both receive the same MrzScanningSession instance.
  private Provider<MrzScanningSession> provideMrzScanningSession$rtu_ui_bundle_releaseProvider;

  private Provider<ViewModel> provideMrzCameraViewModelProvider;

  // Keys are MrzCameraViewModel, NfcPassportViewModel and PermissionViewModel. This map is the
  // only input the ViewModelProvider.Factory binding below receives besides its module.
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  private DaggerNfcPassportComponent(MrzModule mrzModuleParam,
      NfcPassportModule nfcPassportModuleParam, ViewModelFactoryModule viewModelFactoryModuleParam,
      PermissionsModule permissionsModuleParam, DispatchersModule dispatchersModuleParam,
      SDKUIComponent sDKUIComponentParam) {
    this.sDKUIComponent = sDKUIComponentParam;
    // All wiring happens here, so the component is fully linked before build returns. The parent
    // component is not queried until some provider's get is called.
    initialize(mrzModuleParam, nfcPassportModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, dispatchersModuleParam, sDKUIComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Order matters because each create call captures the provider objects it is given at that
  // moment. Every field must therefore be assigned before it is passed on. For example, moving the
  // MrzScanningSession line below the NFC view model line would hand that factory a null provider.
  @SuppressWarnings("unchecked")
  private void initialize(final MrzModule mrzModuleParam,
      final NfcPassportModule nfcPassportModuleParam,
      final ViewModelFactoryModule viewModelFactoryModuleParam,
      final PermissionsModule permissionsModuleParam,
      final DispatchersModule dispatchersModuleParam, final SDKUIComponent sDKUIComponentParam) {
    this.mrzScannerProvider = new MrzScannerProvider(sDKUIComponentParam);
    // DoubleCheck caches the first result using lazy initialisation that is safe across threads,
    // so the module method runs at most once per component.
    this.provideMrzScanningSession$rtu_ui_bundle_releaseProvider = DoubleCheck.provider(MrzModule_ProvideMrzScanningSession$rtu_ui_bundle_releaseFactory.create(mrzModuleParam));
    this.provideMrzCameraViewModelProvider = DoubleCheck.provider(MrzModule_ProvideMrzCameraViewModelFactory.create(mrzModuleParam, mrzScannerProvider, provideMrzScanningSession$rtu_ui_bundle_releaseProvider));
    this.contextProvider = new ContextProvider(sDKUIComponentParam);
    // Unscoped: each get builds a new CheckNfcStateUseCase. The Context comes from contextProvider
    // at that time.
    this.checkNfcStateUseCaseProvider = CheckNfcStateUseCase_Factory.create(contextProvider);
    this.passportNfcScannerProvider = new PassportNfcScannerProvider(sDKUIComponentParam);
    // Also unscoped. Each ProcessNfcTagUseCase is built with whatever scanner the parent returns
    // on that get.
    this.processNfcTagUseCaseProvider = ProcessNfcTagUseCase_Factory.create(passportNfcScannerProvider);
    this.nfcPassportFileStorageProvider = new NfcPassportFileStorageProvider(sDKUIComponentParam);
    this.imageFileIOProcessorProvider = new ImageFileIOProcessorProvider(sDKUIComponentParam);
    this.saveNfcPassportImageUseCaseProvider = SaveNfcPassportImageUseCase_Factory.create(nfcPassportFileStorageProvider, imageFileIOProcessorProvider);
    this.providePassportPhotoSaveCallback$rtu_ui_bundle_releaseProvider = DoubleCheck.provider(NfcPassportModule_ProvidePassportPhotoSaveCallback$rtu_ui_bundle_releaseFactory.create(nfcPassportModuleParam));
    // Unscoped: each get calls the DispatchersModule method again. The NFC view model reads it
    // only once, because that view model is cached.
    this.barcodeCameraDispatchersProvider = DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(dispatchersModuleParam);
    // Takes six upstream providers. The use cases, the photo callback, the session and the
    // dispatchers are resolved only when this view model is first requested.
    this.provideNfcPassportViewModelProvider = DoubleCheck.provider(NfcPassportModule_ProvideNfcPassportViewModelFactory.create(nfcPassportModuleParam, checkNfcStateUseCaseProvider, processNfcTagUseCaseProvider, saveNfcPassportImageUseCaseProvider, providePassportPhotoSaveCallback$rtu_ui_bundle_releaseProvider, provideMrzScanningSession$rtu_ui_bundle_releaseProvider, barcodeCameraDispatchersProvider));
    this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(contextProvider);
    this.permissionsBarcodeCameraViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
    // The capacity of 3 matches the three puts. The values stay providers, so building the map
    // creates no view model.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(3).put(MrzCameraViewModel.class, (Provider) provideMrzCameraViewModelProvider).put(NfcPassportViewModel.class, provideNfcPassportViewModelProvider).put(PermissionViewModel.class, permissionsBarcodeCameraViewModelProvider).build();
    // Memoized, so repeated injections receive the same ViewModelProvider.Factory instance.
    this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
  }

  @Override
  public void inject(NfcPassportScannerFragment nfcPassportFragment) {
    injectNfcPassportScannerFragment(nfcPassportFragment);
  }

  // Sets the base-class field before the subclass one. CameraUiSettings is fetched from the parent
  // on each call, and a null result throws NullPointerException. The factory comes from the cached
  // provider.
  private NfcPassportScannerFragment injectNfcPassportScannerFragment(
      NfcPassportScannerFragment instance) {
    BaseFragment_MembersInjector.injectCameraUiSettings(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
    BaseNfcPassportFragment_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
    return instance;
  }

  // Collects the inputs for one component. Every setter throws NullPointerException on a null
  // argument at once, so only an omitted module, never a null one, triggers the defaults in build.
  public static final class Builder {
    private MrzModule mrzModule;

    private NfcPassportModule nfcPassportModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private DispatchersModule dispatchersModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    public Builder mrzModule(MrzModule mrzModule) {
      this.mrzModule = Preconditions.checkNotNull(mrzModule);
      return this;
    }

    public Builder nfcPassportModule(NfcPassportModule nfcPassportModule) {
      this.nfcPassportModule = Preconditions.checkNotNull(nfcPassportModule);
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
     * MrzModule, NfcPassportModule and SDKUIComponent must be set, or checkBuilderRequirement
     * throws IllegalStateException. The other three modules fall back to instances made with their
     * no-argument constructors. Those defaults are stored on the builder, so a second build reuses
     * them but yields a separate component with its own cached instances.
     */
    public NfcPassportComponent build() {
      Preconditions.checkBuilderRequirement(mrzModule, MrzModule.class);
      Preconditions.checkBuilderRequirement(nfcPassportModule, NfcPassportModule.class);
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
      return new DaggerNfcPassportComponent(mrzModule, nfcPassportModule, viewModelFactoryModule, permissionsModule, dispatchersModule, sDKUIComponent);
    }
  }

  // Asks the parent for the scanner on each get rather than caching it, and turns a null result
  // into a NullPointerException. The four classes below follow the same pattern for Context,
  // passport file storage, image file IO and the MRZ scanner.
  private static class PassportNfcScannerProvider implements Provider<PassportNfcScanner> {
    private final SDKUIComponent sDKUIComponent;

    PassportNfcScannerProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public PassportNfcScanner get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.passportNfcScanner());
    }
  }

  // Shared by the NFC state check and the camera permission check. Each of those use cases reads
  // it when it is built.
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

  private static class NfcPassportFileStorageProvider implements Provider<NfcPassportFileStorage> {
    private final SDKUIComponent sDKUIComponent;

    NfcPassportFileStorageProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public NfcPassportFileStorage get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.nfcPassportFileStorage());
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

  // Created first in initialize because the MRZ camera view model provider captures it on the
  // following lines.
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
}

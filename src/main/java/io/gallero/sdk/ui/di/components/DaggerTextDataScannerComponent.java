/*
 * Builds the object graph for the text data scanner screen and uses it to inject a
 * TextDataScannerActivity. The Builder collects three modules, creating a default instance for any
 * left unset, plus a required SDKUIComponent, and the constructor wires every provider once in
 * initialize. Values owned by SDKUIComponent, the Context and the GenericTextRecognizer, are
 * reached through small nested Provider adapters that call into it on every get. inject hands the
 * activity camera UI settings read straight from SDKUIComponent and a ViewModelProvider.Factory
 * backed by a map from view model class to provider, which covers the scanner and permission view
 * models.
 */
package io.gallero.sdk.ui.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import io.gallero.sdk.generictext.GenericTextRecognizer;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.TextDataScannerCameraViewModule;
import io.gallero.sdk.ui.di.modules.TextDataScannerCameraViewModule_ProvideTextDataScannerViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.generictext.BaseTextDataScannerActivity_MembersInjector;
import io.gallero.sdk.ui.view.generictext.TextDataScannerActivity;
import io.gallero.sdk.ui.view.generictext.TextDataScannerCameraViewModel;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerTextDataScannerComponent implements TextDataScannerComponent {
  // Kept after construction because injection reads cameraUiSettings from it at inject time, not
  // during initialize.
  private final SDKUIComponent sDKUIComponent;

  // Memoized factory assigned only in initialize, so it is null until the constructor has
  // finished.
  private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  private DaggerTextDataScannerComponent(TextDataScannerCameraViewModule textDataScannerCameraViewModuleParam,
      ViewModelFactoryModule viewModelFactoryModuleParam, PermissionsModule permissionsModuleParam,
      SDKUIComponent sDKUIComponentParam) {
    this.sDKUIComponent = sDKUIComponentParam;
    // Providers are created eagerly here, but no view model, recognizer or context is obtained
    // until some provider's get is called.
    initialize(textDataScannerCameraViewModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, sDKUIComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  // Wrapped in DoubleCheck, so the first get creates the view model and later gets return that
  // same instance for the life of this component.
  private Provider<ViewModel> provideTextDataScannerViewModelProvider;

  private Provider<ViewModel> provideBarcodeCameraViewModelProvider;

  @SuppressWarnings("unchecked")
  private void initialize(final TextDataScannerCameraViewModule textDataScannerCameraViewModuleParam,
      final ViewModelFactoryModule viewModelFactoryModuleParam,
      final PermissionsModule permissionsModuleParam, final SDKUIComponent sDKUIComponentParam) {
    // The recognizer adapter asks SDKUIComponent for its value only when the module factory's get
    // runs, not when this line runs.
    this.provideTextDataScannerViewModelProvider = DoubleCheck.provider(TextDataScannerCameraViewModule_ProvideTextDataScannerViewModelFactory.create(textDataScannerCameraViewModuleParam, new GenericTextRecognizerProvider(sDKUIComponentParam)));
    // The camera permission use case gets its Context from SDKUIComponent through the adapter; the
    // resulting view model provider is memoized as well.
    this.provideBarcodeCameraViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, CheckCameraPermissionUseCase_Factory.create(new ProvideContextProvider(sDKUIComponentParam))));
    // Must run after the two assignments above because it reads both fields now; a field still
    // null at this point would be stored in the map as null. The map has exactly two entries,
    // keyed by TextDataScannerCameraViewModel and PermissionViewModel, which is why builder is
    // sized 2.
    this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(TextDataScannerCameraViewModel.class, (Provider) provideTextDataScannerViewModelProvider).put(PermissionViewModel.class, provideBarcodeCameraViewModelProvider).build()));
  }

  @Override
  public void inject(TextDataScannerActivity textDataScannerActivity) {
    injectTextDataScannerActivity(textDataScannerActivity);
  }

  // Sets both members and returns the same activity. The factory comes from the memoized provider,
  // so repeated injections share one factory; checkNotNullFromComponent throws
  // NullPointerException if SDKUIComponent returns null settings.
  private TextDataScannerActivity injectTextDataScannerActivity(TextDataScannerActivity instance) {
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
    BaseTextDataScannerActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
    return instance;
  }

  // Each setter rejects null at once via checkNotNull, so an unset module and a null argument are
  // never confused.
  public static final class Builder {
    private TextDataScannerCameraViewModule textDataScannerCameraViewModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    public Builder textDataScannerCameraViewModule(
        TextDataScannerCameraViewModule textDataScannerCameraViewModule) {
      this.textDataScannerCameraViewModule = Preconditions.checkNotNull(textDataScannerCameraViewModule);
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
     * Modules left unset fall back to new default instances; only sDKUIComponent must be supplied,
     * otherwise checkBuilderRequirement throws IllegalStateException. Each call creates a new
     * component with its own memoized providers.
     */
    public TextDataScannerComponent build() {
      if (textDataScannerCameraViewModule == null) {
        this.textDataScannerCameraViewModule = new TextDataScannerCameraViewModule();
      }
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (permissionsModule == null) {
        this.permissionsModule = new PermissionsModule();
      }
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new DaggerTextDataScannerComponent(textDataScannerCameraViewModule, viewModelFactoryModule, permissionsModule, sDKUIComponent);
    }
  }

  // Adapts SDKUIComponent.provideContext to a Provider without caching, so each get asks the
  // parent again and throws NullPointerException if it returns null.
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

  // Same adapter pattern for the text recognizer: no caching here, and a null from the parent
  // throws on get.
  private static class GenericTextRecognizerProvider implements Provider<GenericTextRecognizer> {
    private final SDKUIComponent sDKUIComponent;

    GenericTextRecognizerProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public GenericTextRecognizer get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.genericTextRecognizer());
    }
  }
}

/*
 * Dagger fills the @Inject members of a MultipleObjectsDetectorFragment, using
 * BusinessCardsScannerViewModule, the view model factory and permission modules, and an
 * SDKUIComponent dependency. @PerFragment bindings are shared within one instance.
 */
package io.gallero.sdk.ui.di.components;

import dagger.Component;

import io.gallero.sdk.ui.di.PerFragment;
import io.gallero.sdk.ui.di.modules.BusinessCardsScannerViewModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.view.multiple_objects.MultipleObjectsDetectorFragment;

/**
 * Injects the multiple objects detector's fragment.
 */
@PerFragment
@Component(dependencies = SDKUIComponent.class, modules = {BusinessCardsScannerViewModule.class,
    ViewModelFactoryModule.class, PermissionsModule.class})
public interface MultipleObjectsDetectorComponent {
  void inject(MultipleObjectsDetectorFragment fragment);
}

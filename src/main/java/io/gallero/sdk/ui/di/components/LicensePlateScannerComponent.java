/*
 * Dagger fills a LicensePlateScannerActivity's @Inject members from
 * LicensePlateScannerCameraViewModule, the view model factory and permission modules, and an
 * SDKUIComponent dependency. @PerFragment bindings last as long as the instance.
 */
package io.gallero.sdk.ui.di.components;

import dagger.Component;

import io.gallero.sdk.ui.di.PerFragment;
import io.gallero.sdk.ui.di.modules.LicensePlateScannerCameraViewModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.view.licenseplate.LicensePlateScannerActivity;

/**
 * Injects the licence plate scanner screen.
 */
@PerFragment
@Component(dependencies = SDKUIComponent.class, modules = {LicensePlateScannerCameraViewModule.class, ViewModelFactoryModule.class, PermissionsModule.class})
public interface LicensePlateScannerComponent {
  void inject(LicensePlateScannerActivity licensePlateScannerActivity);
}

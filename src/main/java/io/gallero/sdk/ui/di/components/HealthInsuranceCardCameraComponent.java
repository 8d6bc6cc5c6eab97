/*
 * A @PerFragment Dagger component built on an SDKUIComponent instance. It fills a
 * HealthInsuranceCardScannerActivity's @Inject members from its three modules and the dependency's
 * provision methods, and it has no dispatcher module.
 */
package io.gallero.sdk.ui.di.components;

import dagger.Component;

import io.gallero.sdk.ui.di.PerFragment;
import io.gallero.sdk.ui.di.modules.HealthInsuranceCardCameraModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardScannerActivity;

/**
 * Injects the health insurance card scanner screen.
 */
@PerFragment
@Component(dependencies = SDKUIComponent.class, modules = {HealthInsuranceCardCameraModule.class, ViewModelFactoryModule.class, PermissionsModule.class})
public interface HealthInsuranceCardCameraComponent {
  void inject(HealthInsuranceCardScannerActivity healthInsuranceCardScannerActivity);
}

/*
 * A @PerFragment Dagger component that fills an MRZScannerActivity's @Inject members from
 * MrzModule, ViewModelFactoryModule, PermissionsModule and an SDKUIComponent dependency.
 */
package io.gallero.sdk.ui.di.components;

import dagger.Component;

import io.gallero.sdk.ui.di.PerFragment;
import io.gallero.sdk.ui.di.modules.MrzModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.view.mrz.MRZScannerActivity;

/**
 * Injects the MRZ scanner screen.
 */
@PerFragment
@Component(dependencies = SDKUIComponent.class, modules = {MrzModule.class, ViewModelFactoryModule.class, PermissionsModule.class})
public interface MRZCameraComponent {
  void inject(MRZScannerActivity mRZScannerActivity);
}

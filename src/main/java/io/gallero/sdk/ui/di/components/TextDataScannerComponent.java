/*
 * A @PerFragment Dagger component that fills a TextDataScannerActivity's @Inject members from
 * TextDataScannerCameraViewModule, the view model factory and permission modules, and an
 * SDKUIComponent dependency.
 */
package io.gallero.sdk.ui.di.components;

import dagger.Component;

import io.gallero.sdk.ui.di.PerFragment;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.TextDataScannerCameraViewModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.view.generictext.TextDataScannerActivity;

/**
 * Injects the text data scanner screen.
 */
@PerFragment
@Component(dependencies = SDKUIComponent.class, modules = {TextDataScannerCameraViewModule.class, ViewModelFactoryModule.class, PermissionsModule.class})
public interface TextDataScannerComponent {
  void inject(TextDataScannerActivity textDataScannerActivity);
}

/*
 * Dagger fills a DocumentScannerActivity's @Inject members from DocumentScannerModule, the view
 * model, permission and dispatcher modules, and the provision methods of the SDKUIComponent it is
 * built on. @PerFragment bindings live as long as the component instance.
 */
package io.gallero.sdk.ui.di.components;

import dagger.Component;

import io.gallero.sdk.ui.di.PerFragment;
import io.gallero.sdk.ui.di.modules.DispatchersModule;
import io.gallero.sdk.ui.di.modules.DocumentScannerModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.view.camera.DocumentScannerActivity;

/**
 * Injects the document scanner screen.
 */
@PerFragment
@Component(dependencies = SDKUIComponent.class, modules = {DocumentScannerModule.class,
    ViewModelFactoryModule.class, PermissionsModule.class, DispatchersModule.class})
public interface DocumentScannerComponent {
  void inject(DocumentScannerActivity documentScannerActivity);
}

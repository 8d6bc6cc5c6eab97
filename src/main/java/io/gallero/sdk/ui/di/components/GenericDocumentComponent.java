/*
 * Dagger fills a GenericDocumentRecognizerActivity's @Inject members from GenericDocumentModule,
 * ViewModelFactoryModule and PermissionsModule plus an SDKUIComponent dependency. It keeps
 * @PerFragment bindings one per component instance.
 */
package io.gallero.sdk.ui.di.components;

import dagger.Component;

import io.gallero.sdk.ui.di.PerFragment;
import io.gallero.sdk.ui.di.modules.GenericDocumentModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentRecognizerActivity;

/**
 * Injects the generic document recognizer screen.
 */
@PerFragment
@Component(dependencies = SDKUIComponent.class, modules = {GenericDocumentModule.class, ViewModelFactoryModule.class, PermissionsModule.class})
public interface GenericDocumentComponent {
  void inject(GenericDocumentRecognizerActivity genericDocumentRecognizerActivity);
}

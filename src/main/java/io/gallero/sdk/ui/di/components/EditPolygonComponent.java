/*
 * A Dagger component without PermissionsModule. It fills a CroppingActivity's @Inject members from
 * EditPolygonModule, the view model factory and dispatcher modules, and an SDKUIComponent
 * dependency; @PerFragment bindings are shared within one instance.
 */
package io.gallero.sdk.ui.di.components;

import dagger.Component;

import io.gallero.sdk.ui.di.PerFragment;
import io.gallero.sdk.ui.di.modules.DispatchersModule;
import io.gallero.sdk.ui.di.modules.EditPolygonModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.view.edit.CroppingActivity;

/**
 * Injects the cropping screen for the page its EditPolygonModule holds.
 */
@PerFragment
@Component(dependencies = SDKUIComponent.class, modules = {ViewModelFactoryModule.class,
    EditPolygonModule.class, DispatchersModule.class})
public interface EditPolygonComponent {
  void inject(CroppingActivity croppingActivity);
}

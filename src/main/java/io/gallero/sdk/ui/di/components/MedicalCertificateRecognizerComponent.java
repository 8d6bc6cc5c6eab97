/*
 * Dagger fills a MedicalCertificateRecognizerActivity's @Inject members from
 * MedicalCertificateCameraViewModule, the view model factory, permission and dispatcher modules,
 * and the provision methods of an SDKUIComponent. @PerFragment bindings are held once per
 * component instance.
 */
package io.gallero.sdk.ui.di.components;

import dagger.Component;

import io.gallero.sdk.ui.di.PerFragment;
import io.gallero.sdk.ui.di.modules.DispatchersModule;
import io.gallero.sdk.ui.di.modules.MedicalCertificateCameraViewModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.view.mc.MedicalCertificateRecognizerActivity;

/**
 * Injects the medical certificate recognizer screen.
 */
@PerFragment
@Component(dependencies = SDKUIComponent.class, modules = {MedicalCertificateCameraViewModule.class, ViewModelFactoryModule.class, PermissionsModule.class, DispatchersModule.class})
public interface MedicalCertificateRecognizerComponent {
  void inject(MedicalCertificateRecognizerActivity medicalCertificateRecognizerActivity);
}

/*
 * Adds BatchBarcodeModule to BarcodeModule, and Dagger rejects any binding that both declare.
 * Dagger builds it @PerFragment on an SDKUIComponent instance with five modules, and it fills a
 * BatchBarcodeScannerActivity's @Inject members.
 */
package io.gallero.sdk.ui.di.components;

import dagger.Component;

import io.gallero.sdk.ui.di.PerFragment;
import io.gallero.sdk.ui.di.modules.BarcodeModule;
import io.gallero.sdk.ui.di.modules.BatchBarcodeModule;
import io.gallero.sdk.ui.di.modules.DispatchersModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.view.barcode.batch.BatchBarcodeScannerActivity;

/**
 * Injects the batch barcode scanner screen.
 */
@PerFragment
@Component(dependencies = SDKUIComponent.class, modules = {BarcodeModule.class, BatchBarcodeModule.class, ViewModelFactoryModule.class, PermissionsModule.class, DispatchersModule.class})
public interface BatchBarcodeCameraComponent {
  void inject(BatchBarcodeScannerActivity batchBarcodeScannerActivity);
}

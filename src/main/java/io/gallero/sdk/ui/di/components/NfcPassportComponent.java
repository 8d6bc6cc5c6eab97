/*
 * Combines MrzModule with NfcPassportModule, so both modules' bindings serve the
 * NfcPassportScannerFragment it fills. Dagger builds it @PerFragment on an SDKUIComponent
 * instance, with the view model, permission and dispatcher modules as well.
 */
package io.gallero.sdk.ui.di.components;

import dagger.Component;

import io.gallero.sdk.ui.di.PerFragment;
import io.gallero.sdk.ui.di.modules.DispatchersModule;
import io.gallero.sdk.ui.di.modules.MrzModule;
import io.gallero.sdk.ui.di.modules.NfcPassportModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.view.nfc.NfcPassportScannerFragment;

/**
 * Injects the NFC passport scanner fragment.
 */
@PerFragment
@Component(dependencies = SDKUIComponent.class, modules = {MrzModule.class, NfcPassportModule.class, ViewModelFactoryModule.class, PermissionsModule.class, DispatchersModule.class})
public interface NfcPassportComponent {
  void inject(NfcPassportScannerFragment nfcPassportScannerFragment);
}

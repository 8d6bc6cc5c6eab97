/*
 * Supplies the optional PassportPhotoSaveCallback straight from the module. Unlike the other
 * bindings here, get() can return null, and the NFC passport ViewModel's factory passes that value
 * through as is.
 */
package io.gallero.sdk.ui.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.gallero.sdk.ui.view.nfc.PassportPhotoSaveCallback;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NfcPassportModule_ProvidePassportPhotoSaveCallback$rtu_ui_bundle_releaseFactory implements Factory<PassportPhotoSaveCallback> {
  private final NfcPassportModule module;

  public NfcPassportModule_ProvidePassportPhotoSaveCallback$rtu_ui_bundle_releaseFactory(NfcPassportModule module) {
    this.module = module;
  }

  @Override
  public PassportPhotoSaveCallback get() {
    // No dependencies are resolved, so each get() returns whatever that module method returns at
    // that moment.
    return providePassportPhotoSaveCallback(module);
  }

  public static NfcPassportModule_ProvidePassportPhotoSaveCallback$rtu_ui_bundle_releaseFactory create(NfcPassportModule module) {
    return new NfcPassportModule_ProvidePassportPhotoSaveCallback$rtu_ui_bundle_releaseFactory(module);
  }

  public static PassportPhotoSaveCallback providePassportPhotoSaveCallback(NfcPassportModule instance) {
    // The binding is nullable, so no null check is made.
    return instance.providePassportPhotoSaveCallback$rtu_ui_bundle_release();
  }
}

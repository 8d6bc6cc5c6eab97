/*
 * Obtains a PassportNfcScanner from the module's no-argument providePassportNfcScanner, with no
 * other inputs, and turns a null result into a NullPointerException.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.nfcscanner.passport.PassportNfcScanner;

@DaggerGenerated
public final class GalleroSdkModule_ProvidePassportNfcScannerFactory implements Factory<PassportNfcScanner> {
  private final GalleroSdkModule module;

  public GalleroSdkModule_ProvidePassportNfcScannerFactory(GalleroSdkModule module) {
    this.module = module;
  }

  @Override
  public PassportNfcScanner get() {
    // The module is asked again on every call; whether a new scanner is returned each time depends
    // on the module.
    return providePassportNfcScanner(module);
  }

  public static GalleroSdkModule_ProvidePassportNfcScannerFactory create(GalleroSdkModule module) {
    return new GalleroSdkModule_ProvidePassportNfcScannerFactory(module);
  }

  public static PassportNfcScanner providePassportNfcScanner(GalleroSdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePassportNfcScanner());
  }
}

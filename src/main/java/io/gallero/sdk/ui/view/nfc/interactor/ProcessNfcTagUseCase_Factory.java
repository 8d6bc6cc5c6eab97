/*
 * Dagger factory for ProcessNfcTagUseCase, whose only dependency is a PassportNfcScanner. create()
 * wraps a scanner provider, and get() resolves it and forwards to newInstance, which calls the
 * constructor.
 */
package io.gallero.sdk.ui.view.nfc.interactor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.gallero.sdk.nfcscanner.passport.PassportNfcScanner;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProcessNfcTagUseCase_Factory implements Factory<ProcessNfcTagUseCase> {
  private final Provider<PassportNfcScanner> passportNfcScannerProvider;

  public ProcessNfcTagUseCase_Factory(Provider<PassportNfcScanner> passportNfcScannerProvider) {
    this.passportNfcScannerProvider = passportNfcScannerProvider;
  }

  @Override
  public ProcessNfcTagUseCase get() {
    // The provider is queried on every get(), so whether calls share one scanner depends on how
    // that provider is scoped, not on this factory.
    return newInstance(passportNfcScannerProvider.get());
  }

  public static ProcessNfcTagUseCase_Factory create(
      Provider<PassportNfcScanner> passportNfcScannerProvider) {
    return new ProcessNfcTagUseCase_Factory(passportNfcScannerProvider);
  }

  public static ProcessNfcTagUseCase newInstance(PassportNfcScanner passportNfcScanner) {
    return new ProcessNfcTagUseCase(passportNfcScanner);
  }
}

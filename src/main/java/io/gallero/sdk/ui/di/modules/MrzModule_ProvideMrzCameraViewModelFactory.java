/*
 * Builds the MRZ camera ViewModel from an MRZScanner and an MrzScanningSession. Both are pulled
 * from providers on each get() and passed, with the module, to the static method. That method
 * calls the module's provideMrzCameraViewModel and throws if it returns null.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.mrzscanner.MRZScanner;
import io.gallero.sdk.ui.view.mrz.MrzScanningSession;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MrzModule_ProvideMrzCameraViewModelFactory implements Factory<ViewModel> {
  private final MrzModule module;

  private final Provider<MRZScanner> mrzScannerProvider;

  // The NFC passport ViewModel takes the same MrzScanningSession type. Whether both get one
  // instance depends on how the session binding is scoped.
  private final Provider<MrzScanningSession> mrzScanningSessionProvider;

  public MrzModule_ProvideMrzCameraViewModelFactory(MrzModule module, Provider<MRZScanner> mrzScannerProvider, Provider<MrzScanningSession> mrzScanningSessionProvider) {
    this.module = module;
    this.mrzScannerProvider = mrzScannerProvider;
    this.mrzScanningSessionProvider = mrzScanningSessionProvider;
  }

  @Override
  public ViewModel get() {
    // The scanner is resolved before the session; if the scanner's provider throws, the session is
    // never requested.
    return provideMrzCameraViewModel(module, mrzScannerProvider.get(), mrzScanningSessionProvider.get());
  }

  public static MrzModule_ProvideMrzCameraViewModelFactory create(MrzModule module, Provider<MRZScanner> mrzScannerProvider, Provider<MrzScanningSession> mrzScanningSessionProvider) {
    return new MrzModule_ProvideMrzCameraViewModelFactory(module, mrzScannerProvider, mrzScanningSessionProvider);
  }

  public static ViewModel provideMrzCameraViewModel(MrzModule instance, MRZScanner mrzScanner, MrzScanningSession mrzScanningSession) {
    // Only the returned ViewModel is checked for null.
    return Preconditions.checkNotNullFromProvides(instance.provideMrzCameraViewModel(mrzScanner, mrzScanningSession));
  }
}

/*
 * Supplies the license plate scanner ViewModel as a Dagger Factory<ViewModel>. get() takes a
 * LicensePlateScanner from its provider and passes it, with the module, to the static
 * provideLicensePlateViewModel. That method calls the module's method of the same name and rejects
 * a null result.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.licenseplate.LicensePlateScanner;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LicensePlateScannerCameraViewModule_ProvideLicensePlateViewModelFactory implements Factory<ViewModel> {
  private final LicensePlateScannerCameraViewModule module;

  private final Provider<LicensePlateScanner> licensePlateScannerProvider;

  public LicensePlateScannerCameraViewModule_ProvideLicensePlateViewModelFactory(LicensePlateScannerCameraViewModule module, Provider<LicensePlateScanner> licensePlateScannerProvider) {
    this.module = module;
    this.licensePlateScannerProvider = licensePlateScannerProvider;
  }

  @Override
  public ViewModel get() {
    // A scanner is fetched from the provider on every call, so each ViewModel built here gets
    // whatever that provider returns at that moment.
    return provideLicensePlateViewModel(module, licensePlateScannerProvider.get());
  }

  public static LicensePlateScannerCameraViewModule_ProvideLicensePlateViewModelFactory create(LicensePlateScannerCameraViewModule module, Provider<LicensePlateScanner> licensePlateScannerProvider) {
    return new LicensePlateScannerCameraViewModule_ProvideLicensePlateViewModelFactory(module, licensePlateScannerProvider);
  }

  public static ViewModel provideLicensePlateViewModel(LicensePlateScannerCameraViewModule instance, LicensePlateScanner licensePlateScanner) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers never receive null from this method.
    return Preconditions.checkNotNullFromProvides(instance.provideLicensePlateViewModel(licensePlateScanner));
  }
}

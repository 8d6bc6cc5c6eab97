/*
 * Supplies the MrzScanningSession binding straight from the module, with no other dependencies.
 * get() delegates to the static method, which calls the module's
 * provideMrzScanningSession$rtu_ui_bundle_release and throws on a null result.
 */
package io.gallero.sdk.ui.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui.view.mrz.MrzScanningSession;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MrzModule_ProvideMrzScanningSession$rtu_ui_bundle_releaseFactory implements Factory<MrzScanningSession> {
  private final MrzModule module;

  public MrzModule_ProvideMrzScanningSession$rtu_ui_bundle_releaseFactory(MrzModule module) {
    this.module = module;
  }

  @Override
  public MrzScanningSession get() {
    // Nothing is cached here, so every get() asks the module again and receives whatever instance
    // it returns.
    return provideMrzScanningSession(module);
  }

  public static MrzModule_ProvideMrzScanningSession$rtu_ui_bundle_releaseFactory create(MrzModule module) {
    return new MrzModule_ProvideMrzScanningSession$rtu_ui_bundle_releaseFactory(module);
  }

  public static MrzScanningSession provideMrzScanningSession(MrzModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMrzScanningSession$rtu_ui_bundle_release());
  }
}

/*
 * Supplies a FormattedBarcodeDataMapper from BatchBarcodeModule. get() forwards the stored module
 * to the static provider method, which returns whatever the module yields.
 */
package io.gallero.sdk.ui.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.gallero.sdk.barcode.entity.FormattedBarcodeDataMapper;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BatchBarcodeModule_ProvideFormattedBarcodeDataMapper$rtu_ui_bundle_releaseFactory implements Factory<FormattedBarcodeDataMapper> {
  // The module is held, not a mapper, so each get() asks the module again rather than reusing an
  // earlier result.
  private final BatchBarcodeModule module;

  public BatchBarcodeModule_ProvideFormattedBarcodeDataMapper$rtu_ui_bundle_releaseFactory(BatchBarcodeModule module) {
    this.module = module;
  }

  @Override
  public FormattedBarcodeDataMapper get() {
    return provideFormattedBarcodeDataMapper(module);
  }

  public static BatchBarcodeModule_ProvideFormattedBarcodeDataMapper$rtu_ui_bundle_releaseFactory create(BatchBarcodeModule module) {
    return new BatchBarcodeModule_ProvideFormattedBarcodeDataMapper$rtu_ui_bundle_releaseFactory(module);
  }

  // There is no checkNotNullFromProvides here, so get() can return null and anyone calling this
  // factory has to handle that case.
  public static FormattedBarcodeDataMapper provideFormattedBarcodeDataMapper(BatchBarcodeModule instance) {
    // The binding is nullable, so no null check is made.
    return instance.provideFormattedBarcodeDataMapper$rtu_ui_bundle_release();
  }
}

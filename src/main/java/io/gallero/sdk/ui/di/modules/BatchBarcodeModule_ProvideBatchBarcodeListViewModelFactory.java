/*
 * Builds the batch barcode list ViewModel through BatchBarcodeModule from three dependencies: a
 * FormattedBarcodeDataMapper, the BarcodeScanningSession and an IDispatchersProvider. The
 * constructor or create() stores the module and the three providers. Each get() then pulls one
 * value from every provider and passes them to the static method, which calls the module and
 * null-checks the result.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.barcode.entity.FormattedBarcodeDataMapper;
import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.view.barcode.BarcodeScanningSession;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BatchBarcodeModule_ProvideBatchBarcodeListViewModelFactory implements Factory<ViewModel> {
  private final BatchBarcodeModule module;

  // Providers are held rather than instances, so every get() resolves the dependencies again.
  // Whether that yields a shared object is decided by each binding, not by this factory.
  private final Provider<FormattedBarcodeDataMapper> mapperProvider;

  private final Provider<BarcodeScanningSession> barcodeScanningSessionProvider;

  private final Provider<IDispatchersProvider> dispatchersProviderProvider;

  public BatchBarcodeModule_ProvideBatchBarcodeListViewModelFactory(BatchBarcodeModule module, Provider<FormattedBarcodeDataMapper> mapperProvider, Provider<BarcodeScanningSession> barcodeScanningSessionProvider, Provider<IDispatchersProvider> dispatchersProviderProvider) {
    this.module = module;
    this.mapperProvider = mapperProvider;
    this.barcodeScanningSessionProvider = barcodeScanningSessionProvider;
    this.dispatchersProviderProvider = dispatchersProviderProvider;
  }

  @Override
  public ViewModel get() {
    // Arguments are evaluated left to right: mapper, then session, then dispatchers. If one of
    // these providers throws, the later ones are not queried and the module is never called.
    return provideBatchBarcodeListViewModel(module, mapperProvider.get(), barcodeScanningSessionProvider.get(), dispatchersProviderProvider.get());
  }

  public static BatchBarcodeModule_ProvideBatchBarcodeListViewModelFactory create(BatchBarcodeModule module, Provider<FormattedBarcodeDataMapper> mapperProvider, Provider<BarcodeScanningSession> barcodeScanningSessionProvider, Provider<IDispatchersProvider> dispatchersProviderProvider) {
    return new BatchBarcodeModule_ProvideBatchBarcodeListViewModelFactory(module, mapperProvider, barcodeScanningSessionProvider, dispatchersProviderProvider);
  }

  public static ViewModel provideBatchBarcodeListViewModel(BatchBarcodeModule instance, FormattedBarcodeDataMapper mapper, BarcodeScanningSession barcodeScanningSession, IDispatchersProvider dispatchersProvider) {
    // Throws NullPointerException if the module returns null, so the ViewModel from get() is never
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideBatchBarcodeListViewModel(mapper, barcodeScanningSession, dispatchersProvider));
  }
}

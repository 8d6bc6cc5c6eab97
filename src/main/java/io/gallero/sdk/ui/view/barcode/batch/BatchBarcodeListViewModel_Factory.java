/*
 * Builds BatchBarcodeListViewModel instances for Dagger from three providers: a barcode data
 * mapper, the scanning session and a dispatchers provider. get() resolves all three and hands them
 * to newInstance, the only place the constructor is called. A change to the view model's
 * constructor parameters must therefore be mirrored in the fields, the constructor, create, get
 * and newInstance.
 */
package io.gallero.sdk.ui.view.barcode.batch;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.gallero.sdk.barcode.entity.FormattedBarcodeDataMapper;
import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.view.barcode.BarcodeScanningSession;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BatchBarcodeListViewModel_Factory implements Factory<BatchBarcodeListViewModel> {
  private final Provider<FormattedBarcodeDataMapper> dataMapperProvider;

  private final Provider<BarcodeScanningSession> barcodeScanningSessionProvider;

  private final Provider<IDispatchersProvider> dispatchersProvider;

  public BatchBarcodeListViewModel_Factory(Provider<FormattedBarcodeDataMapper> dataMapperProvider,
      Provider<BarcodeScanningSession> barcodeScanningSessionProvider,
      Provider<IDispatchersProvider> dispatchersProvider) {
    this.dataMapperProvider = dataMapperProvider;
    this.barcodeScanningSessionProvider = barcodeScanningSessionProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public BatchBarcodeListViewModel get() {
    // Every call asks each provider again and builds a new view model; whether the dependencies it
    // receives are shared depends on the providers themselves, not on this factory.
    return newInstance(dataMapperProvider.get(), barcodeScanningSessionProvider.get(), dispatchersProvider.get());
  }

  public static BatchBarcodeListViewModel_Factory create(
      Provider<FormattedBarcodeDataMapper> dataMapperProvider,
      Provider<BarcodeScanningSession> barcodeScanningSessionProvider,
      Provider<IDispatchersProvider> dispatchersProvider) {
    return new BatchBarcodeListViewModel_Factory(dataMapperProvider, barcodeScanningSessionProvider, dispatchersProvider);
  }

  // Lets callers that already hold the three dependencies build the view model without any
  // providers, passing them straight to the constructor in the same order.
  public static BatchBarcodeListViewModel newInstance(FormattedBarcodeDataMapper dataMapper,
      BarcodeScanningSession barcodeScanningSession, IDispatchersProvider dispatchersProvider) {
    return new BatchBarcodeListViewModel(dataMapper, barcodeScanningSession, dispatchersProvider);
  }
}

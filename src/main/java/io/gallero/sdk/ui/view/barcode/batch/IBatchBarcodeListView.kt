package io.gallero.sdk.ui.view.barcode.batch

import io.gallero.sdk.barcode.entity.BarcodeItem
import io.gallero.sdk.ui.view.barcode.configuration.IBarcodeFilter

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The view receives its model through attachViewModel.
 */
interface IBatchBarcodeListView {

    fun attachViewModel(viewModel: ViewModel)

    interface ViewModel {
        fun onFinishCurrentState()

        // A StateFlow emits only when a non-equal value is assigned, so the list is replaced, not
        // changed in place.
        val barcodes: MutableStateFlow<List<BarcodeItem>>
        fun setBarcodeFilter(filter: IBarcodeFilter)
        fun detailsOpened()
        fun detailsClosed()
        fun deleteScannedBarcode(item: BarcodeItem)
        fun clearClick()
        fun submitButtonClick()
    }
}

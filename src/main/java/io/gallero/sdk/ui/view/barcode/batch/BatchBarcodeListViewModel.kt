/*
 * Collects barcodes from the scanning session into a list the view observes, attaching formatted
 * data to each. Each non-empty result is filtered against the current list, appended, and
 * announced with a navigation event. Results arriving while details are open are discarded, not
 * queued. With a custom mapper, raw items appear first and are swapped for decoded ones later in a
 * background coroutine.
 */
package io.gallero.sdk.ui.view.barcode.batch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.gallero.sdk.barcode.entity.BarcodeFormattedData
import io.gallero.sdk.barcode.entity.BarcodeItem
import io.gallero.sdk.barcode.entity.FormattedBarcodeDataMapper
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.barcode.BarcodeScanningSession
import io.gallero.sdk.ui.view.barcode.BatchBarcodeNavEvent
import io.gallero.sdk.ui.view.barcode.configuration.BarcodeFilter
import io.gallero.sdk.ui.view.barcode.configuration.IBarcodeFilter
import io.gallero.sdk.util.log.LoggerProvider

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

internal class BatchBarcodeListViewModel @Inject constructor(
    private val dataMapper: FormattedBarcodeDataMapper?,
    barcodeScanningSession: BarcodeScanningSession,
    private val dispatchersProvider: IDispatchersProvider,
) : ViewModel(), IBatchBarcodeListView.ViewModel, Router by RouterImpl() {

    /**
     * Changed only by assigning a new list, so each edit emits a fresh value to observers.
     */
    override val barcodes: MutableStateFlow<List<BarcodeItem>> = MutableStateFlow(emptyList())
    private var barcodeFilter: IBarcodeFilter = BarcodeFilter()
    private var detailsOpened: Boolean = false

    init {
        // Mapping runs on the io dispatcher; on an exception the error is logged and collection
        // stops for good.
        barcodeScanningSession
            .observeBarcodeScanningResults()
            .filter { it.barcodeItems.isNotEmpty() }
            .map { processBarcodes(it.barcodeItems) }
            .catch { LoggerProvider.getLogger().logException(it) }
            .flowOn(dispatchersProvider.io)
            .launchIn(viewModelScope)
    }

    /**
     * If dataMapper is null - use the default mapping for barcode results
     * If dataMapper is NOT null - use the custom mapping
     */
    internal suspend fun processBarcodes(barcodes: List<BarcodeItem>) {
        if (detailsOpened) return
        // Each item is checked against the list as it stood before this batch, not against the
        // other items in the same batch.
        val filteredBarcodes = barcodes.filter { barcodeFilter.shouldAdd(it, this.barcodes.value) }
        if (filteredBarcodes.isEmpty()) return
        when (dataMapper) {
            null -> processBarcodesWithDefaultMapper(filteredBarcodes)
            else -> processBarcodesWithMapper(filteredBarcodes, dataMapper)
        }
        // With a custom mapper this is sent before decoding has finished.
        navigate(BatchBarcodeNavEvent.NewBarcodesProcessed)
    }

    private fun processBarcodesWithMapper(
        filteredBarcodes: List<BarcodeItem>,
        mapper: FormattedBarcodeDataMapper,
    ) {
        // Raw items are shown at once; each is replaced in place when its decoding completes.
        this.barcodes.value += filteredBarcodes
        flow {
            filteredBarcodes.forEach { codeItem ->
                val newItem = BarcodeItem(codeItem, mapper.decodeFormattedData(codeItem))
                val currentBarcodes = barcodes.value
                // An item deleted or cleared before its decoding finishes is not added back.
                if (currentBarcodes.contains(codeItem)) {
                    barcodes.value = currentBarcodes.replace(codeItem, newItem)
                }
            }
            emit(Unit)
        }
            .take(1)
            .catch { LoggerProvider.getLogger().logException(it) }
            .flowOn(dispatchersProvider.background)
            .launchIn(viewModelScope)
    }

    private fun processBarcodesWithDefaultMapper(filteredBarcodes: List<BarcodeItem>) {
        filteredBarcodes.forEach { codeItem ->
            val newItem = BarcodeItem(codeItem, BarcodeFormattedData(codeItem.barcodeFormat.name, codeItem.textWithExtension))
            this.barcodes.value += newItem
        }
    }

    override fun submitButtonClick() {
        viewModelScope.launch {
            // Sends the list as it is when the coroutine runs.
            navigate(BatchBarcodeNavEvent.BarcodesScanFinished(barcodes.value))
        }
    }

    override fun deleteScannedBarcode(barcodeItem: BarcodeItem) {
        // Removes only the first equal item.
        barcodes.value -= barcodeItem
    }

    override fun clearClick() {
        barcodes.value = emptyList()
    }

    override fun detailsOpened() {
        detailsOpened = true
    }

    override fun detailsClosed() {
        detailsOpened = false
    }

    override fun onFinishCurrentState() = submitButtonClick()

    /**
     * Applies from the next incoming batch; items already listed stay.
     */
    override fun setBarcodeFilter(barcodeFilter: IBarcodeFilter) {
        this.barcodeFilter = barcodeFilter
    }

    /**
     * Swaps every element equal to old, so [a, b, a] with old a and new c gives [c, b, c].
     */
    internal fun <E> Iterable<E>.replace(old: E, new: E): List<E> =
        this.map { if (it == old) new else it }
}

package io.gallero.sdk.ui.view.barcode.configuration

import io.gallero.sdk.barcode.entity.BarcodeItem
import java.io.Serializable

/**
 *
 * Filter barcode results with this interface.
 */
interface IBarcodeFilter : Serializable {

    /**
     * Is this barcode accepted?
     * @param[barcode] New barcode result
     * @return true, if barcode is accepted
     */
    fun acceptsBarcode(barcode: BarcodeItem): Boolean

    /**
     * Decides whether a barcode should be added to the already detected ones.
     * @param[barcode] New barcode result
     * @param[alreadyDetectedBarcodes] List of barcodes already available.
     * @return false, to prevent duplicates in the result list.
     */
    fun shouldAdd(barcode: BarcodeItem, alreadyDetectedBarcodes: List<BarcodeItem>): Boolean

}

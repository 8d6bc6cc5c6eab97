package io.gallero.sdk.barcode.entity;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Mapper formatted data from barcode items.
 */
public interface FormattedBarcodeDataMapper extends Serializable {

    /***
     * Decode the formatted data from a barcode item.
     * @param barcodeItem raw barcode item
     * @return decoded formatted data related to the given barcode item
     */
    @NotNull
    BarcodeFormattedData decodeFormattedData(@NotNull BarcodeItem barcodeItem);

}

/*
 * Enumerates the symbologies a scan can request or report.
 */
package io.gallero.barcodescanner.model

/**
 * Barcode symbologies of the core scanner; UNKNOWN stands for any other.
 */
enum class BarcodeType {
    AZTEC,
    CODABAR,
    CODE_39,
    CODE_93,
    CODE_128,
    DATA_MATRIX,
    EAN_8,
    EAN_13,
    ITF,
    PDF_417,
    QR_CODE,
    RSS_14,
    RSS_EXPANDED,
    UPC_A,
    UPC_E,
    /**
     * Has no ZXing format in BarcodeScanner, so requesting it alone finds nothing.
     */
    MSI_PLESSEY,
    UNKNOWN
}

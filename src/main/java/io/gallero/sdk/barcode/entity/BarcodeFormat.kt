/*
 * Converts barcode formats both ways between the SDK's BarcodeFormat enum and the core library's
 * BarcodeType, and defines the default list of formats for detection.
 */
package io.gallero.sdk.barcode.entity

import io.gallero.barcodescanner.model.BarcodeType

/**
 * The sixteen named formats map one to one, so the else branch is reached only by UNKNOWN, which
 * becomes BarcodeType.UNKNOWN.
 */
internal fun BarcodeFormat.toCore(): BarcodeType = when (this) {
    BarcodeFormat.AZTEC -> BarcodeType.AZTEC
    BarcodeFormat.CODABAR -> BarcodeType.CODABAR
    BarcodeFormat.CODE_39 -> BarcodeType.CODE_39
    BarcodeFormat.CODE_93 -> BarcodeType.CODE_93
    BarcodeFormat.CODE_128 -> BarcodeType.CODE_128
    BarcodeFormat.DATA_MATRIX -> BarcodeType.DATA_MATRIX
    BarcodeFormat.EAN_8 -> BarcodeType.EAN_8
    BarcodeFormat.EAN_13 -> BarcodeType.EAN_13
    BarcodeFormat.ITF -> BarcodeType.ITF
    BarcodeFormat.PDF_417 -> BarcodeType.PDF_417
    BarcodeFormat.QR_CODE -> BarcodeType.QR_CODE
    BarcodeFormat.RSS_14 -> BarcodeType.RSS_14
    BarcodeFormat.RSS_EXPANDED -> BarcodeType.RSS_EXPANDED
    BarcodeFormat.UPC_A -> BarcodeType.UPC_A
    BarcodeFormat.UPC_E -> BarcodeType.UPC_E
    BarcodeFormat.MSI_PLESSEY -> BarcodeType.MSI_PLESSEY
    else -> BarcodeType.UNKNOWN
}

/**
 * The receiver is nullable, so null or any core type not listed maps to BarcodeFormat.UNKNOWN; a
 * round trip through toCore and back returns every constant of this enum unchanged.
 */
internal fun BarcodeType?.toSdk(): BarcodeFormat = when (this) {
    BarcodeType.AZTEC -> BarcodeFormat.AZTEC
    BarcodeType.CODABAR -> BarcodeFormat.CODABAR
    BarcodeType.CODE_39 -> BarcodeFormat.CODE_39
    BarcodeType.CODE_93 -> BarcodeFormat.CODE_93
    BarcodeType.CODE_128 -> BarcodeFormat.CODE_128
    BarcodeType.DATA_MATRIX -> BarcodeFormat.DATA_MATRIX
    BarcodeType.EAN_8 -> BarcodeFormat.EAN_8
    BarcodeType.EAN_13 -> BarcodeFormat.EAN_13
    BarcodeType.ITF -> BarcodeFormat.ITF
    BarcodeType.PDF_417 -> BarcodeFormat.PDF_417
    BarcodeType.QR_CODE -> BarcodeFormat.QR_CODE
    BarcodeType.RSS_14 -> BarcodeFormat.RSS_14
    BarcodeType.RSS_EXPANDED -> BarcodeFormat.RSS_EXPANDED
    BarcodeType.UPC_A -> BarcodeFormat.UPC_A
    BarcodeType.UPC_E -> BarcodeFormat.UPC_E
    BarcodeType.MSI_PLESSEY -> BarcodeFormat.MSI_PLESSEY
    else -> BarcodeFormat.UNKNOWN
}

/**
 * Barcode formats the detector can be asked for; UNKNOWN marks a code of any other format.
 */
enum class BarcodeFormat {
    /**
     * Both mapping functions list these constants by name, so a newly added constant falls to
     * their else branches and maps to UNKNOWN until it gets its own branch.
     */
    AZTEC, CODABAR, CODE_39, CODE_93, CODE_128, DATA_MATRIX, EAN_8, EAN_13, ITF, PDF_417, QR_CODE, RSS_14, RSS_EXPANDED,
    UPC_A, UPC_E, MSI_PLESSEY, UNKNOWN;

    /**
     * COMMON_CODES keeps declaration order and holds 15 formats, AZTEC through UPC_E.
     */
    companion object {
        /** Every format but MSI Plessey and UNKNOWN: the detector's default. */
        @JvmField
        val COMMON_CODES: List<BarcodeFormat> = values().filter { it != MSI_PLESSEY && it != UNKNOWN }
    }
}

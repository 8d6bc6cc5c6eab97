package io.gallero.genericdocument.entity

import android.graphics.Bitmap

/** Creates an instance of GenericDocumentScanResult. */
data class GenericDocumentScanResult(

    /** The recognition status of the scan. */
    val status: RecognitionStatus,

    /** Optional Bitmap of the cropped document. */
    val croppedImage: Bitmap?,

    /** The parsed [GenericDocument], if any. */
    val document: GenericDocument?
) {

    /** The status of a scan result. */
    enum class RecognitionStatus {
        Success,
        SuccessFound,
        ErrorNothingFound,
        ErrorBadCrop,
        ErrorTooBlurry
    }

    /**
     * Supported document types with unique IDs.
     */
    enum class DocumentType(val id: Int) {
        /**
         * Ids are fixed values, not ordinals, so reordering entries keeps them stable; Junk alone
         * is -1, outside the 0 to 4 range.
         */
        DeIdBack(0),
        DeIdFront(1),
        DePassport(2),
        DeDriverLicenseFront(3),
        DeDriverLicenseBack(4),
        Junk(-1)
        ;
    }
}

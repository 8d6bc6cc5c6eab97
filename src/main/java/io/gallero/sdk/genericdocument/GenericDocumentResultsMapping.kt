/*
 * Converts scan-layer statuses and results into the SDK's result types, and document types into
 * scan-result document types. Each mapping is a one-to-one when with no else branch, so adding a
 * source value requires a new branch before this compiles.
 */
package io.gallero.sdk.genericdocument

import io.gallero.genericdocument.entity.GenericDocumentScanResult
import io.gallero.genericdocument.entity.RootDocumentType

/**
 * Private to this file and used by mapGenericScannerResultJniToSdk below.
 */
private fun mapRecognitionStatus(status: GenericDocumentScanResult.RecognitionStatus): GenericDocumentRecognitionResult.RecognitionStatus = when (status) {
    GenericDocumentScanResult.RecognitionStatus.Success -> GenericDocumentRecognitionResult.RecognitionStatus.Success
    GenericDocumentScanResult.RecognitionStatus.SuccessFound -> GenericDocumentRecognitionResult.RecognitionStatus.SuccessFound
    GenericDocumentScanResult.RecognitionStatus.ErrorNothingFound -> GenericDocumentRecognitionResult.RecognitionStatus.ErrorNothingFound
    GenericDocumentScanResult.RecognitionStatus.ErrorBadCrop -> GenericDocumentRecognitionResult.RecognitionStatus.ErrorBadCrop
    GenericDocumentScanResult.RecognitionStatus.ErrorTooBlurry -> GenericDocumentRecognitionResult.RecognitionStatus.ErrorTooBlurry
}

/**
 * Target names differ slightly: DeIdCardFront and DeIdCardBack become DeIdFront and DeIdBack.
 */
fun RootDocumentType.mapDocumentType(): GenericDocumentScanResult.DocumentType {
    return when (this) {
        RootDocumentType.DeIdCardBack -> GenericDocumentScanResult.DocumentType.DeIdBack
        RootDocumentType.DeIdCardFront -> GenericDocumentScanResult.DocumentType.DeIdFront
        RootDocumentType.DePassport -> GenericDocumentScanResult.DocumentType.DePassport
        RootDocumentType.DeDriverLicenseFront -> GenericDocumentScanResult.DocumentType.DeDriverLicenseFront
        RootDocumentType.DeDriverLicenseBack -> GenericDocumentScanResult.DocumentType.DeDriverLicenseBack
    }
}

fun GenericDocumentScanResult?.mapGenericScannerResultJniToSdk(): GenericDocumentRecognitionResult? {
    // A null receiver gives null. Otherwise the status is converted, and the cropped image and
    // document are handed over without conversion.
    return this?.let {
        GenericDocumentRecognitionResult(
            mapRecognitionStatus(it.status),
            it.croppedImage,
            it.document
        )
    }
}

/*
 * Converts the scanner's result info into the public parcelable result, mapping fields
 * positionally.
 */
package io.gallero.sdk.mcrecognizer.entity

import io.gallero.mcscanner.model.MedicalCertificateRecognizerResultInfo

/**
 * The ninth argument selects the secondary constructor, so croppedImage is attached but is neither
 * parcelled nor compared.
 */
fun MedicalCertificateRecognizerResultInfo.toPublicResult(): MedicalCertificateRecognizerResult =
    MedicalCertificateRecognizerResult(
        recognitionSuccessful,
        patientInfoBox,
        checkboxes,
        dates,
        intention,
        insuredPersonType,
        patientInfoFields,
        mcFormType,
        croppedImage
    )

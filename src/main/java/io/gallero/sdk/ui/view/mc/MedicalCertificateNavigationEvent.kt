/*
 * Navigation event sent after a successful snap, carrying the wrapper returned when the repository
 * stored the result.
 */
package io.gallero.sdk.ui.view.mc

import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import io.gallero.sdk.ui.result.ResultWrapper
import io.gallero.sdk.ui.utils.Event

sealed class MedicalCertificateNavigationEvent : Event {
    data class MedicalCertificateScanned(val rtuResult: ResultWrapper<MedicalCertificateRecognizerResult>) :
        MedicalCertificateNavigationEvent()
}

package io.gallero.sdk.ui.view.mc.dialog

/**
 * Implemented by the activity that shows [MedicalCertificateErrorDialog].
 */
interface MedicalCertificateErrorDialogInterface {
    /**
     * The dialog was confirmed or dismissed: scanning starts again.
     */
    fun onRetry()
}

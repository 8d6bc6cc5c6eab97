package io.gallero.sdk.ui.view.licenseplate.dialog

import io.gallero.sdk.ui.view.licenseplate.entity.LicensePlateScannerResult

/**
 * Callback interface for retrieving the dialog result
 */
interface LicensePlateConfirmationDialogInterface {
    /**
     * The host activity receives the same result object that the dialog displayed.
     */
    fun onLicensePlateConfirmed(result: LicensePlateScannerResult)
    fun onLicensePlateRejected()
}

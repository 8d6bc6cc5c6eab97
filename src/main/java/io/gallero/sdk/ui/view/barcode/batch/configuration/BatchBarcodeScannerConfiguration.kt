/*
 * Adds batch-specific setters on top of the base scanner configuration. Each setter stores its
 * argument in the inherited barcodeCameraConfiguration under the matching key string from
 * BatchBarcodeScannerConfigurationParams. No setter checks or changes its value, so whatever reads
 * that configuration sees exactly what was passed. The setters do not depend on each other and can
 * be called in any order.
 */
package io.gallero.sdk.ui.view.barcode.batch.configuration

import io.gallero.sdk.ui.view.barcode.configuration.BarcodeScannerConfiguration

/**
 * Because the class is open, subclasses can add further setters that write into the same inherited
 * store as these batch settings and the base settings.
 */
open class BatchBarcodeScannerConfiguration : BarcodeScannerConfiguration() {
    fun setClearButtonTitle(clearButtonTitle: String) {
        this.barcodeCameraConfiguration.put(BatchBarcodeScannerConfigurationParams.CLEAR_BUTTON_TITLE.key, clearButtonTitle)
    }

    fun setNoBarcodesTitle(noBarcodesTitle: String) {
        this.barcodeCameraConfiguration.put(BatchBarcodeScannerConfigurationParams.NO_BARCODE_TITLE.key, noBarcodesTitle)
    }

    fun setSubmitButtonTitle(submitButtonTitle: String) {
        this.barcodeCameraConfiguration.put(BatchBarcodeScannerConfigurationParams.SUBMIT_BUTTON_TITLE.key, submitButtonTitle)
    }

    /**
     * Colors are taken as plain Int values and stored unchanged; the three details color setters
     * differ only in the key they write.
     */
    fun setDetailsBackgroundColor(color: Int) {
        this.barcodeCameraConfiguration.put(BatchBarcodeScannerConfigurationParams.DETAILS_BACKGROUND_COLOR.key, color)
    }

    fun setDetailsPrimaryColor(color: Int) {
        this.barcodeCameraConfiguration.put(BatchBarcodeScannerConfigurationParams.DETAILS_PRIMARY_COLOR.key, color)
    }

    fun setDetailsActionColor(color: Int) {
        this.barcodeCameraConfiguration.put(BatchBarcodeScannerConfigurationParams.DETAILS_ACTION_COLOR.key, color)
    }

    fun setBarcodesCountText(placeholder: String) {
        this.barcodeCameraConfiguration.put(BatchBarcodeScannerConfigurationParams.BARCODES_COUNT_TEXT.key, placeholder)
    }

    fun setBarcodesCountTextColor(color: Int) {
        this.barcodeCameraConfiguration.put(BatchBarcodeScannerConfigurationParams.BARCODES_COUNT_TEXT_COLOR.key, color)
    }

    fun setFetchingStateText(text: String) {
        this.barcodeCameraConfiguration.put(BatchBarcodeScannerConfigurationParams.FETCHING_STATE_TEXT.key, text)
    }

    /**
     * The interval is stored as a Long with no unit, range or sign check, so zero or negative
     * values pass through exactly as given.
     */
    fun setSuccessfulDetectionInterval(interval: Long) {
        this.barcodeCameraConfiguration.put(BatchBarcodeScannerConfigurationParams.SUCCESSFUL_DETECTION_INTERVAL.key, interval)
    }
}

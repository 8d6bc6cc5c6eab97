package io.gallero.sap

/**
 * Both codes arrive as raw integers, and implementing this is optional because handle has an empty
 * body.
 */
interface SDKLicenseErrorHandler {

    /** Does nothing by default. */
    fun handle(statusCode: Int, featureCode: Int, errorMessage: String) {}

}

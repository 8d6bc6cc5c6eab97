package io.gallero.sdk

/**
 * Error produced by the Gallero SDK.
 * If this error is thrown, you should check your licensing status.
 */
class SdkLicenseError(val errorMessage: String? = null)
    : Error(errorMessage ?: "License is not valid or feature not available")

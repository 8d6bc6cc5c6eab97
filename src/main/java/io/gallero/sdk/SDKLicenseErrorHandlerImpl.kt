/*
 * Adapts raw license error codes to typed values and forwards them, on the main thread, to an
 * optional callback and to the logger.
 */
package io.gallero.sdk

import android.os.Handler
import android.os.Looper
import io.gallero.sap.IGalleroSDKLicenseErrorHandler
import io.gallero.sap.SDKLicenseErrorHandler
import io.gallero.sap.SdkFeature
import io.gallero.sap.Status
import io.gallero.sdk.util.log.Logger

class SDKLicenseErrorHandlerImpl(private val licenseErrorHandler: IGalleroSDKLicenseErrorHandler?, private val logger: Logger) : SDKLicenseErrorHandler {

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun handle(statusCode: Int, featureCode: Int, errorMessage: String) {
        // Work is posted to the main looper, so the callback may touch UI; an unknown status or
        // feature code throws there rather than in the caller.
        mainHandler.post {
            val status = Status.getByCode(statusCode)
            val feature = SdkFeature.getByCode(featureCode)
            licenseErrorHandler?.handleLicenceStatusError(status, feature, errorMessage)
            logger.e("GalleroSDK", "license status:${status.name} message:$errorMessage")
            if (feature != SdkFeature.NoSdkFeature) {
                logger.e("GalleroSDK", "feature not available:${feature.name}")
            }
        }
    }
}

/*
 * Wraps the native license calls: install passes the key bytes and registers the error handler,
 * and status, expiration and feature checks then read the native state. checkLicenseStatus reports
 * a failed check to the handler, while checkLicenseStatusSilently only returns the result. The
 * handler field starts as a no-op and is shared by both the Java check path and the native side.
 */
package io.gallero.sap;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.util.Date;

public class SapManager {

    /**
     * The default handler ignores errors, so failed checks stay silent until
     * setLicenceErrorHandler replaces it.
     */
    private SDKLicenseErrorHandler handler = new SDKLicenseErrorHandler() {
        @Override
        public void handle(int status, int feature, @NonNull String errorMessage) {
        }
    };

    private native boolean active();

    private native void install(Object context, byte[] licenseFileContent);

    private native boolean enabled(int featureCode);

    private native int getStatusOfLicense();

    private native long getLicenseExpiration();

    private native void setLicenseFailureHandler(SDKLicenseErrorHandler handler);

    private native String getLicenseErrorMessage();

    public void install(Context context, String licenseKey) {
        // An empty or null key skips the native install, but the handler is still registered
        // below.
        if (!TextUtils.isEmpty(licenseKey)) {
            // the native side expects a null-terminated ASCII string
            String R_licenseKey = licenseKey + '\0';
            byte[] licenseKeyData = R_licenseKey.getBytes(Charset.forName("ASCII"));

            install(context, licenseKeyData);
        }

        setLicenseFailureHandler(handler);
    }

    public boolean isLicenseActive() {
        return active();
    }

    public boolean checkLicenseStatusSilently(SdkFeature feature) {
        SdkLicenseInfo licenseStatus = getLicenseStatus();
        return isFeatureActive(feature, licenseStatus);
    }

    private boolean isFeatureActive(SdkFeature feature, SdkLicenseInfo licenseStatus) {
        boolean result = false;
        boolean isLicenseActive = licenseStatus.isValid();
        if (isLicenseActive) {
            // NoSdkFeature passes on any valid license without calling enabled; every other
            // feature is checked by its code.
            if (feature == SdkFeature.NoSdkFeature) {
                result = true;
            } else {
                int featureCode = feature.getCode();
                result = enabled(featureCode);
            }
        }
        return result;
    }

    public Boolean checkLicenseStatus(SdkFeature feature) {
        SdkLicenseInfo licenseStatus = getLicenseStatus();
        boolean isFeatureActive = isFeatureActive(feature, licenseStatus);
        // Only a failed check calls the handler, with the status code, feature code and native
        // message.
        if (!isFeatureActive)
            handleLicenceStatusError(licenseStatus.getStatus(), feature, licenseStatus.getLicenseStatusMessage());
        return isFeatureActive;
    }

    private void handleLicenceStatusError(Status status, SdkFeature feature, String licenseStatusMessage) {
        handler.handle(status.getCode(), feature.getCode(), licenseStatusMessage);
    }

    public void setLicenceErrorHandler(SDKLicenseErrorHandler handler) {
        // Kept here for checkLicenseStatus and also handed to the native side for its own
        // failures.
        this.handler = handler;
        setLicenseFailureHandler(handler);
    }

    /**
     * Builds a fresh snapshot on each call from three separate native reads.
     */
    public SdkLicenseInfo getLicenseStatus() {
        int statusCode = getStatusOfLicense();
        long expirationTime = getLicenseExpiration();
        String statusMessage = getLicenseErrorMessage();
        Status status = Status.getByCode(statusCode);
        // expiration is given in seconds, 0 means no expiration date
        Date expirationDate = expirationTime != 0 ? new Date(expirationTime * 1000) : null;
        return new SdkLicenseInfo(status, expirationDate, statusMessage);
    }
}

package io.gallero.nfcscanner.passport;

import org.jetbrains.annotations.NotNull;

/**
 * Callback for loading passport NFC data.
 */
public interface PassportNfcLoadCallback {
    /**
     * This method is called, when NFC access data were successfully loaded from the NFC chip.
     */
    void onSuccess(@NotNull PassportNfcData passportNfcData);

    /**
     * This method is called on any error during NFC chip access.
     */
    void onError(@NotNull PassportNfcLoadErrorType error);
}

/*
 * Resolves the barcode images folder on every call. A non-empty CUSTOM_SDK_FILES_PATH preference
 * is the base; otherwise the app's SDK files folder is used, with "barcodes" beneath either. This
 * is the same rule DocumentStoreStrategy.sdkDirectory applies, so barcodes sit beside pages and
 * documents.
 */
package io.gallero.sdk.persistence;

import android.app.Application;
import android.content.SharedPreferences;

import io.gallero.sdk.util.FileUtils;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * Keeps the images of scanned barcodes in "barcodes" under the SDK files folder.
 */
public class BarcodeFileStorage {

    private static final String BARCODES_DIR_NAME = "barcodes";

    @NotNull private final Application application;
    @NotNull private final SharedPreferences preferences;

    public BarcodeFileStorage(@NotNull Application application, @NotNull SharedPreferences preferences) {
        this.application = application;
        this.preferences = preferences;
    }

    @NotNull
    public File getBarcodeImagesDirectory() throws IOException {
        String customFilesPath = preferences.getString("CUSTOM_SDK_FILES_PATH", "");
        // A null and an empty preference both count as unset, so setting the preference back to ""
        // returns to the default folder.
        if (customFilesPath == null || customFilesPath.isEmpty()) {
            String sdkFilesDirectory = FileUtils.getAppFilesDirOrShowError(application, "gallero-sdk").getPath();
            return FileUtils.getFilesDirOrShowError(sdkFilesDirectory, BARCODES_DIR_NAME);
        }
        return FileUtils.getFilesDirOrShowError(customFilesPath, BARCODES_DIR_NAME);
    }
}

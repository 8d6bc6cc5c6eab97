/*
 * Copies blobs out of the app's assets and resolves the local files the engines read, all through
 * BlobStoreStrategy. fetch recurses through asset folders. The language lookup scans the OCR
 * directory that the fetched traineddata files end up in.
 */
package io.gallero.sdk.blob;

import android.content.Context;
import android.content.res.AssetManager;

import io.gallero.sdk.entity.Blob;
import io.gallero.sdk.entity.Language;
import io.gallero.sdk.exceptions.files.blobManager.BlobsException;
import io.gallero.sdk.persistence.BlobStoreStrategy;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.jetbrains.annotations.NotNull;

/**
 * Fetches blobs from the app's assets into their local files and tells where each blob is kept.
 */
public class BlobManager {

    @NotNull private final Context context;
    @NotNull private final BlobStoreStrategy blobStoreStrategy;

    public BlobManager(@NotNull Context context, @NotNull BlobStoreStrategy blobStoreStrategy) {
        this.context = context;
        this.blobStoreStrategy = blobStoreStrategy;
    }

    /**
     * Copies the blob from its asset path (a file, or a folder copied whole) to its local path,
     * unless the local copy exists already.
     */
    public void fetch(@NotNull Blob blob) throws IOException {
        File local = new File(blob.getLocalPath());
        // An existing local path is never overwritten, whether it is a file or a folder.
        if (local.exists()) {
            return;
        }
        AssetManager assets = context.getAssets();
        // A non-empty listing means the asset path is a folder. Each child is fetched into the
        // matching local subpath, recursively.
        String[] children = assets.list(blob.getRemotePath());
        if (children != null && children.length > 0) {
            for (String child : children) {
                fetch(new Blob(new File(local, child).getPath(), blob.getRemotePath() + "/" + child));
            }
            return;
        }
        // A path with no children is opened as a file. The copy creates any missing parent
        // folders.
        try (InputStream in = assets.open(blob.getRemotePath())) {
            FileUtils.copyInputStreamToFile(in, local);
        } catch (FileNotFoundException e) {
            // A missing asset is reported as a blob error naming its asset path.
            throw new BlobsException("Blob not found: " + blob.getRemotePath());
        }
    }

    @NotNull
    public File getOcrBlobsDirectory() throws IOException {
        File dir = blobStoreStrategy.getOcrDataDirectory();
        // The directory is created if missing. If it can't be created, an IOException is thrown.
        FileUtils.forceMkdir(dir);
        return dir;
    }

    /**
     * The languages whose traineddata file is in the OCR blobs directory.
     */
    @NotNull
    public Set<Language> getAllLanguagesWithAvailableOcrBlobs() throws IOException {
        // Insertion order follows the directory listing, and duplicate languages collapse.
        Set<Language> languages = new LinkedHashSet<>();
        // A listing error gives null, which leaves the set empty.
        File[] files = getOcrBlobsDirectory().listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                if (name.endsWith(BlobFactory.TRAINEDDATA)) {
                    // The suffix is cut off to get the tag, so "eng.traineddata" gives "eng". Tags
                    // with no known Language are skipped.
                    Language language = Language.languageByTessTag(name.substring(0, name.length() - BlobFactory.TRAINEDDATA.length()));
                    if (language != null) {
                        languages.add(language);
                    }
                }
            }
        }
        return languages;
    }

    @NotNull
    public File getImageProcessorModelsFolderFile() throws IOException {
        // These getters only resolve paths and do not check that the file exists.
        return blobStoreStrategy.getLocalFileFor(BlobType.IMAGE_PROCESSOR_MODELS);
    }

    @NotNull
    public File getChequeDigitPredictionModelFile() throws IOException {
        return blobStoreStrategy.getLocalFileFor(BlobType.CHEQUE_DIGIT_RECOGNITION_MODEL);
    }

    @NotNull
    public File getBanksDataFile() throws IOException {
        return blobStoreStrategy.getLocalFileFor(BlobType.BANKS_DATA);
    }

    @NotNull
    public File getFilterPredictionModelFile() throws IOException {
        return blobStoreStrategy.getLocalFileFor(BlobType.FILTER_PREDICTION_MODEL);
    }

    // Blobs of earlier versions, which GalleroSDKInitializer deletes when it prepares blobs.

    @NotNull
    public File getDocumentDetectorModelFile() throws IOException {
        return binary("document_detector.tflite");
    }

    @NotNull
    public File getBarcodeBinarizationModelFile() throws IOException {
        return binary("barcode_binarization.tflite");
    }

    @NotNull
    public File getBarcodeDetectionModelFile() throws IOException {
        return binary("barcode_detection.tflite");
    }

    @NotNull
    public File getIdCardScannerModelsFolderFile() throws IOException {
        return binary("id_card_scanner_models");
    }

    @NotNull
    public File getGenericTextRecognizerModelsFolderFile() throws IOException {
        return binary("generic_text_recognizer_models");
    }

    @NotNull
    public File getDcModelsFolderFile() throws IOException {
        return binary("dc_models");
    }

    @NotNull
    public File getBlurEstimatorModelFile() throws IOException {
        return binary("blur_estimator.tflite");
    }

    @NotNull
    private File binary(@NotNull String name) throws IOException {
        // The name is resolved inside the binaries directory.
        return new File(blobStoreStrategy.getBinariesDirectory(), name);
    }
}

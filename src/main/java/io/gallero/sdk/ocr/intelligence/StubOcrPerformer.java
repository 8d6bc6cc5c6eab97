package io.gallero.sdk.ocr.intelligence;

import io.gallero.sap.SapManager;
import io.gallero.sap.SdkFeature;
import io.gallero.sdk.entity.Document;
import io.gallero.sdk.ocr.process.OcrPerformer;
import io.gallero.sdk.ocr.process.OcrResult;

import java.io.IOException;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * OCR performer that never recognizes text. Each call builds a new empty result, so callers may
 * change its list without affecting later calls.
 */
public final class StubOcrPerformer implements OcrPerformer {

    private final SapManager sapManager;

    /**
     * Leaves license status unchecked.
     */
    public StubOcrPerformer() {
        sapManager = null;
    }

    /**
     * Uses SapManager#checkLicenseStatus to check the OCR feature, if a SapManager is given.
     *
     * @param sapManager the license manager, or null to skip the check
     */
    public StubOcrPerformer(@Nullable SapManager sapManager) {
        this.sapManager = sapManager;
    }

    @Override
    public @NotNull OcrResult recognize() throws IOException {
        // With no SapManager, as from the no-argument constructor, the license check is skipped.
        if (sapManager != null) {
            sapManager.checkLicenseStatus(SdkFeature.OCR);
        }
        return new OcrResult(new Document(), null, new ArrayList<>());
    }
}

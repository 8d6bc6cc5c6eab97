package io.gallero.sdk.hicscanner;

import android.graphics.Bitmap;
import android.graphics.Rect;

import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every recognize method returns null when no valid card is found, so callers must check the
 * result. clear() resets the internal state.
 */
public interface HealthInsuranceCardScanner {
    /**
     * Resets the internal state of the scanner.
     */
    void clear();

    /**
     * Recognizes health insurance card info data from the given frame data (JPEG byte array).
     * If the scanner detects a valid health insurance card in the frame it returns a detection result, {@code null} otherwise.
     */

    @Nullable
    HealthInsuranceCardRecognitionResult recognizeJPEG(final @NotNull byte[] frameJPEG, int imageOrientation);

    /**
     * Recognizes health insurance card info data from the given bitmap.
     * If the scanner detects a valid health insurance card in the image it returns a detection result, {@code null} otherwise.
     */

    @Nullable
    HealthInsuranceCardRecognitionResult recognizeBitmap(final @NotNull Bitmap bitmap, int imageOrientation);

    /**
     * Recognizes health insurance card from the given NV21 frame data within the finder area.
     * If the scanner detects a valid health insurance card in the frame it returns a detection result, {@code null} otherwise.
     */
    @Nullable
    HealthInsuranceCardRecognitionResult recognizeNv21WithFinderOverlay(final @NotNull byte[] frameNV21, final int width, final int height, int imageOrientation, @NotNull final Rect finderRect);

    /**
     * Like recognizeNv21WithFinderOverlay but with no finder rectangle. An NV21 frame holds
     * width*height*3/2 bytes, so 640x480 needs 460800.
     */
    @Nullable
    HealthInsuranceCardRecognitionResult recognizeNv21(final @NotNull byte[] frameNV21, final int width, final int height, int imageOrientation);
}

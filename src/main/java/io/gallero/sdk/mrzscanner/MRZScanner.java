/*
 * Declares MRZ recognition entry points, one per input form: raw buffers described by width,
 * height and bytesPerRow (default, BGR or JPEG), an Android Bitmap with a clockwise rotation,
 * buffers paired with a required finder rectangle and a multiline flag, and plain text. Every
 * method returns a nullable MRZRecognitionResult, so callers must handle null, and the byte-array
 * and Bitmap inputs are declared nullable too.
 */
package io.gallero.sdk.mrzscanner;

import android.graphics.Bitmap;
import android.graphics.Rect;

import io.gallero.mrzscanner.model.MRZRecognitionResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MRZScanner {

    @Nullable MRZRecognitionResult recognizeMRZ(@Nullable byte[] data, int width, int height, int bytesPerRow);

    @Nullable MRZRecognitionResult recognizeMRZBGR(@Nullable byte[] data, int width, int height, int bytesPerRow);

    @Nullable MRZRecognitionResult recognizeMRZJPEG(@Nullable byte[] data, int width, int height, int bytesPerRow);

    @Nullable MRZRecognitionResult recognizeMRZBitmap(@Nullable Bitmap bitmap, int rotationClockwise);

    @Nullable MRZRecognitionResult recognizeMRZWithFinderOverlay(@Nullable byte[] data, int width, int height,
                                                                 int bytesPerRow, @NotNull Rect finderRect,
                                                                 boolean multiline);

    @Nullable MRZRecognitionResult recognizeMRZJPEGWithFinderOverlay(@Nullable byte[] data, int width, int height,
                                                                     int bytesPerRow, @NotNull Rect finderRect,
                                                                     boolean multiline);

    /**
     * The only entry point that takes text instead of image data, and its string is declared
     * non-null.
     */
    @Nullable MRZRecognitionResult parseString(@NotNull String string);

}

/*
 * Declares pay-form recognition on image buffers given with width, height and bytesPerRow, in
 * default, JPEG or BGR form, plus preVerify methods for default and BGR buffers only, which return
 * a DetectionResult instead of a full PayFormRecognitionResult; inputs are non-null, results
 * nullable.
 */
package io.gallero.sdk.payformscanner;

import io.gallero.sdk.core.payformscanner.DetectionResult;
import io.gallero.sdk.core.payformscanner.model.PayFormRecognitionResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PayFormScanner {

    @Nullable PayFormRecognitionResult recognizeForm(@NotNull byte[] data, int width, int height, int bytesPerRow);

    @Nullable PayFormRecognitionResult recognizeFormJPEG(@NotNull byte[] data, int width, int height, int bytesPerRow);

    @Nullable PayFormRecognitionResult recognizeFormBGR(@NotNull byte[] data, int width, int height, int bytesPerRow);

    @Nullable DetectionResult preVerifyForm(@NotNull byte[] data, int width, int height, int bytesPerRow);

    @Nullable DetectionResult preVerifyFormBGR(@NotNull byte[] data, int width, int height, int bytesPerRow);

}

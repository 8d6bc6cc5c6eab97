/*
 * Detects text orientation from a JPEG buffer with its dimensions or from a Bitmap; both take
 * coverageForEarlyStop and declare a non-null TextOrientation result.
 */
package io.gallero.sdk.textorientation;

import android.graphics.Bitmap;

import io.gallero.textorientation.model.TextOrientation;

import org.jetbrains.annotations.NotNull;

public interface TextOrientationScanner {

    @NotNull TextOrientation recognizeJPEG(@NotNull byte[] data, int width, int height, float coverageForEarlyStop);

    @NotNull TextOrientation recognizeBitmap(@NotNull Bitmap bitmap, float coverageForEarlyStop);
}

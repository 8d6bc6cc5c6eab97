package io.gallero.sdk.process;

import android.graphics.Bitmap;

import org.jetbrains.annotations.NotNull;

/**
 * Gives a blur score for four input forms: raw bytes, JPEG, BGR and a Bitmap. Input must not be
 * null. Each method returns a plain float, so no null result can signal failure. Compare scores
 * only from the same method, since the contract gives no common scale.
 */
public interface BlurEstimator {

    /**
     * Calculates and estimates the image blurriness.
     * @param data - input image byte buffer.
     * @param width - input image width.
     * @param height - input image height.
     * @param bytesPerRow - input image bytes-per-row buffer.
     * @return the estimated blur value.
     */
    float estimate(@NotNull byte[] data, int width, int height, int bytesPerRow);

    /**
     * Calculates and estimates the image blurriness in JPG format.
     * @param data - JPG image byte buffer.
     * @param width - input image width.
     * @param height - input image height.
     * @param bytesPerRow - input image bytes-per-row buffer.
     * @return the estimated blur value.
     */
    float estimateInJPEG(@NotNull byte[] data, int width, int height, int bytesPerRow);

    /**
     * Calculates and estimates the image blurriness in BGR format.
     * @param data - BGR image byte buffer.
     * @param width - input image width.
     * @param height - input image height.
     * @param bytesPerRow - input image bytes-per-row buffer.
     * @return the estimated blur value.
     */
    float estimateInBGR(@NotNull byte[] data, int width, int height, int bytesPerRow);

    /**
     * Calculates and estimates the image blurriness via Android Bitmap object.
     * @param frame - android.graphics.Bitmap object to estimate.
     * @param rotationClockwise - the rotation for the input Bitmap image in clockwise degrees.
     * @return the estimated blur value.
     */
    float estimateInBitmap(@NotNull Bitmap frame, int rotationClockwise);

}

package io.gallero.sdk.filterpredictor;

import android.graphics.Bitmap;

import io.gallero.sdk.process.ImageFilterType;

import org.jetbrains.annotations.NotNull;

/**
 * The {@link FilterPredictor} class provides algorithms to suggest the best filter for image cleansing depending on the photo content.
 */
public interface FilterPredictor {
    /**
     * Predicts the best image filter by circumstances of the bitmap given as the only argument.
     *
     * @param origImage  unprocessed image
     * @return a predicted {@link ImageFilterType} of the given image
     */
    @NotNull
    ImageFilterType predict(@NotNull Bitmap origImage);
}

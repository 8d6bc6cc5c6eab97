package io.gallero.sdk.chequescanner;

import android.graphics.Bitmap;

import io.gallero.chequescanner.model.Result;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The Cheque Scanner for detecting wide variety of Cheques
 */
public interface ChequeScanner {

    /**
     * Scans the cheque from the NV21 image data.
     *
     * @param data image data to scan
     * @return cheque result on success, nil otherwise.
     */
    @Nullable
    Result recognizeCheque(@NotNull byte[] data, int width, int height, int rowBytes);

    /**
     * Scans the cheque from the Bitmap.
     *
     * @param bitmap a single Bitmap instance.
     * @param rowBytes length of the picture in pixel rows. In case of ARGB8888, pixelsize = 32bit.
     * @return cheque result on success, nil otherwise.
     */
    @Nullable
    Result recognizeChequeBitmap(@NotNull Bitmap bitmap, int rowBytes);

    /**
     * Scans the cheque from the JPEG.
     *
     * @param data image data to scan
     * @return cheque result on success, nil otherwise.
     */
    @Nullable
    Result recognizeChequeJPEG(@NotNull byte[] data, int width, int height, int rowBytes);

    /**
     * Scans the cheque from the BGR data.
     *
     * @param data image data to scan
     * @return cheque result on success, nil otherwise.
     */
    @Nullable
    Result recognizeChequeBGR(@NotNull byte[] data, int width, int height, int rowBytes);
}

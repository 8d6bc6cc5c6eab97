package io.gallero.sdk.barcode;

import android.graphics.Bitmap;
import android.graphics.Rect;

import io.gallero.sdk.barcode.entity.BarcodeScannerConfig;
import io.gallero.sdk.barcode.entity.BarcodeScannerConfigBuilder;
import io.gallero.sdk.barcode.entity.BarcodeScanningResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The Barcode Detector for detecting various barcodes.
 */
public interface GalleroBarcodeDetector {

    /**
     * Set the current barcode detector configuration.
     *
     * @param config the new configuration to be applied.
     */
    void setConfig(@NotNull BarcodeScannerConfig config);

    /**
     * Modify the barcode detector configuration by using the configuration builder.
     * You can retrieve the current config from the builder and pass a modified (or an entirely new) config back to the builder.
     *
     * @param block the building block with the configuration.
     */
    void modifyConfig(@NotNull Function1<? super BarcodeScannerConfigBuilder, Unit> block);

    /**
     * Turn on/off the barcode detection.
     *
     * @param enable `true` to enable barcode detection, `false` to disable.
     */
    void enableBarcodeScan(boolean enable);

    /**
     * Scan for barcodes from the RGBA image buffer.
     *
     * @param rgbaByteArray    the RGBA raw data buffer (do not use with other pixel formats than RGBA).
     * @param imageWidth       the image width in pixel.
     * @param imageHeight      the image height in pixel.
     * @param imageOrientation Clockwise relative orientation of the image in degrees. Possible values are 0, 90, 180, 270.
     * @return the barcode scanning result (if any) or `null`.
     */
    @Nullable
    BarcodeScanningResult detectFromRgba(@NotNull byte[] rgbaByteArray,
                                         int imageWidth,
                                         int imageHeight,
                                         int imageOrientation);

    /**
     * Scan for barcodes from the NV21 image buffer.
     *
     * @param nv21ByteArray    the image buffer in NV21 format (do not use with other pixel formats than NV21).
     * @param imageWidth       the image width in pixel.
     * @param imageHeight      the image height in pixel.
     * @param imageOrientation Clockwise relative orientation of the image in degrees. Possible values are 0, 90, 180, 270.
     * @return the barcode scanning result (if any) or `null`.
     */
    @Nullable
    BarcodeScanningResult detectFromNv21(@NotNull byte[] nv21ByteArray,
                                         int imageWidth,
                                         int imageHeight,
                                         int imageOrientation);

    /**
     * Scan for barcodes from the NV21 image buffer with predefined detection area.
     *
     * @param nv21ByteArray    the image buffer in NV21 format (do not use with other pixel formats than NV21).
     * @param imageWidth       the image width in pixel.
     * @param imageHeight      the image height in pixel.
     * @param imageOrientation Clockwise relative orientation of the image in degrees. Possible values are 0, 90, 180, 270.
     * @param detectionArea    coordinate rectangle of the area to scan barcodes in
     * @return the barcode scanning result (if any) or `null`.
     */
    @Nullable
    BarcodeScanningResult detectFromNv21(@NotNull byte[] nv21ByteArray,
                                         int imageWidth,
                                         int imageHeight,
                                         int imageOrientation,
                                         @Nullable Rect detectionArea);

    /**
     * Scan for barcodes from the Bitmap image.
     *
     * @param bitmap           the image as Bitmap.
     * @param imageOrientation Clockwise relative orientation of the image in degrees. Possible values are 0, 90, 180, 270.
     * @return the barcode scanning result (if any) or `null`.
     */
    @Nullable
    BarcodeScanningResult detectFromBitmap(@NotNull Bitmap bitmap, int imageOrientation);

    /**
     * Scan for barcodes from the JPEG image.
     *
     * @param imageJpegByteArray the JPEG data buffer (do not use with other encoding than JPEG).
     * @param imageOrientation   Clockwise relative orientation of the image in degrees. Possible values are 0, 90, 180, 270.
     * @return the barcode scanning result (if any) or `null`.
     */
    @Nullable
    BarcodeScanningResult detectFromJpeg(@NotNull byte[] imageJpegByteArray,
                                         int imageOrientation);
}

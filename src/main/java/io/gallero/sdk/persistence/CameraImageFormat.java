/*
 * Pairs each camera image format with its file extension, dot included, so JPG yields ".jpg" from
 * getFormatExtension.
 */
package io.gallero.sdk.persistence;

import org.jetbrains.annotations.NotNull;

public enum CameraImageFormat {

    JPG(".jpg"),
    PNG(".png");

    @NotNull private final String extension;

    CameraImageFormat(String extension) {
        this.extension = extension;
    }

    @NotNull
    public final String getFormatExtension() {
        return extension;
    }
}

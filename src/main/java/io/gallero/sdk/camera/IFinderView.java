/*
 * Lets a finder view receive the camera frame width, height and preview mode.
 */
package io.gallero.sdk.camera;

import org.jetbrains.annotations.NotNull;

/**
 * For internal use only.
 */
public interface IFinderView {

    void setCameraParameters(int frameW, int frameH, @NotNull CameraPreviewMode previewMode);
}

/*
 * One-method contract; GalleroCameraContainerView forwards its calls to the inner
 * GalleroCameraView.
 */
package io.gallero.sdk.ui.camera;

/**
 * Scales a camera view and what is drawn over it.
 */
public interface UiZoomDelegate {
    void setUiZoomLevel(float uiZoomLevel);
}

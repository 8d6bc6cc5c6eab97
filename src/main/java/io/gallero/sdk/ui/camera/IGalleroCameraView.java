/*
 * Declares the camera operations the SDK's camera views share. State, frame, picture and
 * take-picture callbacks come in add and remove pairs, while the capture and open callbacks are
 * single values that are set. Besides these it covers focus, flash, orientation locks, preview
 * start and stop, zoom and taking pictures. GalleroCameraContainerView implements it by delegating
 * to its inner GalleroCameraView.
 */
package io.gallero.sdk.ui.camera;

import io.gallero.sdk.camera.BasePictureCallback;
import io.gallero.sdk.camera.CameraModule;
import io.gallero.sdk.camera.CameraOpenCallback;
import io.gallero.sdk.camera.CameraPreviewMode;
import io.gallero.sdk.camera.CameraStateCallback;
import io.gallero.sdk.camera.CameraTakePictureCallback;
import io.gallero.sdk.camera.CaptureCallback;
import io.gallero.sdk.camera.FrameHandler;
import io.gallero.sdk.camera.ZoomRange;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The camera view the frame handlers, picture callbacks and screens work with.
 */
public interface IGalleroCameraView {

    void addCameraStateCallback(@NotNull CameraStateCallback callback);

    void removeCameraStateCallback(@NotNull CameraStateCallback callback);

    /**
     * Set rather than added, and it accepts null.
     */
    void setCaptureCallback(@Nullable CaptureCallback callback);

    void addFrameHandler(@NotNull FrameHandler frameHandler);

    void removeFrameHandler(@NotNull FrameHandler frameHandler);

    /**
     * The class argument fixes T, so the caller gets the handler typed without a cast; the result
     * may be null.
     */
    @Nullable
    <T extends FrameHandler> T getAttachedFrameHandler(@NotNull Class<T> frameHandlerClass);

    void addPictureCallback(@NotNull BasePictureCallback callback);

    void removePictureCallback(@NotNull BasePictureCallback callback);

    void addTakePictureCallback(@NotNull CameraTakePictureCallback callback);

    void removeTakePictureCallback(@NotNull CameraTakePictureCallback callback);

    void autoFocus();

    void continuousFocus();

    long getDelayAfterFocusCompleteMs();

    void setDelayAfterFocusCompleteMs(long delay);

    boolean isFlashEnabled();

    void useFlash(boolean flashEnabled);

    void lockMinFocusDistance(boolean lock);

    void setForceMaxSnappingSize(boolean force);

    void lockToLandscape(boolean lock);

    void lockToPortrait(boolean lock);

    void unlockOrientation();

    void restartPreview();

    void startPreview();

    void stopPreview();

    void setCameraModule(@NotNull CameraModule cameraModule);

    /**
     * Like the capture callback, this one is set rather than added, but it may not be null.
     */
    void setCameraOpenCallback(@NotNull CameraOpenCallback callback);

    void setOpticalZoomLevel(float zoomLevel);

    void setOpticalZoomRange(@NotNull ZoomRange zoomRange);

    void setAutoFocusOnTouch(boolean enabled);

    void setPreviewMode(@NotNull CameraPreviewMode previewMode);

    void setShutterSound(boolean enabled);

    void takePicture(boolean withAutofocus);

    /**
     * Overload with a second flag; the one-argument form takes only withAutofocus.
     */
    void takePicture(boolean withAutofocus, boolean capturedAutomatically);

    void usePinchToZoom(boolean usePinchToZoom);
}

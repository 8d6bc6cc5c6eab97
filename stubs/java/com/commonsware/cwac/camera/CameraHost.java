// Stands in for the CWAC camera library (com.commonsware.cwac.camera, not served): the host a camera
// view asks for its camera settings and hands its pictures to.
package com.commonsware.cwac.camera;

import android.hardware.Camera;

/**
 * Fewer methods than the real CameraHost, which also covers recording and camera failures.
 */
public interface CameraHost extends Camera.AutoFocusCallback {

	enum RecordingHint {
		STILL_ONLY,
		VIDEO_ONLY,
		ANY,
		NONE
	}

	Camera.Parameters adjustPreviewParameters (Camera.Parameters parameters);

	Camera.Size getPictureSize (PictureTransaction xact, Camera.Parameters parameters);

	Camera.Size getPreviewSize (int width, int height, int displayOrientation, Camera.Parameters parameters);

	RecordingHint getRecordingHint ();

	Camera.ShutterCallback getShutterCallback ();

	void saveImage (PictureTransaction xact, byte[] image, int rotation);

	boolean useFrontFacingCamera ();

	boolean useFullBleedPreview ();
}

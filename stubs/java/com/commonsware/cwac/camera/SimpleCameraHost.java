// Stands in for the CWAC camera library (com.commonsware.cwac.camera, not served): a host with plain
// defaults (the back camera, the largest sizes, a focus sound).
package com.commonsware.cwac.camera;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaActionSound;

public class SimpleCameraHost implements CameraHost {

	private final Context context;

	public SimpleCameraHost (Context context)
	{
		this.context = context;
	}

	public Context getContext ()
	{
		return context;
	}

	@Override
	public Camera.Parameters adjustPreviewParameters (Camera.Parameters parameters)
	{
		return parameters;
	}

	@Override
	public Camera.Size getPictureSize (PictureTransaction xact, Camera.Parameters parameters)
	{
		return largest (parameters.getSupportedPictureSizes ());
	}

	@Override
	public Camera.Size getPreviewSize (int width, int height, int displayOrientation, Camera.Parameters parameters)
	{
		// Ignores width, height and orientation; the real SimpleCameraHost picks the size best
		// matching the aspect ratio.
		return largest (parameters.getSupportedPreviewSizes ());
	}

	private static Camera.Size largest (java.util.List<Camera.Size> sizes)
	{
		Camera.Size best = null;
		if (sizes != null)
			for (Camera.Size size : sizes)
				if (best == null || size.width * size.height > best.width * best.height)
					best = size;
		return best;
	}

	@Override
	public RecordingHint getRecordingHint ()
	{
		return RecordingHint.ANY;
	}

	@Override
	public Camera.ShutterCallback getShutterCallback ()
	{
		return null;
	}

	@Override
	public void onAutoFocus (boolean success, Camera camera)
	{
		if (success)
			new MediaActionSound ().play (MediaActionSound.FOCUS_COMPLETE);
	}

	/**
	 * Drops the picture; the real host saves it to a file.
	 */
	@Override
	public void saveImage (PictureTransaction xact, byte[] image, int rotation)
	{
	}

	@Override
	public boolean useFrontFacingCamera ()
	{
		return false;
	}

	@Override
	public boolean useFullBleedPreview ()
	{
		return false;
	}
}

// Stands in for the scanning engine's text orientation recognizer (a trained OCR model in the native
// library, not available here): it recognises nothing, so every image is TEXT_ORIENTATION_NOTRECOGNIZED.
package io.gallero.textorientation;

import android.graphics.Bitmap;

import io.gallero.textorientation.model.TextOrientation;

public final class TextOrientationRecognizer {

	private final String modelPath;

	public TextOrientationRecognizer (String modelPath)
	{
		this.modelPath = modelPath;
	}

	public TextOrientation recognizeBitmap (Bitmap bitmap, float coverageForEarlyStop)
	{
		return TextOrientation.TEXT_ORIENTATION_NOTRECOGNIZED;
	}

	public TextOrientation recognizeJPEG (byte[] jpeg, int width, int height, float coverageForEarlyStop)
	{
		return TextOrientation.TEXT_ORIENTATION_NOTRECOGNIZED;
	}
}

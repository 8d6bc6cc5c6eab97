/*
 * Stand-in for the scanning engine's native generic text (line OCR) recognizer, not available
 * here. It keeps the configuration it is given, but reading text from pixels needs the trained OCR
 * engine, so every scan answers null ("nothing recognised").
 */
package io.gallero.generictext;

import android.graphics.Rect;

public final class NativeGenericTextRecognizer {

	private NativeGenericTextRecognizerConfig configuration;

	public NativeGenericTextRecognizer (String ocrDataPath)
	{
	}

	public void setConfiguration (NativeGenericTextRecognizerConfig configuration)
	{
		this.configuration = configuration;
	}

	public NativeTextRecognitionResult scanNv21 (byte[] nv21, int width, int height, int frameOrientation, Rect finderRect)
	{
		return null;
	}

	public void cleanRecognitionQueue ()
	{
	}
}

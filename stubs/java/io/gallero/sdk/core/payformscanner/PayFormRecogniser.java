/*
 * Stand-in for the scanning engine's native pay form recogniser (form detection and OCR against a
 * banks data file), not available here: every call answers null ("nothing recognised").
 */
package io.gallero.sdk.core.payformscanner;

import io.gallero.sdk.core.payformscanner.model.PayFormRecognitionResult;

public final class PayFormRecogniser {

	public PayFormRecogniser (String ocrBlobsPath, String banksDataPath)
	{
	}

	public DetectionResult preVerifyForm (byte[] nv21, int width, int height, int frameOrientation)
	{
		return null;
	}

	public DetectionResult preVerifyFormBGR (byte[] bgr, int width, int height, int frameOrientation)
	{
		return null;
	}

	public PayFormRecognitionResult recognizeForm (byte[] nv21, int width, int height, int frameOrientation)
	{
		return null;
	}

	public PayFormRecognitionResult recognizeFormBGR (byte[] bgr, int width, int height, int frameOrientation)
	{
		return null;
	}

	public PayFormRecognitionResult recognizeFormJPEG (byte[] jpeg, int width, int height, int frameOrientation)
	{
		return null;
	}
}

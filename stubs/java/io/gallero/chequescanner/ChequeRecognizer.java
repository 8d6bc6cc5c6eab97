/*
 * Stand-in for the scanning engine's native cheque recognizer (a trained digit model), not
 * available here: every call answers null ("nothing recognised").
 */
package io.gallero.chequescanner;

import android.graphics.Bitmap;

import io.gallero.chequescanner.model.Result;

public final class ChequeRecognizer {

	public ChequeRecognizer (String modelPath)
	{
	}

	public Result recognizeCheque (byte[] nv21, int width, int height, int frameOrientation)
	{
		return null;
	}

	public Result recognizeChequeBGR (byte[] bgr, int width, int height, int frameOrientation)
	{
		return null;
	}

	public Result recognizeChequeBitmap (Bitmap image, int frameOrientation)
	{
		return null;
	}

	public Result recognizeChequeJPEG (byte[] jpeg, int width, int height, int frameOrientation)
	{
		return null;
	}
}

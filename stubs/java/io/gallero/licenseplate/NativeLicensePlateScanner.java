/*
 * Stand-in for the scanning engine's native licence plate scanner (OCR over a trained model), not
 * available here. It keeps the configuration it is given; every scan answers null ("nothing
 * recognised").
 */
package io.gallero.licenseplate;

import android.graphics.Rect;

public final class NativeLicensePlateScanner {

	private NativeLicensePlateScannerConfig configuration;

	public NativeLicensePlateScanner (String ocrDataPath)
	{
	}

	public void setConfiguration (NativeLicensePlateScannerConfig configuration)
	{
		this.configuration = configuration;
	}

	public NativeLicensePlateScanResult scanNv21 (byte[] nv21, int width, int height, int frameOrientation, Rect finderRect)
	{
		return null;
	}

	public void cleanRecognitionQueue ()
	{
	}
}

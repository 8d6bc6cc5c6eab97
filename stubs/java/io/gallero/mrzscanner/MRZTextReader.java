/*
 * Stand-in for the scanning engine's MRZ OCR (native, not available here): it reads the lines of a
 * machine readable zone from an image. Reading text from pixels needs the trained OCR engine, so
 * this stand-in reads nothing: every call answers null ("nothing recognised").
 */
package io.gallero.mrzscanner;

import android.graphics.Bitmap;
import android.graphics.Rect;

final class MRZTextReader {

	String readNv21 (byte[] nv21, int width, int height, int orientation, Rect area)
	{
		return null;
	}

	String readBgr (byte[] bgr, int width, int height, int orientation)
	{
		return null;
	}

	String readJpeg (byte[] jpeg, int orientation, Rect area)
	{
		return null;
	}

	String readBitmap (Bitmap bitmap, int orientation)
	{
		return null;
	}
}

/*
 * Builds NV21 test frames: white luma with neutral chroma, onto which ZXing's writer output is
 * drawn as black luma pixels inside a white border. barcode renders the code and turned rotates a
 * frame counter-clockwise for the rotation-90 path. Frame bundles the size with its buffer, and
 * every new Frame starts blank through nv21.
 */
package io.gallero.recognizers;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.Arrays;
import java.util.Collections;

/** Test input: barcodes drawn with ZXing's writer as NV21 frames (dark modules on white, a white margin around). */
final class Frames
{
	/**
	 * Extra white border in pixels around the ZXing matrix, added on top of the four-module margin
	 * requested from the writer.
	 */
	static final int MARGIN = 20;

	/**
	 * Returns width×height luma bytes at 0xFF followed by width×height/2 chroma bytes at 0x80,
	 * neutral chroma, so a 64×48 frame is 3072 + 1536 = 4608 bytes of plain white.
	 */
	static byte[] nv21 (int width, int height)
	{
		byte[] frame = new byte[width * height * 3 / 2];
		Arrays.fill (frame, (byte) 0xFF);
		Arrays.fill (frame, width * height, frame.length, (byte) 0x80);
		return frame;
	}

	static Frame barcode (String text, BarcodeFormat format, int width, int height) throws Exception
	{
		// The writer may return a matrix larger than the requested size, so the frame size is read
		// back from the matrix, not from width and height.
		BitMatrix m = new MultiFormatWriter ().encode (text, format, width, height, Collections.singletonMap (EncodeHintType.MARGIN, 4));
		Frame f = new Frame (m.getWidth () + 2 * MARGIN, m.getHeight () + 2 * MARGIN);
		for (int y = 0; y < m.getHeight (); y++)
			for (int x = 0; x < m.getWidth (); x++)
				if (m.get (x, y))
					f.nv21[(y + MARGIN) * f.width + x + MARGIN] = 0;
		return f;
	}

	/** The frame turned 90° counter-clockwise: an upright code as a camera whose frames need rotation 90 sees it. */
	static Frame turned (Frame f)
	{
		// Width and height swap, and the new buffer starts blank.
		Frame t = new Frame (f.height, f.width);
		for (int y = 0; y < f.height; y++)
			for (int x = 0; x < f.width; x++)
				t.nv21[(f.width - 1 - x) * t.width + y] = f.nv21[y * f.width + x];
		return t;
	}

	static final class Frame
	{
		final int width, height;
		final byte[] nv21;

		Frame (int width, int height)
		{
			this.width = width;
			this.height = height;
			this.nv21 = nv21 (width, height);
		}
	}
}

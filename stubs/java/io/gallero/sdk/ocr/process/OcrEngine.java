// Stands in for the scanning engine's OCR (trained-data text recognition in the native libraries,
// not available here): it recognises no text, so every image gives an empty string.
package io.gallero.sdk.ocr.process;

import android.graphics.Bitmap;

import java.util.List;

public final class OcrEngine {

	private OcrEngine ()
	{
	}

	public static String recognizeText (Bitmap image, String languageDataPath, List<String> languageCodes)
	{
		return "";
	}
}

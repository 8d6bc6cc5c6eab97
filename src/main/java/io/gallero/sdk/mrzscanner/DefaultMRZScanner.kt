/*
 * Every entry point returns null for null input without asking the license, because the null test
 * is evaluated first. Otherwise the scanner picks the core recognizer's decoder for the input
 * format: NV21 camera frames, BGR buffers, JPEG bytes or a Bitmap. The finder variants pass the
 * finder rectangle to the recognizer, and the plain NV21 and JPEG variants pass null in its place.
 * Each scanner holds one recognizer and the shared license manager instance, and every call uses
 * both.
 */
package io.gallero.sdk.mrzscanner

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.mrzscanner.MRZRecognizer
import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sap.SdkFeature
import io.gallero.sdk.security.SapSingleton

/**
 * Checks the MRZ license feature on every call, then hands the image or text to the core
 * recognizer; a refused license gives null.
 */
class DefaultMRZScanner : MRZScanner {

    private val sapManager = SapSingleton.getInstance()
    private val recognizer = MRZRecognizer()

    private fun licensed() = sapManager.checkLicenseStatus(SdkFeature.MRZRecognition)

    override fun recognizeMRZ(data: ByteArray?, width: Int, height: Int, frameOrientation: Int): MRZRecognitionResult? =
        if (data == null || !licensed()) null else recognizer.recognizeNv21(data, width, height, frameOrientation, null)

    override fun recognizeMRZBGR(data: ByteArray?, width: Int, height: Int, frameOrientation: Int): MRZRecognitionResult? =
        if (data == null || !licensed()) null else recognizer.recognizeBgr(data, width, height, frameOrientation)

    override fun recognizeMRZJPEG(data: ByteArray?, width: Int, height: Int, frameOrientation: Int): MRZRecognitionResult? =
        if (data == null || !licensed()) null else recognizer.recognizeJpeg(data, frameOrientation, null)

    override fun recognizeMRZBitmap(bitmap: Bitmap?, rotationClockwise: Int): MRZRecognitionResult? =
        if (bitmap == null || !licensed()) null else recognizer.recognizeBitmap(bitmap, rotationClockwise)

    override fun recognizeMRZWithFinderOverlay(
        data: ByteArray?, width: Int, height: Int, frameOrientation: Int, finderRect: Rect, multiline: Boolean
    ): MRZRecognitionResult? =
        if (data == null || !licensed()) null else recognizer.recognizeNv21(data, width, height, frameOrientation, finderRect)

    override fun recognizeMRZJPEGWithFinderOverlay(
        data: ByteArray?, width: Int, height: Int, frameOrientation: Int, finderRect: Rect, multiline: Boolean
    ): MRZRecognitionResult? =
        if (data == null || !licensed()) null else recognizer.recognizeJpeg(data, frameOrientation, finderRect)

    /**
     * Text input is never null here, so the license gate is the only null this method produces
     * itself; the recognizer can still return null.
     */
    override fun parseString(string: String): MRZRecognitionResult? =
        if (!licensed()) null else recognizer.parseString(string)
}

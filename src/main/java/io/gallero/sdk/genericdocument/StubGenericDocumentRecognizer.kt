package io.gallero.sdk.genericdocument

import android.graphics.Bitmap
import android.graphics.Rect

import io.gallero.genericdocument.entity.RootDocumentType

/**
 * Never recognizes anything. Every scan returns null, so a frame handler using it dispatches no
 * results.
 */
class StubGenericDocumentRecognizer : GenericDocumentRecognizer {

    /**
     * Starts at 0, so a frame handler built on this stub logs the sharpness warning.
     */
    private var sharpnessScore: Float = 0f

    override fun scanNv21(nv21: ByteArray, width: Int, height: Int, frameOrientation: Int, rect: Rect?, shouldCheckSharpness: Boolean): GenericDocumentRecognitionResult? = null

    override fun scanBitmap(bitmap: Bitmap, shouldCheckSharpness: Boolean, orientation: Int): GenericDocumentRecognitionResult? = null

    override fun scanJpeg(jpeg: ByteArray, shouldCheckSharpness: Boolean, orientation: Int): GenericDocumentRecognitionResult? = null

    override fun clear() {
        // No-op stub
    }

    /**
     * All types by default, like the default recognizer, so the frame handler checks their licenses
     * and an unlicensed SDK reports the refusal.
     */
    override var acceptedDocumentTypes: List<RootDocumentType> = RootDocumentType.ALL_TYPES

    override var acceptedSharpnessScore: Float
        get() = sharpnessScore
        set(value) {
            sharpnessScore = value
        }

    override var excludedFieldTypes: Set<String> = emptySet()
}

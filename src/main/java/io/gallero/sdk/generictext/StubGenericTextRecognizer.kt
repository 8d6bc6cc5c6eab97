/*
 * Implements GenericTextRecognizer with no recognition behaviour. Every setter discards its value,
 * and every getter returns a fixed false, empty, zero or default value. scanNv21 returns null for
 * any frame, so callers get no results and no configuration is kept.
 */
package io.gallero.sdk.generictext

import android.graphics.Rect
import io.gallero.sdk.entity.Language

internal class StubGenericTextRecognizer : GenericTextRecognizer {

    /**
     * Writes are ignored, so reading the value after setting it to true still yields false.
     */
    override var matchSubstringForPattern: Boolean
        get() = false
        set(value) {}

    override fun cleanRecognitionQueue() {}

    /**
     * Returns null without reading the buffer, whatever the size or orientation and whether or not
     * rect is null.
     */
    override fun scanNv21(nv21: ByteArray, width: Int, height: Int, frameOrientation: Int, rect: Rect?): GenericTextRecognitionResult? = null

    override fun setValidator(pattern: String?, callback: GenericTextRecognizer.GenericTextValidationCallback?) {}

    override fun setCleaner(callback: GenericTextRecognizer.CleanRecognitionResultCallback?) {}

    override var allowedSymbols: Set<Char>
        get() = emptySet()
        set(value) {}

    override var supportedLanguages: Set<Language>
        get() = emptySet()
        set(value) {}
    /**
     * Always reports Document, whatever strategy was assigned.
     */
    override var textFilterStrategy: TextFilterStrategy
        get() = TextFilterStrategy.Document
        set(value) {}

    override var maximumNumberOfAccumulatedFrames: Int
        get() = 0
        set(value) {}

    override var minimumNumberOfRequiredFramesWithEqualRecognitionResult: Int
        get() = 0
        set(value) {}

    override var ocrResolutionLimit: Int
        get() = 0
        set(value) {}
}

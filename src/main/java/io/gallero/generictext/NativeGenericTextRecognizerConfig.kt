/*
 * Holds the settings for a generic text recognizer as one immutable value; every property is an
 * @JvmField, so Java callers read plain public fields instead of getters.
 */
package io.gallero.generictext

import kotlin.jvm.JvmField

/**
 * Only the first four parameters need values; the filter strategy is kept as the Int nativeId of a
 * NativeTextFilterStrategy entry, Document by default.
 */
data class NativeGenericTextRecognizerConfig(
    @JvmField val minimumNumberOfRequiredFramesWithEqualRecognitionResult: Int,
    @JvmField val maximumNumberOfAccumulatedFrames: Int,

    @JvmField val ocrResolutionLimit: Int,
    @JvmField val matchSubstringForPattern: Boolean,
    @JvmField val allowedSymbols: String? = null,
    @JvmField val languages: String = "eng",
    @JvmField val validator: String? = null,
    @JvmField val textFilterStrategy: Int = NativeTextFilterStrategy.Document.nativeId,
    @JvmField val callback: NativeGenericTextValidationCallback? = null,
    @JvmField val callbackCleaner: NativeGenericTextCleanerCallback? = null
)

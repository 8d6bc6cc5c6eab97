package io.gallero.sdk.generictext

import android.graphics.Rect
import io.gallero.sdk.entity.Language

/**
 * Recognizer of generic text in camera frames.
 */
interface GenericTextRecognizer {
    /**
     * Defines least number of frames required for recognition of the same string to produce a positive scan result.
     * Should not exceed [maximumNumberOfAccumulatedFrames] value.
     * E.g., if [maximumNumberOfAccumulatedFrames] is set to 5, and [minimumNumberOfRequiredFramesWithEqualRecognitionResult]
     * is set to 2, if two or more frames produce the exact same string from OCR, that string will be returned as a result.
     */
    var minimumNumberOfRequiredFramesWithEqualRecognitionResult: Int

    /**
     * Defines maximum number of frames for accumulation
     * if a recognition produces a different string than the previous one.
     */
    var maximumNumberOfAccumulatedFrames: Int

    /**
     * OCR engine's internal resolution limit for performance optimization.
     */
    var ocrResolutionLimit: Int

    /**
     * A limited number of languages that each represent different character sets to make some symbols easier recognized with its help.
     */
    var supportedLanguages: Set<Language>

    /**
     * Allows to define custom allowed symbols from those that a recognized string will be composed of. It overrides
     * allowed symbols from language's character set, limits them to intersection of the parameter set
     * with those from the language's one. To override the whole filter pass an empty character
     * set and it will completely substitute language's character set.
     */
    var allowedSymbols: Set<Char>

    /**
     * If set to true, only substring of recognized text that matches provided pattern
     * will be reported. Otherwise pattern will be applied to whole string recognized
     * on the frames that will cause scan failures for frames where pattern does not match
     * the whole recognized string.
     */
    var matchSubstringForPattern: Boolean

    /**
     * Defines a preprocessor strategy that is applied to the recognized text to filter out unsuitable and irrelevant characters.
     */
    var textFilterStrategy: TextFilterStrategy

    /**
     * @param pattern Regular expression pattern to apply to the recognized text, null to disable the validation.
     * @param callback Will be called upon the validation with a recognized string, optional.
     */
    fun setValidator(
        pattern: String? = null,
        callback: GenericTextValidationCallback? = null
    )

    /**
     * @param callback Will be called before text validation to pre-process a recognized string, optional.
     */
    fun setCleaner(callback: CleanRecognitionResultCallback? = null)

    /**
     * @param nv21 binary contents of an image in NV21 format.
     * @param width source image width.
     * @param height source image height.
     * @param frameOrientation clockwise angle of source image degrees.
     * For example, if image was given when the device was rotated by 90 degrees
     * (in device's native portrait mode), then frameOrientation is expected to be 90.
     * @param finderRect restricted area in the image to perform the recognition.
     * @return Parcelable [GenericTextRecognitionResult] with the recognized string and its word boxes,
     *         or null if no result was produced.
     */
    fun scanNv21(
        nv21: ByteArray,
        width: Int,
        height: Int,
        frameOrientation: Int = 0,
        finderRect: Rect? = null
    ): GenericTextRecognitionResult?

    /**
     * Reset the accumulated results queue, can be used when the recognizer loses focus without providing the result.
     */
    fun cleanRecognitionQueue()

    /**
     * Pre-processes a recognized string before validation and returns the cleaned string.
     */
    fun interface CleanRecognitionResultCallback {
        // Receives the raw recognized string and returns the string that validation then works on.
        // As a fun interface it can be given as a Kotlin lambda.
        fun process(string: String): String
    }

    /**
     * Validates a recognized string; returns true if it is accepted.
     */
    fun interface GenericTextValidationCallback {
        /**
         * Called with the recognized string during validation, alongside the pattern passed to
         * setValidator. Returning false rejects the string.
         */
        fun validate(string: String): Boolean
    }
}

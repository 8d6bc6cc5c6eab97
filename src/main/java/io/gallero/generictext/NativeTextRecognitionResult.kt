/*
 * Groups one recognition result: raw string, confidence, validation outcome, and the character and
 * word boxes.
 */
package io.gallero.generictext

data class NativeTextRecognitionResult(
    val rawString: String,
    val confidenceValue: Double,
    val validationSuccessful: Boolean,
    val listOfCharacters: List<NativeTextCharacterBox>,
    val listOfWords: List<NativeTextWordBox>
)

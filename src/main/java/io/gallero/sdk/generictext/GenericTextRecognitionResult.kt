/*
 * Carries one scan's text, confidence, word boxes and validation outcome as a Parcelable generated
 * by Parcelize.
 */
package io.gallero.sdk.generictext

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GenericTextRecognitionResult(
    val rawText: String,
    val confidenceValue: Double,
    val wordBoxes: List<GenericTextWordBox>,
    val validationSuccessful: Boolean
) : Parcelable

package io.gallero.sdk.generictext

import android.graphics.Rect
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Data structure is raw result of recognizing single word in image.
 * Dataclass contains actual word, it's bounding rect, and confidence value.
 */
@Parcelize
data class GenericTextWordBox(
        val word: String,
        val confidenceValue: Double,
        val boundingRect: Rect
) : Parcelable

/*
 * Holds one recognized character with its confidence value and bounding Rect.
 */
package io.gallero.generictext

import android.graphics.Rect

data class NativeTextCharacterBox(
    val char: Char,
    val confidenceValue: Double,
    val rect: Rect
)

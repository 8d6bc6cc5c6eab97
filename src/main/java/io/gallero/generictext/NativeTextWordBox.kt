/*
 * Holds one recognized word's text, confidence value and bounding Rect.
 */
package io.gallero.generictext

import android.graphics.Rect

data class NativeTextWordBox(
    val text: String,
    val confidenceValue: Double,
    val rect: Rect
)

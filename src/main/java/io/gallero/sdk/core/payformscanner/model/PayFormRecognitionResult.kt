/*
 * Declares the Parcelable value types of a pay form result, nested as result, field and token, so
 * a whole result can travel in one Parcel; equality is structural.
 */
package io.gallero.sdk.core.payformscanner.model

import android.graphics.PointF
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The fields read from a pay form, each with the token of the form where it was found.
 */
@Parcelize
data class PayFormRecognitionResult(val payformFields: List<RecognizedField>) : Parcelable

@Parcelize
data class RecognizedField(val token: Token, val value: String) : Parcelable

/**
 * One field area of a pay form: its type (e.g. "IBAN", "Amount") and its polygon on the image.
 */
@Parcelize
data class Token(val type: String, val polygon: List<PointF>) : Parcelable

package io.gallero.sdk.barcode.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A corner point of a found barcode, in image pixels.
 */
@Parcelize
data class ResultPoint(val x: Int, val y: Int) : Parcelable

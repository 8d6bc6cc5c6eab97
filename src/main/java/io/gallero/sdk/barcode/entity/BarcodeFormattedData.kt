/*
 * Pairs a formatted title and subtitle that can travel as an Android Parcelable.
 */
package io.gallero.sdk.barcode.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class BarcodeFormattedData(val title: String, val subtitle: String): Parcelable

package io.gallero.barcodescanner.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Base of every parsed barcode document; documentFormat names the format (e.g. "VCard").
 */
@Parcelize
open class BarCodeFormattedResult(@JvmField val documentFormat: String) : Parcelable

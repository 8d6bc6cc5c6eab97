/*
 * One GS1 element as a parcelable record with mutable JVM fields and defaults for every property.
 */
package io.gallero.barcodescanner.model.gs1

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Gs1DocumentField(
    @JvmField var applicationIdentifier: String = "",
    @JvmField var description: String = "",
    @JvmField var dataTitle: String = "",
    @JvmField var rawValue: String = "",
    @JvmField var standard: Boolean = false,
    @JvmField var validationStatus: Gs1SystemElementValidationStatus = Gs1SystemElementValidationStatus.FormatInvalid
) : Parcelable

package io.gallero.genericdocument.entity

import android.graphics.Bitmap
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelize needs every property to be parcelable, including the Bitmap and the nested Type.
 * Value, image and validationStatus may each be null independently of the others.
 */
@Parcelize
data class Field(
    val type: Type,
    /**
     * OCR result of the respective field.
     * `null` in case the result wasn't extracted.
     */
    val value: OcrResult?,
    val image: Bitmap?,
    /**
     * Validation status for the field.
     */
    val validationStatus: ValidationStatus?
) : Parcelable {

    /**
     * Type of the detected field.
     *
     * @property name this Type's name.
     * @property fullName full, self-descriptive name of this Type.
     * @property normalizedName name normalized for usage as an identifier in programming language.
     * @property commonType corresponding common field type, or `null` if there is none.
     */
    @Parcelize
    data class Type(
        val name: String,
        val fullName: String,
        val normalizedName: String,
        val commonType: CommonFieldType?
    ) : Parcelable
}

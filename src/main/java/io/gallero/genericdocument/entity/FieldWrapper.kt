/*
 * Gives typed views over a document Field, where each subclass adds one accessor: the OCR value
 * for text fields and the validation status for validated ones. Every getter reads through to the
 * wrapped field on each access rather than copying it. The file also declares the validation
 * outcomes and the field types shared across documents.
 */
package io.gallero.genericdocument.entity

import android.graphics.Bitmap

/**
 * Typed access to one [Field] of a document wrapper; the image fields (photo, signature) use it as
 * it is.
 */
open class FieldWrapper(val field: Field) {
    val type: Field.Type
        get() = this.field.type
    val image: Bitmap?
        get() = this.field.image
}

/** A field read as text. */
open class TextFieldWrapper(field: Field) : FieldWrapper(field) {
    val value: OcrResult?
        get() = this.field.value
}

/** A text field whose value was validated (dates, numbers, check digits). */
class ValidatedTextFieldWrapper(field: Field) : TextFieldWrapper(field) {
    /**
     * Nullable, so a field without a validation result reads null rather than Invalid.
     */
    val validationStatus: ValidationStatus?
        get() = this.field.validationStatus
}

/** Outcome of validating a field's value. */
enum class ValidationStatus {
    Valid,
    Invalid
}

/**
 * Field types shared across document types, so a field can be looked up without knowing which
 * document it belongs to.
 */
enum class CommonFieldType {
    /**
     * Covers identity, dates and issuing data.
     */
    ID, Surname, GivenNames, MaidenName, BirthDate, Birthplace, Nationality, Gender, Address, IssueDate, ExpiryDate,
    /**
     * Also covers image fields (Photo, Signature) and physical traits.
     */
    IssuingAuthority, Photo, Signature, Height, EyeColor
}

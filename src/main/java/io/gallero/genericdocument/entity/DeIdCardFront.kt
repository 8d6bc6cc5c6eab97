/*
 * Gives typed access to the fields of a generic document for the front of a German ID card. The
 * constructor looks up each field by raw type name and wraps it eagerly. All fields except the
 * maiden name are forced with !!, so a missing one makes construction throw NullPointerException,
 * whereas MaidenName may be absent.
 */
package io.gallero.genericdocument.entity

/**
 * Support for German ID Card (front).
 */
class DeIdCardFront(document: GenericDocument) : GenericDocumentWrapper(document) {

    companion object {
        const val DOCUMENT_NORMALIZED_TYPE = "DeIdCardFront"
        const val DOCUMENT_TYPE = "DeIdCardFront"
    }

    object FieldNames {
        const val ID = "ID"

        const val BIRTH_DATE = "BirthDate"
        const val BIRTHPLACE = "Birthplace"
        const val SURNAME = "Surname"
        const val GIVEN_NAMES = "GivenNames"
        const val PHOTO = "Photo"
        const val SIGNATURE = "Signature"

        const val MAIDEN_NAME = "MaidenName"
        const val EXPIRY_DATE = "ExpiryDate"
        const val NATIONALITY = "Nationality"
        const val PIN = "PIN"
    }

    /**
     * Each constant is the type prefix, a dot and the raw name, e.g. PIN becomes
     * "DeIdCardFront.PIN".
     */
    object NormalizedFieldNames {
        const val ID = DOCUMENT_NORMALIZED_TYPE + ".ID"

        const val BIRTH_DATE = DOCUMENT_NORMALIZED_TYPE + ".BirthDate"
        const val BIRTHPLACE = DOCUMENT_NORMALIZED_TYPE + ".Birthplace"
        const val SURNAME = DOCUMENT_NORMALIZED_TYPE + ".Surname"
        const val GIVEN_NAMES = DOCUMENT_NORMALIZED_TYPE + ".GivenNames"
        const val PHOTO = DOCUMENT_NORMALIZED_TYPE + ".Photo"
        const val SIGNATURE = DOCUMENT_NORMALIZED_TYPE + ".Signature"

        const val MAIDEN_NAME = DOCUMENT_NORMALIZED_TYPE + ".MaidenName"
        const val EXPIRY_DATE = DOCUMENT_NORMALIZED_TYPE + ".ExpiryDate"
        const val NATIONALITY = DOCUMENT_NORMALIZED_TYPE + ".Nationality"
        const val PIN = DOCUMENT_NORMALIZED_TYPE + ".PIN"
    }

    /**
     * A getter over a constant, so it holds the right value even before this class's initializers
     * run.
     */
    override val requiredDocumentType: String
        get() = DOCUMENT_NORMALIZED_TYPE

    val id = TextFieldWrapper(document.fieldByTypeName(FieldNames.ID)!!)

    val birthDate = ValidatedTextFieldWrapper(document.fieldByTypeName(FieldNames.BIRTH_DATE)!!)
    val birthplace = TextFieldWrapper(document.fieldByTypeName(FieldNames.BIRTHPLACE)!!)
    val surname = TextFieldWrapper(document.fieldByTypeName(FieldNames.SURNAME)!!)
    val givenNames = TextFieldWrapper(document.fieldByTypeName(FieldNames.GIVEN_NAMES)!!)
    val photo = FieldWrapper(document.fieldByTypeName(FieldNames.PHOTO)!!)
    val signature = FieldWrapper(document.fieldByTypeName(FieldNames.SIGNATURE)!!)
    /**
     * The only optional field: when the document has no MaidenName the property is null instead of
     * throwing, so callers must null-check it.
     */
    val maidenName = document.fieldByTypeName(FieldNames.MAIDEN_NAME)?.let { TextFieldWrapper(it) }

    /**
     * Expiry date uses ValidatedTextFieldWrapper like birth date; nationality and PIN are plain
     * text fields.
     */
    val expiryDate = ValidatedTextFieldWrapper(document.fieldByTypeName(FieldNames.EXPIRY_DATE)!!)
    val nationality = TextFieldWrapper(document.fieldByTypeName(FieldNames.NATIONALITY)!!)
    val pin = TextFieldWrapper(document.fieldByTypeName(FieldNames.PIN)!!)
}

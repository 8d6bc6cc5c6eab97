/*
 * Wraps a GenericDocument as a typed view of its MRZ fields, looking up each field by its type
 * name once, during construction. The FieldNames constants drive those lookups, and
 * NormalizedFieldNames prefixes each one with the normalized document type. Every lookup except
 * the two optional ones is asserted non-null, so if a required field is missing, construction
 * fails with a NullPointerException.
 */
package io.gallero.genericdocument.entity

class MRZ(document: GenericDocument) : GenericDocumentWrapper(document) {

    /**
     * Raw field type names passed to fieldByTypeName and fieldsByTypeName below.
     */
    object FieldNames {
        const val BIRTH_DATE = "BirthDate"
        const val CHECK_DIGIT = "CheckDigit"
        const val DOCUMENT_NUMBER = "DocumentNumber"
        const val EXPIRY_DATE = "ExpiryDate"
        const val GENDER = "Gender"
        const val GIVEN_NAMES = "GivenNames"
        const val ISSUING_AUTHORITY = "IssuingAuthority"
        const val NATIONALITY = "Nationality"
        const val OPTIONAL_1 = "Optional1"
        const val OPTIONAL_2 = "Optional2"
        const val SURNAME = "Surname"
        const val TRAVEL_DOC_TYPE = "TravelDocType"
        const val TRAVEL_DOC_TYPE_VARIANT = "TravelDocTypeVariant"
    }

    /**
     * Qualified names built at compile time from the normalized type, a dot and the raw name; for
     * example, BIRTH_DATE becomes "MRZ.BirthDate".
     */
    object NormalizedFieldNames {
        const val BIRTH_DATE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.BIRTH_DATE}"
        const val CHECK_DIGIT = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.CHECK_DIGIT}"
        const val DOCUMENT_NUMBER = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.DOCUMENT_NUMBER}"
        const val EXPIRY_DATE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.EXPIRY_DATE}"
        const val GENDER = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.GENDER}"
        const val GIVEN_NAMES = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.GIVEN_NAMES}"
        const val ISSUING_AUTHORITY = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.ISSUING_AUTHORITY}"
        const val NATIONALITY = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.NATIONALITY}"
        const val OPTIONAL_1 = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.OPTIONAL_1}"
        const val OPTIONAL_2 = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.OPTIONAL_2}"
        const val SURNAME = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.SURNAME}"
        const val TRAVEL_DOC_TYPE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.TRAVEL_DOC_TYPE}"
        const val TRAVEL_DOC_TYPE_VARIANT = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.TRAVEL_DOC_TYPE_VARIANT}"
    }

    /**
     * Both constants hold "MRZ". NormalizedFieldNames reads the normalized one, and
     * requiredDocumentType returns the other.
     */
    companion object {
        const val DOCUMENT_TYPE = "MRZ"
        const val DOCUMENT_NORMALIZED_TYPE = "MRZ"
    }

    /**
     * Properties initialize in declaration order when the wrapper is built, so a missing required
     * field throws here rather than on first access.
     */
    val birthDate: ValidatedTextFieldWrapper = ValidatedTextFieldWrapper(document.fieldByTypeName(FieldNames.BIRTH_DATE)!!)
    /**
     * Keeps every field sharing the check-digit type name, wrapping each one and keeping the order
     * that fieldsByTypeName returns. An empty result gives an empty list, while a null result
     * throws.
     */
    val checkDigits: List<ValidatedTextFieldWrapper> = document
        .fieldsByTypeName(FieldNames.CHECK_DIGIT)!!.map { ValidatedTextFieldWrapper(it) }
    val documentNumber: ValidatedTextFieldWrapper = ValidatedTextFieldWrapper(document.fieldByTypeName(FieldNames.DOCUMENT_NUMBER)!!)
    val expiryDate: ValidatedTextFieldWrapper = ValidatedTextFieldWrapper(document.fieldByTypeName(FieldNames.EXPIRY_DATE)!!)
    val gender: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.GENDER)!!)
    val givenNames: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.GIVEN_NAMES)!!)
    val issuingAuthority: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.ISSUING_AUTHORITY)!!)
    val nationality: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.NATIONALITY)!!)
    /**
     * The optional fields are wrapped only when present and are null otherwise, so they never
     * throw.
     */
    val optional1: ValidatedTextFieldWrapper? = document.fieldByTypeName(FieldNames.OPTIONAL_1)?.let { ValidatedTextFieldWrapper(it) }
    val optional2: ValidatedTextFieldWrapper? = document.fieldByTypeName(FieldNames.OPTIONAL_2)?.let { ValidatedTextFieldWrapper(it) }
    val surname: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.SURNAME)!!)
    val travelDocType: TextFieldWrapper = TextFieldWrapper(document.fieldByTypeName(FieldNames.TRAVEL_DOC_TYPE)!!)
    val travelDocTypeVariant: TextFieldWrapper =
        TextFieldWrapper(document.fieldByTypeName(FieldNames.TRAVEL_DOC_TYPE_VARIANT)!!)

    /**
     * Gives the base wrapper DOCUMENT_TYPE, "MRZ", as the document type this class requires.
     */
    override val requiredDocumentType: String
        get() = DOCUMENT_TYPE
}

/*
 * Gives typed, named access to the fields of a generic document for the front of a German driver
 * licence. Each field is looked up by its raw type name in the wrapped GenericDocument and wrapped
 * once at construction. Every lookup is forced with !!, so a document missing any of these fields
 * makes the constructor throw NullPointerException.
 */
package io.gallero.genericdocument.entity

/**
 * Support for German Driver Licenses (front).
 */
class DeDriverLicenseFront(document: GenericDocument) : GenericDocumentWrapper(document) {

    companion object {
        const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseFront"
        const val DOCUMENT_TYPE = "DeDriverLicenseFront"
    }

    /**
     * Raw type names passed to fieldByTypeName below; a name that doesn't match the document's
     * makes the lookup return null and the matching !! throw.
     */
    object FieldNames {
        const val ID = "ID"

        const val BIRTH_DATE = "BirthDate"
        const val BIRTHPLACE = "Birthplace"
        const val SURNAME = "Surname"
        const val GIVEN_NAMES = "GivenNames"
        const val PHOTO = "Photo"
        const val SIGNATURE = "Signature"

        const val LICENSE_CATEGORIES = "LicenseCategories"
        const val ISSUING_AUTHORITY = "IssuingAuthority"
        const val ISSUE_DATE = "IssueDate"
        const val EXPIRY_DATE = "ExpiryDate"
    }

    /**
     * Each entry is the document type, a dot and the raw name, e.g. BIRTH_DATE becomes
     * "DeDriverLicenseFront.BirthDate".
     */
    object NormalizedFieldNames {
        const val ID = DOCUMENT_NORMALIZED_TYPE + ".ID"

        const val BIRTH_DATE = DOCUMENT_NORMALIZED_TYPE + ".BirthDate"
        const val BIRTHPLACE = DOCUMENT_NORMALIZED_TYPE + ".Birthplace"
        const val SURNAME = DOCUMENT_NORMALIZED_TYPE + ".Surname"
        const val GIVEN_NAMES = DOCUMENT_NORMALIZED_TYPE + ".GivenNames"
        const val PHOTO = DOCUMENT_NORMALIZED_TYPE + ".Photo"
        const val SIGNATURE = DOCUMENT_NORMALIZED_TYPE + ".Signature"

        const val LICENSE_CATEGORIES = DOCUMENT_NORMALIZED_TYPE + ".LicenseCategories"
        const val ISSUING_AUTHORITY = DOCUMENT_NORMALIZED_TYPE + ".IssuingAuthority"
        const val ISSUE_DATE = DOCUMENT_NORMALIZED_TYPE + ".IssueDate"
        const val EXPIRY_DATE = DOCUMENT_NORMALIZED_TYPE + ".ExpiryDate"
    }

    /**
     * A getter over a constant rather than a stored value, so it gives the right string even if
     * read during superclass construction, before this class's initializers run.
     */
    override val requiredDocumentType: String
        get() = DOCUMENT_NORMALIZED_TYPE

    /**
     * Initializers run in declaration order, so the first missing field in this list is the one
     * that throws.
     */
    val id = TextFieldWrapper(document.fieldByTypeName(FieldNames.ID)!!)

    val birthDate = ValidatedTextFieldWrapper(document.fieldByTypeName(FieldNames.BIRTH_DATE)!!)
    val birthplace = TextFieldWrapper(document.fieldByTypeName(FieldNames.BIRTHPLACE)!!)
    val surname = TextFieldWrapper(document.fieldByTypeName(FieldNames.SURNAME)!!)
    val givenNames = TextFieldWrapper(document.fieldByTypeName(FieldNames.GIVEN_NAMES)!!)
    val photo = FieldWrapper(document.fieldByTypeName(FieldNames.PHOTO)!!)
    val signature = FieldWrapper(document.fieldByTypeName(FieldNames.SIGNATURE)!!)

    val licenseCategories = TextFieldWrapper(document.fieldByTypeName(FieldNames.LICENSE_CATEGORIES)!!)
    val issuingAuthority = TextFieldWrapper(document.fieldByTypeName(FieldNames.ISSUING_AUTHORITY)!!)
    val issueDate = ValidatedTextFieldWrapper(document.fieldByTypeName(FieldNames.ISSUE_DATE)!!)
    val expiryDate = ValidatedTextFieldWrapper(document.fieldByTypeName(FieldNames.EXPIRY_DATE)!!)
}

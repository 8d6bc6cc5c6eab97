/*
 * Gives typed access to the fields of a generic document for the back of a German ID card, plus
 * its nested MRZ child document. Every field and the MRZ child are looked up and wrapped eagerly
 * at construction with !!, so any missing one makes the constructor throw NullPointerException.
 */
package io.gallero.genericdocument.entity

/**
 * Support for German ID Card (back).
 */
class DeIdCardBack(document: GenericDocument) : GenericDocumentWrapper(document) {

    companion object {
        const val DOCUMENT_NORMALIZED_TYPE = "DeIdCardBack"
        const val DOCUMENT_TYPE = "DeIdCardBack"
    }

    object FieldNames {
        const val PSEUDONYM = "Pseudonym"

        const val ISSUING_AUTHORITY = "IssuingAuthority"
        const val ISSUE_DATE = "IssueDate"
        const val EYE_COLOR = "EyeColor"
        const val HEIGHT = "Height"
        const val ADDRESS = "Address"
        const val RAW_MRZ = "RawMRZ"
    }

    object NormalizedFieldNames {
        const val PSEUDONYM = DOCUMENT_NORMALIZED_TYPE + ".Pseudonym"

        const val ISSUING_AUTHORITY = DOCUMENT_NORMALIZED_TYPE + ".IssuingAuthority"
        const val ISSUE_DATE = DOCUMENT_NORMALIZED_TYPE + ".IssueDate"
        const val EYE_COLOR = DOCUMENT_NORMALIZED_TYPE + ".EyeColor"
        const val HEIGHT = DOCUMENT_NORMALIZED_TYPE + ".Height"
        const val ADDRESS = DOCUMENT_NORMALIZED_TYPE + ".Address"
        const val RAW_MRZ = DOCUMENT_NORMALIZED_TYPE + ".RawMRZ"
    }

    /**
     * Returns the constant through a getter, so the value is valid even if read during superclass
     * construction.
     */
    override val requiredDocumentType: String
        get() = DOCUMENT_NORMALIZED_TYPE

    val pseudonym = TextFieldWrapper(document.fieldByTypeName(FieldNames.PSEUDONYM)!!)

    val issuingAuthority = TextFieldWrapper(document.fieldByTypeName(FieldNames.ISSUING_AUTHORITY)!!)
    val issueDate = ValidatedTextFieldWrapper(document.fieldByTypeName(FieldNames.ISSUE_DATE)!!)
    val eyeColor = TextFieldWrapper(document.fieldByTypeName(FieldNames.EYE_COLOR)!!)
    val height = TextFieldWrapper(document.fieldByTypeName(FieldNames.HEIGHT)!!)
    val address = TextFieldWrapper(document.fieldByTypeName(FieldNames.ADDRESS)!!)
    val rawMRZ = TextFieldWrapper(document.fieldByTypeName(FieldNames.RAW_MRZ)!!)

    /**
     * The child is found by the literal type "MRZ", not a constant, and wrapped in MRZ alongside
     * rawMRZ, which keeps the raw text field.
     */
    val mrz = MRZ(document.childByDocumentType("MRZ")!!)
}

/*
 * Wraps a GenericDocument of the German licence back, exposing its restrictions field as text and
 * its categories as a child document.
 */
package io.gallero.genericdocument.entity

/**
 * Support for German Driver Licenses (back): the restrictions and one child document per licence
 * category (A, A1 … T) under "Categories".
 */
class DeDriverLicenseBack(document: GenericDocument) : GenericDocumentWrapper(document) {

    companion object {
        const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseBack"
        const val DOCUMENT_TYPE = "DeDriverLicenseBack"
    }

    object FieldNames {
        const val RESTRICTIONS = "Restrictions"
    }

    override val requiredDocumentType: String
        get() = DOCUMENT_NORMALIZED_TYPE

    /**
     * Null when the document has no Restrictions field; it is looked up once, at construction.
     */
    val restrictions = document.fieldByTypeName(FieldNames.RESTRICTIONS)?.let { TextFieldWrapper(it) }
    val categories = document.childByDocumentType("Categories")
}

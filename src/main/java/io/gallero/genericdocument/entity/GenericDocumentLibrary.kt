package io.gallero.genericdocument.entity

/** The Library collects document root types that are wrapped inside a [GenericDocumentWrapper].
 * Each supported [GenericDocument] is identified by its type name. */
object GenericDocumentLibrary {

    /** Wraps a [GenericDocument] in its respective [GenericDocumentWrapper] class.  */
    fun wrapperFromGenericDocument(genericDocument: GenericDocument): GenericDocumentWrapper {
        // Matches type.name exactly and case-sensitively. Any other name throws AssertionError
        // instead of returning null, so callers must check the type first.
        return when (genericDocument.type.name) {
            "DeIdCardFront" -> DeIdCardFront(document = genericDocument)
            "DePassport" -> DePassport(document = genericDocument)
            "DeDriverLicenseBack" -> DeDriverLicenseBack(document = genericDocument)
            "DeIdCardBack" -> DeIdCardBack(document = genericDocument)
            "DeDriverLicenseFront" -> DeDriverLicenseFront(document = genericDocument)
            else -> throw AssertionError("Unsupported root document type")
        }
    }

    /**
     * Member extension: callable only with GenericDocumentLibrary in scope or this function
     * imported.
     */
    fun GenericDocument.wrap(): GenericDocumentWrapper {
        return wrapperFromGenericDocument(this)
    }
}

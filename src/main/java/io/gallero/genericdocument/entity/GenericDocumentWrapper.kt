package io.gallero.genericdocument.entity

/** Creates an instance of [GenericDocumentWrapper]. */
open class GenericDocumentWrapper(val document: GenericDocument) {

    /**
     * Runs before subclass initializers, so overrides must be getters. Error is not caught by
     * catch (e: Exception).
     */
    init {
        if (requiredDocumentType != null && document.type.name != requiredDocumentType) {
            throw Error("Document wrapper expects $requiredDocumentType document type but was given ${document.type}")
        }
    }

    /** Type name the wrapped document must have, or null to accept any type. */
    open val requiredDocumentType: String?
        get() = null
}

/*
 * Groups the root document types that make up one document and lets code test a recognized type
 * with the in operator. allTypes is fixed at construction, front before back for two-sided packs,
 * and DocumentRecognitionPacks holds three packs: two two-sided and one one-sided.
 */
package io.gallero.sdk.ui.view.genericdocument

import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.genericdocument.entity.RootDocumentType

/**
 * The document types that belong to one document: a card with a front and a back, or a single page.
 */
sealed class DocumentRecognitionPack(val allTypes: List<RootDocumentType>) {

    class TwoSidedPack(val frontType: RootDocumentType, val backType: RootDocumentType) :
        DocumentRecognitionPack(listOf(frontType, backType))

    class OneSidedPack(val type: RootDocumentType) : DocumentRecognitionPack(listOf(type))

    /**
     * Matches on each root type's GenericDocument.Type, so the pack built from DeIdCardFront and
     * DeIdCardBack answers true for either side's type.
     */
    operator fun contains(type: GenericDocument.Type): Boolean = allTypes.any { it.type == type }
}

/**
 * The packs a session can recognize; a result whose type is in none of them is dropped.
 */
object DocumentRecognitionPacks {
    val packs: List<DocumentRecognitionPack> = listOf(
        DocumentRecognitionPack.TwoSidedPack(RootDocumentType.DeIdCardFront, RootDocumentType.DeIdCardBack),
        DocumentRecognitionPack.TwoSidedPack(RootDocumentType.DeDriverLicenseFront, RootDocumentType.DeDriverLicenseBack),
        DocumentRecognitionPack.OneSidedPack(RootDocumentType.DePassport)
    )
}

/*
 * One snapshot of a scanning session, fixed at construction; documents holds the very map passed
 * as documentState, with no copy taken.
 */
package io.gallero.sdk.ui.view.genericdocument

import io.gallero.genericdocument.entity.GenericDocument

/**
 * One state of a scanning session: the weighted average confidence, the step, and the documents
 * recognized so far by type (given as documentState, read as documents).
 */
class DocumentRecognitionState(
    val averageConfidence: Double,
    val step: DocumentRecognitionStep,
    documentState: Map<GenericDocument.Type, GenericDocument>
) {
    val documents: Map<GenericDocument.Type, GenericDocument> = documentState
}

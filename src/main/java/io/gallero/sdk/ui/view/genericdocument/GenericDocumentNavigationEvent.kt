/*
 * As a data class, two finished events with equal ResultWrapper lists compare equal, and handlers
 * read the list through resultDocumentIds.
 */
package io.gallero.sdk.ui.view.genericdocument

import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.sdk.ui.result.ResultWrapper
import io.gallero.sdk.ui.utils.Event

/**
 * Events of the generic document screen: scanning finished with the stored documents.
 */
sealed class GenericDocumentNavigationEvent : Event {
    data class DocumentScanningFinished(val resultDocumentIds: List<ResultWrapper<GenericDocument>>) :
        GenericDocumentNavigationEvent()
}

/*
 * A session's current value is carried in DocumentRecognitionState.step alongside its documents
 * and confidence.
 */
package io.gallero.sdk.ui.view.genericdocument

/**
 * Where a generic document scanning session stands: not ready until the camera may scan, then from
 * the first side to all sides of the document's pack.
 */
enum class DocumentRecognitionStep {
    NOT_READY,
    INITIAL,
    SCANNING_FRONT,
    SCANNING_BACK,
    FRONT_DONE,
    BACK_DONE,
    ALL_DONE
}

/*
 * Reordering these values changes the view type numbers the adapter uses.
 */
package io.gallero.sdk.ui.view.genericdocument.list

/**
 * The two kinds of rows in the field list; the ordinal is the adapter's view type.
 */
internal enum class GenericDocumentListViewType {
    FIELD,
    SECTION
}

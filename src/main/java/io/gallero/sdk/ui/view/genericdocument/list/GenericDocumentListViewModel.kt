/*
 * Declares a sealed base whose subclasses each carry a list view type.
 */
package io.gallero.sdk.ui.view.genericdocument.list

internal sealed class GenericDocumentListViewModel(val type: GenericDocumentListViewType)

package io.gallero.sdk.ui.view.genericdocument.list

/**
 * A header row naming the child document whose fields follow.
 */
internal data class SectionViewModel(val title: String) : GenericDocumentListViewModel(GenericDocumentListViewType.SECTION)

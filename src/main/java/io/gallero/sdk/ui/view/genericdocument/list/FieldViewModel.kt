package io.gallero.sdk.ui.view.genericdocument.list

import io.gallero.genericdocument.entity.Field

/**
 * A row showing one recognized field.
 */
internal data class FieldViewModel(val field: Field) : GenericDocumentListViewModel(GenericDocumentListViewType.FIELD)

package io.gallero.genericdocument.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Additional properties of the [GenericDocument].
 *
 * @property defaultDisplayText The text that is used by default to display the document.
 */
@Parcelize
data class DocumentProperties(
    val defaultDisplayText: String
) : Parcelable

package io.gallero.genericdocument.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Metadata describing how the field is to be displayed and
 * interpreted. */
@Parcelize
data class FieldProperties(

    /** The text that should be displayed if the reading is empty. */
    val defaultDisplayText: String,

    /** The suggested state which determines how this field should be displayed. */
    val defaultDisplayState: DisplayState
): Parcelable {

    /**
     * Entries run from least to most visible; the state is only a suggestion for display.
     */
    enum class DisplayState {
        Hidden,
        VisibleIfNotEmpty,
        AlwaysVisible
    }
}

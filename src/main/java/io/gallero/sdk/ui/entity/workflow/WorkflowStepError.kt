/*
 * A parcelable error for a step: a numeric code, the text shown to the user, and a display mode
 * that is a toast unless another is given.
 */
package io.gallero.sdk.ui.entity.workflow

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Why a step's result was not accepted, and how the screen tells it.
 */
@Parcelize
class WorkflowStepError(
    val code: Int,
    val localizedDescription: String,
    val showMode: ShowMode = ShowMode.TOAST
) : Parcelable {
    enum class ShowMode {
        NONE,
        TOAST,
        DIALOG
    }
}

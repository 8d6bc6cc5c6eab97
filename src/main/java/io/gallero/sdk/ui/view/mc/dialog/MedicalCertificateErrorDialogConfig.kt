package io.gallero.sdk.ui.view.mc.dialog

import android.os.Parcelable
import androidx.annotation.ColorInt
import kotlinx.parcelize.Parcelize

/**
 * Configuration parameters for [MedicalCertificateErrorDialog].
 *
 * @property dialogTitle  the dialog title
 * @property dialogMessage  the dialog message
 * @property okButtonText  the text to display in the confirm button
 * @property accentColor  the accent color of the confirm button
 * @property isButtonFilled  a flag if the confirm button is filled
 * @property filledButtonTextColor  the text color for the confirm button when it is filled
 */
@Parcelize
data class MedicalCertificateErrorDialogConfig(
    var dialogTitle: String,
    var dialogMessage: String,
    var okButtonText: String,

    @ColorInt var accentColor: Int,
    var isButtonFilled: Boolean,
    @ColorInt var filledButtonTextColor: Int
) : Parcelable

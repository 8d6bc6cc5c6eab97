/*
 * Shows an error dialog whose title, message and confirm-button look come from a parcelable config
 * that newInstance stores in the fragment arguments. onCreateDialog inflates the content view,
 * styles the confirm button and wraps it in an AlertDialog. Both a button press and a cancel call
 * onRetry on the host activity, which must implement MedicalCertificateErrorDialogInterface. The
 * confirmed flag stops onCancel from calling onRetry again after a press.
 */
package io.gallero.sdk.ui.view.mc.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import io.gallero.sdk.ui.mc.R

/**
 * Use [newInstance] to create an [MedicalCertificateErrorDialog]-instance.
 */
class MedicalCertificateErrorDialog : DialogFragment() {
    /**
     * Set by the confirm-button click and read in onCancel.
     */
    private var confirmed = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogContentView: View = LayoutInflater.from(context).inflate(R.layout.gallero_sdk_dialog_mc, null, false)
        // The non-null assertion throws if the fragment was built without newInstance, because
        // only newInstance puts the config in the arguments.
        val config = arguments?.getParcelable<MedicalCertificateErrorDialogConfig>(CONFIGURATION)!!

        dialogContentView.findViewById<Button>(R.id.gallero_sdk_view_mc_confirm_button).apply {
            text = config.okButtonText
            setOnClickListener {
                confirmed = true
                (activity as MedicalCertificateErrorDialogInterface).onRetry()
                dismissAllowingStateLoss()
            }

            // A filled button gets an accent-tinted background and filledButtonTextColor text.
            // Otherwise it gets the theme's selectable background and accent-colored text.
            if (config.isButtonFilled) {
                backgroundTintList = ColorStateList.valueOf(config.accentColor)
                setTextColor(config.filledButtonTextColor)
            } else {
                addRipple(this)
                setTextColor(config.accentColor)
            }
        }

        return AlertDialog.Builder(dialogContentView.context)
            .setTitle(config.dialogTitle)
            .setMessage(config.dialogMessage)
            .setView(dialogContentView)
            .create()
    }

    private fun addRipple(view: View) {
        val outValue = TypedValue()
        // With resolveRefs set to true, outValue.resourceId holds the drawable that the theme
        // attribute resolves to.
        view.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        view.setBackgroundResource(outValue.resourceId)
    }

    /**
     * Cancelling without pressing the button still calls onRetry.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (!confirmed) {
            (activity as MedicalCertificateErrorDialogInterface).onRetry()
        }
    }

    companion object {
        private const val LICENSE_PLATE_RESULT = "LICENSE_PLATE_RESULT"
        private const val CONFIGURATION = "CONFIGURATION"

        internal fun newInstance(configuration: MedicalCertificateErrorDialogConfig): MedicalCertificateErrorDialog {
            return MedicalCertificateErrorDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(CONFIGURATION, configuration)
                }
            }
        }
    }
}

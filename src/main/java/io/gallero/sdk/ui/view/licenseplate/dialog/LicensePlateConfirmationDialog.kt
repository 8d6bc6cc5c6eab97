/*
 * Shows a recognized license plate and its country code inside an alert dialog and reports the
 * user's choice to the hosting activity. The factory packs the dialog settings and the scan result
 * into the fragment arguments, and onCreateDialog reads both back to fill the custom view and
 * style its buttons. The confirm and retry buttons each call the activity, which must implement
 * LicensePlateConfirmationDialogInterface, and then dismiss the dialog. The confirmed flag lets
 * onCancel report a rejection only when the dialog closes without a confirmation.
 */
package io.gallero.sdk.ui.view.licenseplate.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import io.gallero.sdk.ui.licenseplate.R
import io.gallero.sdk.ui.view.licenseplate.entity.LicensePlateScannerResult

/**
 * Confirmation dialog with custom content and configurable texts.
 */
class LicensePlateConfirmationDialog : DialogFragment() {

    companion object {
        private const val CONFIGURATION = "CONFIGURATION"
        private const val LICENSE_PLATE_RESULT = "LICENSE_PLATE_RESULT"

        /**
         * Data is passed through arguments, not constructor parameters, so the framework can
         * recreate the fragment with the same content.
         */
        internal fun newInstance(configuration: LicensePlateDialogConfig, result: LicensePlateScannerResult) =
            LicensePlateConfirmationDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(CONFIGURATION, configuration)
                    putParcelable(LICENSE_PLATE_RESULT, result)
                }
            }
    }

    private var confirmed = false

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = LayoutInflater.from(context)
            .inflate(R.layout.gallero_sdk_dialog_license_plate_normal, null, false)

        // Both arguments are force-unwrapped, so a dialog created without newInstance throws a
        // NullPointerException here.
        val stepResult = arguments?.getParcelable<LicensePlateScannerResult>(LICENSE_PLATE_RESULT)!!

        val config: LicensePlateDialogConfig = arguments?.getParcelable<LicensePlateDialogConfig>(CONFIGURATION)!!

        val licensePlateCountry = dialog.findViewById<TextView>(R.id.gallero_sdk_view_license_plate_country)
        licensePlateCountry.text = stepResult.countryCode

        val licensePlateText = dialog.findViewById<TextView>(R.id.gallero_sdk_view_license_plate_text)
        licensePlateText.text = stepResult.licensePlate

        val rejectButton = dialog.findViewById<Button>(R.id.gallero_sdk_view_license_plate_retry_button)
        rejectButton.text = config.retryButtonText
        // The cast throws a ClassCastException if the hosting activity does not implement the
        // callback interface.
        rejectButton.setOnClickListener {
            (activity as LicensePlateConfirmationDialogInterface).onLicensePlateRejected()
            dismissAllowingStateLoss()
        }

        val confirmButton = dialog.findViewById<Button>(R.id.gallero_sdk_view_license_plate_confirm_button)
        confirmButton.text = config.confirmButtonText
        confirmButton.setOnClickListener {
            // The flag is set before the dialog is dismissed, so a later cancel does not also send
            // a rejection.
            confirmed = true
            (activity as LicensePlateConfirmationDialogInterface).onLicensePlateConfirmed(stepResult)
            dismissAllowingStateLoss()
        }

        // The filled style tints the background with the accent color and uses the dedicated text
        // color. Otherwise the button gets a ripple background and shows the accent color as its
        // text.
        if (config.isButtonFilled) {
            confirmButton.backgroundTintList = ColorStateList.valueOf(config.accentColor)
            confirmButton.setTextColor(config.filledButtonTextColor)
        } else {
            confirmButton.addRipple()
            confirmButton.setTextColor(config.accentColor)
        }

        rejectButton.setTextColor(config.accentColor)

        return AlertDialog.Builder(dialog.context)
            .setTitle(config.dialogTitle)
            .setMessage(config.dialogMessage)
            .setView(dialog)
            .create()
    }

    /**
     * Resolves the theme's selectableItemBackground attribute to a resource ID and sets it as the
     * background, which gives the plain button standard touch feedback.
     */
    private fun View.addRipple() = with(TypedValue()) {
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, this, true)
        setBackgroundResource(resourceId)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling, for example by pressing back, counts as a rejection unless confirm was
        // already tapped.
        if (!confirmed){
            (activity as LicensePlateConfirmationDialogInterface).onLicensePlateRejected()
        }
    }
}

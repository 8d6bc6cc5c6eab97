/*
 * Shows an NFC passport-reading screen whose widgets follow the view model passed to
 * attachViewModel. The view model's step and NFC state flows are combined, and each pair is mapped
 * to one updateStepState call that rewrites every widget. The nfcKey flow separately fills in the
 * document code and the two dates. Texts, colours and the all-caps flag come from a Configuration
 * read from theme attributes when the view is built. attachViewModel must be called after the view
 * has a view-tree lifecycle owner, and both click listeners need the view model to be attached
 * first.
 */
package io.gallero.sdk.ui.view.nfc

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.BoolRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.ui.nfc.R
import io.gallero.sdk.ui.nfc.databinding.GalleroSdkNfcCameraViewBinding
import io.gallero.sdk.ui.view.nfc.interactor.NfcState
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class NfcPassportView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs), INfcPassportView {

    /**
     * Stores the view model and then subscribes. Each call starts another set of collectors in the
     * same scope, and the earlier ones keep running.
     */
    override fun attachViewModel(viewModel: INfcPassportView.ViewModel) {
        this.nfcViewModel = viewModel
        subscribeViews()
    }

    /**
     * Assigned once in init by inflating the layout into this view; internal so code in the same
     * module can reach the widgets.
     */
    internal var cameraBinding: GalleroSdkNfcCameraViewBinding

    @SuppressLint("SetTextI18n")
    private fun subscribeViews() {
        // Without a view-tree lifecycle owner, such as before the view is attached, nothing is
        // subscribed and no error is raised. Collectors stop when the owner's lifecycle scope is
        // cancelled. combine waits until both flows have emitted once, then re-renders on every
        // change of either.
        findViewTreeLifecycleOwner()?.lifecycleScope?.let { scope ->
            nfcViewModel.step.combine(nfcViewModel.nfcState) { step, state ->
                processNfcReadingStatus(state, step)
            }.launchIn(scope)

            // Null keys are skipped, so the passport fields keep their last text until a non-null
            // key arrives.
            nfcViewModel.nfcKey.filterNotNull().onEach {
                cameraBinding.mrzNfcPassportNumber.setTextColor(configuration.toolbarButtonColor)
                cameraBinding.mrzNfcPassportDates.setTextColor(configuration.toolbarButtonColor)
                cameraBinding.mrzNfcPassportNumber.text = it.documentCode
                // Both dates use inputDateFormat and are joined by two spaces, a bullet and two
                // spaces. For example, a birth date of 3 Jan 1990 renders as "03.01.90" on the
                // left.
                cameraBinding.mrzNfcPassportDates.text =
                    "${inputDateFormat.format(it.birthDate)}  •  ${
                        inputDateFormat.format(it.expiryDate)
                    }"
            }.launchIn(scope)
        }
    }

    /**
     * Set only by attachViewModel; the toolbar and retry listeners read it, so a click before
     * attaching throws UninitializedPropertyAccessException.
     */
    private lateinit var nfcViewModel: INfcPassportView.ViewModel

    /**
     * Built once from the context's theme; its fields are var, so changes show on the next state
     * render or key emission.
     */
    val configuration: Configuration = Configuration.prepareDefault(context)

    /**
     * A fixed locale keeps the dd.MM.yy output the same on every device locale.
     */
    internal val inputDateFormat = SimpleDateFormat("dd.MM.yy", Locale.GERMAN)

    internal fun processNfcReadingStatus(
        state: NfcState,
        step: INfcPassportView.NfcScanStep
    ) {
        // UNKNOWN and READY are rendered by scan step; NO_HARDWARE and DISABLED ignore the step;
        // any other state leaves the screen unchanged.
        when (state) {
            NfcState.UNKNOWN,
            NfcState.READY -> {
                when (step) {
                    // Only the scan tag is hidden; everything else takes updateStepState defaults:
                    // empty title, passport fields invisible, general image.
                    INfcPassportView.NfcScanStep.MRZ -> {
                        updateStepState(
                            scanTagVisibility = View.GONE,
                        )
                    }
                    INfcPassportView.NfcScanStep.NFC_READY -> {
                        updateStepState(
                            title = configuration.downloadDataTitle,
                            passportVisibility = View.VISIBLE,
                        )
                    }
                    // Only this step shows the spinner.
                    INfcPassportView.NfcScanStep.LOADING_DATA -> {
                        updateStepState(
                            progressVisibility = View.VISIBLE,
                            title = configuration.downloadingDataTitle,
                            passportVisibility = View.VISIBLE
                        )
                    }
                    // Retry image, but the retry button stays at its default GONE; only AUTH_ERROR
                    // shows it within READY/UNKNOWN.
                    INfcPassportView.NfcScanStep.ERROR -> {
                        updateStepState(
                            title = configuration.downloadErrorTitle,
                            passportVisibility = View.VISIBLE,
                            imageRes = R.drawable.nfc_scanning_retry,
                        )
                    }
                    INfcPassportView.NfcScanStep.AUTH_ERROR -> {
                        updateStepState(
                            retryVisibility = View.VISIBLE,
                            title = configuration.authErrorTitle,
                            passportVisibility = View.VISIBLE,
                            imageRes = R.drawable.nfc_scanning_error,
                        )
                    }
                    else -> {
                    }
                }
            }
            // Passport fields stay invisible and no retry is offered, whatever the step.
            NfcState.NO_HARDWARE -> {
                updateStepState(
                    title = configuration.noChipErrorTitle,
                    imageRes = R.drawable.nfc_scanning_no_chip
                )
            }
            // Shows the retry button so the user can try again after enabling NFC.
            NfcState.DISABLED -> {
                updateStepState(
                    retryVisibility = View.VISIBLE,
                    title = configuration.chipDisabledErrorTitle,
                    imageRes = R.drawable.nfc_scanning_enable
                )
            }
            else -> {

            }
        }
    }

    /**
     * Every widget is written on each call, so omitted arguments reset to their defaults and one
     * call fully defines the screen. Configuration styling is reapplied here too, which is how
     * configuration changes take effect.
     */
    private fun updateStepState(
        progressVisibility: Int = View.INVISIBLE,
        retryVisibility: Int = View.GONE,
        title: String = "",
        scanTagVisibility: Int = View.VISIBLE,
        passportVisibility: Int = View.INVISIBLE,
        @DrawableRes imageRes: Int = R.drawable.nfc_scanning_general
    ) {
        cameraBinding.mrzNfcProgressbar.visibility = progressVisibility
        cameraBinding.mrzNfcRetryButton.visibility = retryVisibility
        cameraBinding.mrzNfcPassportTitle.text = title
        cameraBinding.mrzNfcScanTag.visibility = scanTagVisibility

        cameraBinding.mrzNfcRetryButton.setTextColor(configuration.toolbarButtonColor)

        cameraBinding.mrzNfcRetryButton.text = configuration.retryButtonTitle
        cameraBinding.mrzNfcRetryButton.isAllCaps = configuration.isButtonsAllCaps

        cameraBinding.mrzNfcAppbar.backgroundTintList =
            ColorStateList.valueOf(configuration.toolbarColor)
        cameraBinding.mrzNfcToolbar.setTitleTextColor(configuration.toolbarButtonColor)
        cameraBinding.mrzNfcProgressbar.indeterminateTintList =
            ColorStateList.valueOf(configuration.progressBarColor)
        cameraBinding.mrzNfcToolbar.title = configuration.scanPassportTitle

        cameraBinding.mrzNfcPassportTitle.setTextColor(configuration.toolbarButtonColor)

        // Number and dates share one visibility; INVISIBLE keeps their layout space reserved.
        cameraBinding.mrzNfcPassportNumber.visibility = passportVisibility
        cameraBinding.mrzNfcPassportDates.visibility = passportVisibility

        cameraBinding.mrzNfcImage.setImageResource(imageRes)
        cameraBinding.mrzNfcScanTag.setBackgroundColor(configuration.toolbarColor)
    }

    init {
        // attachToParent is true, so the inflated layout becomes this FrameLayout's child.
        cameraBinding = GalleroSdkNfcCameraViewBinding.inflate(LayoutInflater.from(context), this, true)

        cameraBinding.run {
            mrzNfcToolbar.navigationIcon =
                ResourcesCompat.getDrawable(
                    this@NfcPassportView.resources,
                    R.drawable.ic_baseline_arrow_back_24,
                    null
                )
            // Toolbar back and retry clicks are forwarded to the view model, never handled here.
            mrzNfcToolbar.setNavigationOnClickListener {
                nfcViewModel.backPressed()
            }
            mrzNfcRetryButton.setOnClickListener {
                nfcViewModel.retryClicked()
            }
        }
    }

    /**
     * User-friendly configuration for displaying NFC reading status
     */
    data class Configuration(
        var scanPassportTitle: String,
        var downloadDataTitle: String,
        var downloadingDataTitle: String,
        var downloadErrorTitle: String,
        var authErrorTitle: String,
        var noChipErrorTitle: String,
        var chipDisabledErrorTitle: String,
        var retryButtonTitle: String,

        @ColorInt
        var toolbarColor: Int,
        @ColorInt
        var toolbarButtonColor: Int,
        @ColorInt
        var progressBarColor: Int,
        var isButtonsAllCaps: Boolean
    ) {
        companion object {
            /**
             * Each field reads one theme attribute; toolbarColor comes from colorPrimary and
             * toolbarButtonColor from colorAccent.
             */
            fun prepareDefault(context: Context): Configuration = Configuration(
                getString(context, R.attr.scanPassportTitle),
                getString(context, R.attr.downloadDataTitle),
                getString(context, R.attr.downloadingDataTitle),
                getString(context, R.attr.downloadErrorTitle),
                getString(context, R.attr.authErrorTitle),
                getString(context, R.attr.noChipErrorTitle),
                getString(context, R.attr.chipDisabledErrorTitle),
                getString(context, R.attr.retryButtonTitle),
                getColor(context, R.attr.colorPrimary),
                getColor(context, R.attr.colorAccent),
                getColor(context, R.attr.progressBarColor),
                getBoolean(context, R.attr.nfc_passport_is_buttons_all_caps)
            )

            @ColorInt
            private fun getColor(context: Context, attr: Int): Int {
                val typedArray = context.obtainStyledAttributes(intArrayOf(attr))
                @ColorRes val colorRes = try {
                    typedArray.getResourceId(0, 0)
                } finally {
                    // Recycling in finally returns the TypedArray even if reading the id throws,
                    // and the id is used only after recycling.
                    typedArray.recycle()
                }
                return ContextCompat.getColor(context, colorRes)
            }

            /**
             * Like getColor, a missing or non-reference attribute gives id 0, and
             * context.getString then throws.
             */
            private fun getString(context: Context, attr: Int): String {
                val typedArray = context.obtainStyledAttributes(intArrayOf(attr))
                @StringRes val stringRes = try {
                    typedArray.getResourceId(0, 0)
                } finally {
                    typedArray.recycle()
                }

                return context.getString(stringRes)
            }

            /**
             * The attribute must reference a bool resource; the value is read from that resource,
             * not from the attribute itself.
             */
            private fun getBoolean(context: Context, attr: Int): Boolean {
                val resources = context.resources
                val typedArray = context.obtainStyledAttributes(intArrayOf(attr))
                @BoolRes val boolRes = try {
                    typedArray.getResourceId(0, 0)
                } finally {
                    typedArray.recycle()
                }
                return resources.getBoolean(boolRes)
            }
        }
    }
}

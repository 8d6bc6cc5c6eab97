/*
 * A FrameLayout that shows recognized generic-document fields in a bottom sheet list, along with a
 * confidence badge, a fields count, clear and submit buttons and scanning tips. Once
 * attachViewModel runs, it collects the view model's documents, averageConfidence, scanningStep
 * and detailsOpened flows in the view tree's lifecycle scope and pushes each value into the bound
 * views and the field adapter. Events travel the other way too: clear and submit taps are
 * forwarded to the view model, and expanding or collapsing the sheet reports detailsOpened or
 * detailsClosed. One mutable Configuration supplies strings, colors, and the display and exclusion
 * maps that decide which fields and section titles appear.
 */
package io.gallero.sdk.ui.view.genericdocument.list

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.transition.Fade
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.gallero.genericdocument.entity.DocumentProperties
import io.gallero.genericdocument.entity.Field
import io.gallero.genericdocument.entity.FieldProperties
import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.genericdocument.entity.ModelConstants
import io.gallero.genericdocument.entity.ValidationStatus
import io.gallero.sdk.ui.genericdocument.R
import io.gallero.sdk.ui.genericdocument.databinding.GalleroSdkGenericDocumentListViewBinding
import io.gallero.sdk.ui.view.genericdocument.DocumentRecognitionStep
import io.gallero.sdk.ui.view.genericdocument.list.IGenericDocumentFieldListView.ViewModel
import io.gallero.sdk.ui.view.widget.ToastView
import javax.inject.Provider
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.math.roundToInt

class GenericDocumentFieldListView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), IGenericDocumentFieldListView {

    /**
     * Stays null until attachViewModel, so the click handlers and the sheet callback use safe
     * calls, and taps made before attaching do nothing.
     */
    private var viewModel: ViewModel? = null

    /**
     * Inflated with attachToRoot set to true, so the layout's views become children of this
     * FrameLayout itself.
     */
    internal val binding = GalleroSdkGenericDocumentListViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Built from theme attributes and string resources at construction; shouldDisplayField,
     * getDocumentDisplayName, the collectors and the public setters all read this one instance,
     * and setBottomSheetPrimaryColor mutates it.
     */
    internal val configuration = Configuration.prepareDefault(context)
    /**
     * The Provider returns this same configuration object, so changes made to its fields later are
     * seen by the adapter when rows are rebound.
     */
    internal val fieldAdapter = GenericDocumentFieldItemAdapter(context, Provider { configuration })
    /** To control/mutate bottom sheet behavior */
    internal lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    init {
        binding.apply {
            genericDocumentClearButton.setOnClickListener { viewModel?.clearClick() }
            genericDocumentSubmitButton.setOnClickListener { viewModel?.submitButtonClick() }
            genericDocumentConfidenceView.setOnClickListener { toggleDetails() }
            genericDocumentBottomSheetPeekArrow.setOnClickListener { toggleDetails() }

            genericDocumentVerticalRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            genericDocumentVerticalRecyclerView.adapter = fieldAdapter

            // Get access to BottomSheetBehavior
            with ((genericDocumentBottomSheet.layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<View>) {
                // Kept so that toggleDetails, onBackPressed and the detailsOpened collector drive
                // the same behavior; the casts above throw at construction unless the sheet sits
                // in a CoordinatorLayout with a BottomSheetBehavior.
                bottomSheetBehavior = this

                // Only the expanded state shows the fields count and reports detailsOpened; every
                // other state hides the count, but only collapsed or hidden reports detailsClosed,
                // so dragging and settling notify nothing.
                addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                            // The delayed transition has to begin before the visibility change so
                            // that the change fades in or out over FADE_ANIMATION_DURATION_MS.
                            animateFieldsCount()
                            genericDocumentFieldsCount.visibility = VISIBLE

                            viewModel?.detailsOpened()
                        } else {
                            animateFieldsCount()
                            genericDocumentFieldsCount.visibility = INVISIBLE
                            if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                                viewModel?.detailsClosed()
                            }
                        }
                    }

                    private fun animateFieldsCount() {
                        val transition = Fade().apply { duration = FADE_ANIMATION_DURATION_MS }
                        // The transition is scoped to the count view's parent, so only that
                        // subtree animates.
                        TransitionManager.beginDelayedTransition(genericDocumentFieldsCount.parent as ViewGroup, transition)
                    }

                    // Slide progress is ignored; only final state changes matter here.
                    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
                })
            }
        }
    }

    /**
     * Any state other than expanded, including dragging or settling, goes to expanded; expanded
     * goes to collapsed.
     */
    private fun toggleDetails() {
        bottomSheetBehavior.state = if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) BottomSheetBehavior.STATE_COLLAPSED
        else BottomSheetBehavior.STATE_EXPANDED
    }

    // region Binding
    override fun attachViewModel(viewModel: ViewModel) {
        // Stored before subscribing so the click handlers can reach the model as soon as views
        // start updating.
        this.viewModel = viewModel
        subscribeViews(viewModel)
    }

    private fun subscribeViews(model: ViewModel) {
        // Nothing subscribes if the view has no lifecycle owner in its view tree; the collectors
        // stop when that owner's lifecycleScope is cancelled.
        findViewTreeLifecycleOwner()?.lifecycleScope?.let { lifecycleScope ->

            model.documents.onEach { documents ->
                binding.apply {
                    // Fields of top-level documents come first with no section header; grouped
                    // child sections follow.
                    val fields =
                        documents
                            .flatMap { it.fields }
                            .filter(::shouldDisplayField)
                            .map(::FieldViewModel)

                    // Children of every top-level document are flattened and passed without a
                    // header, so first-level children are titled with their own name only.
                    val children = documents.flatMap { it.children.asIterable() }
                    val items = fields + extractChildrenFields(children)

                    // The callback runs after the new list is committed, so the scroll to the top
                    // happens against the new items.
                    fieldAdapter.submitList(items) {
                        binding.genericDocumentVerticalRecyclerView.scrollToPosition(0)
                    }

                    // Disable clear button when no documents
                    genericDocumentClearButton.isEnabled = documents.isNotEmpty()

                    // Fields count
                    genericDocumentFieldsCount.setTextColor(configuration.fieldsCountTextColor)
                    // The count is items.size, which includes section headers; for example, 3
                    // top-level fields plus one child section with 2 fields gives 3 + 1 + 2 = 6.
                    genericDocumentFieldsCount.text = String.format(configuration.fieldsCountText, items.size)

                    // Submit button
                    genericDocumentSubmitButton.isEnabled = documents.isNotEmpty()
                }

            }.launchIn(lifecycleScope)

            // Values above zero are shown as a rounded percentage on a tinted badge; zero or less
            // shows noDataTitle with no background.
            model.averageConfidence.onEach { confidence ->
                binding.apply {
                    if (confidence > 0) {
                        // For example, 0.874 becomes 87.4, which rounds to 87 and is inserted into
                        // the confidenceValue format string.
                        genericDocumentConfidenceView.text = String.format(configuration.confidenceValue, (confidence * 100).roundToInt()) // round to integers
                        genericDocumentConfidenceView.setBackgroundResource(R.drawable.gallero_rounded_corners)
                        genericDocumentConfidenceView.setTextColor(configuration.fieldConfidenceTextColor)
                        genericDocumentConfidenceView.backgroundTintList = ColorStateList.valueOf(confidence.run {
                            when {
                                // Strict greater-than checks: 0.9 itself falls into the moderate
                                // color and 0.5 into the low color; 0.874 gives moderate.
                                confidence > 0.9 -> configuration.fieldConfidenceHighColor
                                confidence > 0.5 -> configuration.fieldConfidenceModerateColor
                                else -> configuration.fieldConfidenceLowColor
                            }
                        })
                    } else {
                        genericDocumentConfidenceView.text = configuration.noDataTitle
                        genericDocumentConfidenceView.setTextColor(configuration.primaryColor)
                        genericDocumentConfidenceView.background = null
                    }
                }
            }.launchIn(lifecycleScope)

            model.scanningStep.onEach { scanStep ->
                when(scanStep) {
                    // FRONT_DONE prompts for the back side and BACK_DONE prompts for the front
                    // side, so each tip asks for the side still missing; any other step shows no
                    // tip.
                    DocumentRecognitionStep.INITIAL    -> showToast(configuration.startScanningTitle)
                    DocumentRecognitionStep.FRONT_DONE -> showToast(configuration.scanBackSideTitle)
                    DocumentRecognitionStep.BACK_DONE  -> showToast(configuration.scanFrontSideTitle)
                    DocumentRecognitionStep.ALL_DONE   -> showToast(configuration.scannedEverythingTitle)
                    else -> Unit
                }
            }.launchIn(lifecycleScope)

            model.detailsOpened.onEach { opened ->
                val state = if (opened) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
                // Setting the state only when it differs avoids a redundant change; a real change
                // fires the sheet callback, which reports back to the view model.
                if (state != bottomSheetBehavior.state) {
                    bottomSheetBehavior.state = state
                }
            }.launchIn(lifecycleScope)
        }
    }
    // endregion

    private fun extractChildrenFields(list: List<GenericDocument>, documentHeader: GenericDocument? = null): List<GenericDocumentListViewModel> {
        // Works depth-first: each document with visible fields adds a section header followed by
        // its fields, then everything from its descendants. A document with no visible fields adds
        // no header, but its descendants are still walked.
        val result = mutableListOf<GenericDocumentListViewModel>()
        for (document in list) {
            val filtered =
                document.fields.filter(::shouldDisplayField)
            val children =
                filtered.map(::FieldViewModel)
            val theirChildren =
                extractChildrenFields(document.children, document)

            if (children.isNotEmpty()) {
                // Titles join only the immediate parent and the document; for A → B → C with A
                // top-level, B is titled "B" and C is titled "B — C".
                result += SectionViewModel(
                    if (documentHeader == null) getDocumentDisplayName(document) else "${getDocumentDisplayName(documentHeader)} — ${getDocumentDisplayName(document)}"
                )
                result.addAll(children)
            }
            result.addAll(theirChildren)
        }
        return result
    }

    /**
     * Excluded type names and Invalid fields are always hidden. Otherwise visibility comes from
     * fieldsDisplayMap under the normalized type name, and a field with no entry, or any other
     * display state, is hidden. VisibleIfNotEmpty also needs non-null, non-blank value text.
     */
    internal fun shouldDisplayField(it: Field): Boolean {
        val fieldProp = configuration.fieldsDisplayMap[it.type.normalizedName]
        val isExcluded = configuration.excludedFields.contains(it.type.normalizedName)
        if (isExcluded || it.validationStatus == ValidationStatus.Invalid) return false

        return when (fieldProp?.defaultDisplayState) {
            FieldProperties.DisplayState.AlwaysVisible -> true
            FieldProperties.DisplayState.VisibleIfNotEmpty -> !it.value?.text.isNullOrBlank()
            else -> false
        }
    }

    /**
     * Falls back to the raw type name when the map has no entry for the normalized name or its
     * defaultDisplayText is null.
     */
    private fun getDocumentDisplayName(document: GenericDocument): String {
        val documentProp = configuration.documentDisplayMap[document.type.normalizedName]
        return documentProp?.defaultDisplayText ?: document.type.name
    }

    // region tip dialog
    internal fun showToast(value: String) {
        // Colors are reapplied on every show, so changes made to configuration after construction
        // take effect on the next tip.
        binding.genericDocumentToastView.setToastBackgroundColor(configuration.tipBackgroundColor)
        binding.genericDocumentToastView.setTextColor(configuration.tipTextColor)
        binding.genericDocumentToastView.showToast(value, ToastView.Duration.SHORT)
    }
    // endregion

    // region Public API
    fun setBottomSheetBackgroundColor(value: Int) {
        // Tinting keeps the sheet's background drawable, such as its shape, and only recolors it.
        binding.genericDocumentBottomSheet.backgroundTintList = ColorStateList.valueOf(value)
    }

    fun setBottomSheetPrimaryColor(value: Int) {
        // The first entry matches the disabled state through the negated state_enabled, and the
        // empty set matches everything else. Disabled text keeps the RGB but uses alpha 100 of
        // 255, so 0xFF2196F3 becomes 0x642196F3.
        binding.genericDocumentClearButton.setTextColor(
            ColorStateList(
                arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()), // disabled / default
                intArrayOf(
                    Color.argb(DISABLED_BUTTON_ALPHA, Color.red(value), Color.green(value), Color.blue(value)), // disabled
                    value
                )
            )
        )
        binding.genericDocumentBottomSheetPeekArrow.imageTintList = ColorStateList.valueOf(value)
        binding.genericDocumentConfidenceView.setTextColor(value)

        // update adapter
        configuration.primaryColor = value
        // primaryColor is also used by the confidence view's no-data state; notifyDataSetChanged
        // rebinds every row so the adapter picks up the new color through its Provider.
        fieldAdapter.notifyDataSetChanged()
    }

    /**
     * Returns true when back was consumed by collapsing the sheet from any other state, including
     * hidden or dragging; when the sheet is already collapsed it returns false so the caller
     * handles back.
     */
    fun onBackPressed(): Boolean {
        if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            return true
        }
        return false
    }
    // endregion

    /* Companion  ---------------------------------------------------------------------------------------------------*/
    companion object {
        /**
         * Alpha on the 0–255 scale, used for the disabled clear-button text.
         */
        private const val DISABLED_BUTTON_ALPHA = 100
        private const val FADE_ANIMATION_DURATION_MS = 100L
    }
    /* end of Companion ----------------------------------------------------------------------------------------------*/

    /*Configuration -------------------------------------------------------------------------------------------------*/
    /**
     * Configuration for [GenericDocumentFieldListView]
     */
    data class Configuration(

        // Default strings
        var scanBackSideTitle: String,
        var scanFrontSideTitle: String,
        var startScanningTitle: String,
        var scannedEverythingTitle: String,
        var confidenceValue: String,
        var fieldsCountText: String,
        var imageTitle: String,
        var noDataTitle: String,

        // Default colors
        @ColorInt var primaryColor: Int,
        @ColorInt var fieldsCountTextColor: Int,
        @ColorInt var fieldConfidenceHighColor: Int,
        @ColorInt var fieldConfidenceModerateColor: Int,
        @ColorInt var fieldConfidenceLowColor: Int,
        @ColorInt var fieldConfidenceTextColor: Int,

        // Tip field specific colors
        @ColorInt var tipTextColor: Int,
        @ColorInt var tipBackgroundColor: Int,

        /**
         * Map that defines which document properties it means if field is visible.
         * By default, properties as [ModelConstants.fieldProps] applied
         */
        val fieldsDisplayMap: MutableMap<String, FieldProperties> = HashMap(),

        /**
         * Map that defines how document keys of recognized document should be translated to UI
         * By default, properties as [ModelConstants.docProps] applied
         */
        val documentDisplayMap: MutableMap<String, DocumentProperties> = HashMap(),

        /**
         * Defines if chunk should be excluded from displaying.
         * By default, it is empty
         */
        var excludedFields: Set<String>
    ) {

        /* Companion  ---------------------------------------------------------------------------------------------*/
        companion object {

            @SuppressLint("Recycle")
            @ColorInt
            private fun getColor(context: Context, attr: Int): Int {
                // Resolves one theme attribute at index 0 to a color resource id, and recycles the
                // typed array in finally even if the read throws. If the attribute is unset, resId
                // is 0 and ContextCompat.getColor throws Resources.NotFoundException.
                val typedArray = context.obtainStyledAttributes(intArrayOf(attr))
                val resId = try {
                    typedArray.getResourceId(0, 0)
                } finally {
                    typedArray.recycle()
                }
                return ContextCompat.getColor(context, resId)
            }

            /**
             * Creates default [Configuration]
             */
            fun prepareDefault(context: Context): Configuration {
                // The display maps are copied into new HashMaps, so mutating this configuration's
                // maps leaves the ModelConstants maps unchanged; excludedFields starts empty, so
                // no field is excluded by name.
                return Configuration(
                    // Default strings
                    scanBackSideTitle = context.getString(R.string.generic_document_scan_back_side_title),
                    scanFrontSideTitle = context.getString(R.string.generic_document_scan_front_side_title),
                    startScanningTitle = context.getString(R.string.generic_document_start_scanning_title),
                    scannedEverythingTitle = context.getString(R.string.generic_document_scanned_everything),
                    confidenceValue = context.getString(R.string.generic_document_confidence_value),
                    fieldsCountText = context.getString(R.string.generic_document_fields_count),
                    imageTitle = context.getString(R.string.generic_document_image_title),
                    noDataTitle = context.getString(R.string.generic_document_no_data_title),

                    // Default colors
                    primaryColor = getColor(context, R.attr.details_color_primary),
                    fieldsCountTextColor = getColor(context, R.attr.generic_document_fields_count_text_color),
                    fieldConfidenceHighColor = getColor(context, R.attr.generic_document_field_confidence_high_color),
                    fieldConfidenceModerateColor = getColor(context, R.attr.generic_document_field_confidence_moderate_color),
                    fieldConfidenceLowColor = getColor(context, R.attr.generic_document_field_confidence_low_color),
                    fieldConfidenceTextColor = getColor(context, R.attr.generic_document_field_confidence_text_color),

                    // Tip field specific colours
                    tipTextColor = getColor(context, R.attr.generic_document_field_tip_text_color),
                    tipBackgroundColor = getColor(context, R.attr.generic_document_field_tip_background_color),

                    // Display mappings
                    fieldsDisplayMap = HashMap(ModelConstants.INSTANCE.fieldProps),
                    documentDisplayMap = HashMap(ModelConstants.INSTANCE.docProps),
                    excludedFields = emptySet()
                )
            }
        }
        /* end of Companion ----------------------------------------------------------------------------------------*/
    }
    /* end of Configuration ------------------------------------------------------------------------------------------*/
}

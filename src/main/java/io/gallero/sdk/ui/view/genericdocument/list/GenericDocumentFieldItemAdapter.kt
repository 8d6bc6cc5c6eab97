/*
 * Adapts a list of GenericDocumentListViewModel rows to a RecyclerView: the row type's ordinal
 * picks the holder kind, section rows show their title, and field rows show a label, text or an
 * image, plus an optional confidence badge. ListAdapter computes updates with ItemDiffCallback,
 * where field rows of the same field type count as the same item.
 */
package io.gallero.sdk.ui.view.genericdocument.list

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.gallero.sdk.ui.genericdocument.databinding.GalleroSdkGenericDocumentFieldItemBinding
import io.gallero.sdk.ui.genericdocument.databinding.GalleroSdkGenericDocumentSectionItemBinding
import javax.inject.Provider
import kotlin.math.roundToInt

/**
 * Shows the field list's rows: section headers and fields with their label, value or image and
 * confidence. The configuration is read at bind time, so its changes reach rows bound later.
 */
internal class GenericDocumentFieldItemAdapter(
    private val context: Context,
    private val configuration: Provider<GenericDocumentFieldListView.Configuration>
) : ListAdapter<GenericDocumentListViewModel, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    /**
     * The holders just keep their inflated binding so onBindViewHolder reaches the views without
     * lookups.
     */
    class FieldViewHolder(val binding: GalleroSdkGenericDocumentFieldItemBinding) : RecyclerView.ViewHolder(binding.root)

    class SectionViewHolder(val binding: GalleroSdkGenericDocumentSectionItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Returns the ordinal, so FIELD is 0 and SECTION is 1; onCreateViewHolder compares against the
     * same ordinals.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with the adapter's own context rather than the parent's.
        val inflater = LayoutInflater.from(context)
        // Any view type other than SECTION's ordinal gets a field holder.
        return if (viewType == GenericDocumentListViewType.SECTION.ordinal) {
            SectionViewHolder(GalleroSdkGenericDocumentSectionItemBinding.inflate(inflater, parent, false))
        } else {
            FieldViewHolder(GalleroSdkGenericDocumentFieldItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Fetched once per bind, so every view of this row uses the same configuration object.
        val config = configuration.get()
        // The holder casts hold because getItemViewType and onCreateViewHolder pair each item kind
        // with its holder kind.
        when (val item = getItem(position)) {
            is SectionViewModel -> (holder as SectionViewHolder).binding.genericDocumentFieldValue.apply {
                text = item.title
                setTextColor(config.primaryColor)
            }
            is FieldViewModel -> (holder as FieldViewHolder).binding.apply {
                val field = item.field
                // The label comes from fieldsDisplayMap keyed by the type's normalizedName; a
                // missing entry falls back to the type's name.
                genericDocumentFieldType.text =
                    config.fieldsDisplayMap[field.type.normalizedName]?.defaultDisplayText ?: field.type.name
                genericDocumentFieldType.setTextColor(config.primaryColor)
                genericDocumentFieldValue.setTextColor(config.primaryColor)
                // A field with an image (a photo, a signature) shows it under the image title.
                if (field.image != null) {
                    // With an image present the value line shows imageTitle instead of any
                    // recognized text.
                    genericDocumentFieldValue.text = config.imageTitle
                    genericDocumentFieldImage.setImageBitmap(field.image)
                    genericDocumentFieldImage.visibility = View.VISIBLE
                } else {
                    // A missing value shows as empty text, and the image view is hidden because a
                    // reused holder may have shown an image before.
                    genericDocumentFieldValue.text = field.value?.text ?: ""
                    genericDocumentFieldImage.visibility = View.GONE
                }
                val confidence = field.value?.confidence
                if (confidence == null) {
                    // Setting GONE here clears a badge that a recycled holder showed for an
                    // earlier field.
                    genericDocumentFieldConfidenceLayout.visibility = View.GONE
                } else {
                    genericDocumentFieldConfidenceLayout.visibility = View.VISIBLE
                    // The fraction is scaled to a whole percent: 0.874 becomes 87.4, rounds to 87,
                    // and is then formatted with confidenceValue.
                    genericDocumentFieldConfidence.text = String.format(config.confidenceValue, (confidence * 100).roundToInt())
                    genericDocumentFieldConfidence.setTextColor(config.fieldConfidenceTextColor)
                    genericDocumentFieldConfidenceImage.imageTintList = ColorStateList.valueOf(
                        when {
                            // Both thresholds are exclusive: 0.95 is high, exactly 0.9 is
                            // moderate, and 0.5 or below is low.
                            confidence > 0.9 -> config.fieldConfidenceHighColor
                            confidence > 0.5 -> config.fieldConfidenceModerateColor
                            else -> config.fieldConfidenceLowColor
                        }
                    )
                }
            }
        }
    }

    /**
     * ListAdapter uses identity to decide whether a row moved or changed, and contents to decide
     * whether it must be rebound.
     */
    private class ItemDiffCallback : DiffUtil.ItemCallback<GenericDocumentListViewModel>() {
        override fun areItemsTheSame(oldItem: GenericDocumentListViewModel, newItem: GenericDocumentListViewModel): Boolean =
            when {
                // Field rows match by field type, so a changed value is rebound in place; other
                // rows match when fully equal, so a renamed section counts as a new row.
                oldItem is FieldViewModel && newItem is FieldViewModel -> oldItem.field.type == newItem.field.type
                else -> oldItem == newItem
            }

        /**
         * Uses the row data classes' equals, which for a field row compares the Field objects.
         */
        override fun areContentsTheSame(oldItem: GenericDocumentListViewModel, newItem: GenericDocumentListViewModel): Boolean =
            oldItem == newItem
    }
}

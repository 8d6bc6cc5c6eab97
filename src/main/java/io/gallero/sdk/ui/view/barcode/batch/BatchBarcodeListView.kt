/*
 * Shows scanned barcodes, newest first, in a bottom sheet driven by a view model passed to
 * attachViewModel. Clear and submit clicks, left swipes on rows and expand or collapse of the
 * sheet go to the view model, and the view never edits the list itself. updateState collects the
 * view model's barcode flow in the view tree's lifecycle scope. On each emission it reverses the
 * list, hands it to a diffing ListAdapter, and updates the empty view, button states and count
 * text. The view model must be attached before any click, swipe or sheet change, because those
 * handlers read the lateinit field.
 */
package io.gallero.sdk.ui.view.barcode.batch

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.gallero.sdk.barcode.entity.BarcodeItem
import io.gallero.sdk.ui.barcode.R
import io.gallero.sdk.ui.barcode.databinding.GalleroSdkBarcodeItemVerticalBinding
import io.gallero.sdk.ui.barcode.databinding.GalleroSdkBatchBarcodeListViewBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class BatchBarcodeListView constructor(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), IBatchBarcodeListView {
    /**
     * Set only by attachViewModel; every click, swipe and sheet callback reads it, and reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: IBatchBarcodeListView.ViewModel

    internal var listBinding: GalleroSdkBatchBarcodeListViewBinding
    private val barcodeItemAdapterVertical: BarcodeItemVerticalAdapter
    /**
     * When null, the count text comes from the plural resource; otherwise this is a format string
     * given one integer, so "%d codes" with three items gives "3 codes".
     */
    private var itemCountTextPlaceholder: String? = null
    /**
     * Reversed copy of the latest emission, so index 0 is the most recently scanned barcode.
     */
    private var currentList: List<BarcodeItem> = listOf()
    /**
     * Taken from the sheet's CoordinatorLayout params in init rather than inflated, so the layout
     * must declare the behavior.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>

    companion object {
        // Alpha out of 255 for the faded text colour of the disabled clear button.
        private const val DISABLED_BUTTON_ALPHA = 100
        // Alpha out of 255 for the translucent primary-colour tint behind each barcode image.
        private const val IMAGE_BARCODE_ALPHA = 100
    }

    init {
        val layoutInflater = LayoutInflater.from(context)
        // Inflated with attachToParent true, so the layout's root is added as this FrameLayout's
        // child.
        listBinding = GalleroSdkBatchBarcodeListViewBinding.inflate(layoutInflater, this, true)
        listBinding.batchBarcodeClearButton.setOnClickListener { viewModel.clearClick() }
        listBinding.batchBarcodeSubmitButton.setOnClickListener { viewModel.submitButtonClick() }
        val verticalRecycler = listBinding.batchBarcodeVerticalRecyclerView
        verticalRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        barcodeItemAdapterVertical = BarcodeItemVerticalAdapter(context)
        verticalRecycler.adapter = barcodeItemAdapterVertical
        // Zero drag flags and LEFT swipe flags: rows cannot be dragged and can only be swiped to
        // the left.
        val helper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            // Returning false means a move never reorders the list.
            override fun onMove(recyclerView: RecyclerView, viewHolder1: RecyclerView.ViewHolder, viewHolder2: RecyclerView.ViewHolder): Boolean = false
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // The adapter's currentList is the list it is showing, so the swiped
                // adapter position picks the row's own item. The row only goes away once the view
                // model emits a list without it.
                viewModel.deleteScannedBarcode(barcodeItemAdapterVertical.currentList[viewHolder.adapterPosition])
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                // This override and the draw ones below pass only the inner swipeable view to the
                // default UI util, so only that child slides while the row itself stays in place.
                // The casts hold because the adapter only creates BarcodeItemViewHolder, a
                // SwipeableViewHolder subclass.
                ItemTouchHelper.Callback.getDefaultUIUtil().clearView((viewHolder as SwipeableViewHolder).swipeableView)
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                if (viewHolder != null) {
                    ItemTouchHelper.Callback.getDefaultUIUtil().onSelected((viewHolder as SwipeableViewHolder).swipeableView)
                }
            }

            override fun onChildDraw(c: Canvas, recyclerView: RecyclerView,
                                     viewHolder: RecyclerView.ViewHolder,
                                     dX: Float, dY: Float, actionState: Int,
                                     isCurrentlyActive: Boolean) {
                ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(c, recyclerView, (viewHolder as SwipeableViewHolder).swipeableView,
                    dX, dY, actionState, isCurrentlyActive)
            }

            override fun onChildDrawOver(c: Canvas, recyclerView: RecyclerView,
                                         viewHolder: RecyclerView.ViewHolder,
                                         dX: Float, dY: Float, actionState: Int,
                                         isCurrentlyActive: Boolean) {
                ItemTouchHelper.Callback.getDefaultUIUtil().onDrawOver(c, recyclerView, (viewHolder as SwipeableViewHolder).swipeableView,
                    dX, dY, actionState, isCurrentlyActive)
            }
        })
        helper.attachToRecyclerView(verticalRecycler)
        // Newest items sit at position 0, so any insertion scrolls back to the top to show the
        // newly scanned code.
        barcodeItemAdapterVertical.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                verticalRecycler.scrollToPosition(0)
            }
        })

        val bottomSheet = listBinding.batchBarcodeBottomSheet
        bottomSheetBehavior = bottomSheet.let {
            // Both casts throw if the sheet's params are not CoordinatorLayout params holding a
            // BottomSheetBehavior.
            val behavior = (it.layoutParams as CoordinatorLayout.LayoutParams).behavior
            (behavior as BottomSheetBehavior<View>)
        }
        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging, settling and half-expanded states report nothing; only fully expanded,
                // collapsed or hidden reach the view model.
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        viewModel.detailsOpened()
                    }
                    BottomSheetBehavior.STATE_HIDDEN,
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        viewModel.detailsClosed()
                    }
                }
            }
            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        })
    }

    internal class BarcodeItemViewHolder(val binding: GalleroSdkBarcodeItemVerticalBinding) : SwipeableViewHolder(binding)

    /**
     * Exposes the inner swipeable view so the touch callback can move it separately from the row
     * root.
     */
    open internal class SwipeableViewHolder(viewBinding: GalleroSdkBarcodeItemVerticalBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        val swipeableView: View = viewBinding.batchBarcodeSwipeable
    }

    /**
     * Rows are diffed with BarcodeItemDiffCallback, so only changed rows are rebound when a new
     * list is submitted.
     */
    internal class BarcodeItemVerticalAdapter(val context: Context) : ListAdapter<BarcodeItem, BarcodeItemViewHolder>(BarcodeItemDiffCallback()) {
        /**
         * Read only in onCreateViewHolder, so it affects rows created after it is set; null keeps
         * the layout's own colours.
         */
        var primaryColor: Int? = null
        var backgroundColor: Int? = null
        /**
         * Subtitle shown while an item has no formatted data yet; defaults to the string resource
         * until setItemsLoadingText replaces it.
         */
        var itemLoadingText: String = context.getString(R.string.batch_barcode_item_fetching)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BarcodeItemViewHolder {
            val barcodeView = GalleroSdkBarcodeItemVerticalBinding.inflate(
                LayoutInflater.from(context), parent,
                false)

            val viewHolder = BarcodeItemViewHolder(barcodeView)
            primaryColor?.let { c ->
                viewHolder.binding.title.setTextColor(c)
                viewHolder.binding.subtitle.setTextColor(c)
                viewHolder.binding.progress.indeterminateTintList = ColorStateList.valueOf(c)
                // Keeps the primary colour's RGB but uses alpha 100 of 255, giving a faint tint of
                // the same hue behind the image.
                viewHolder.binding.image.backgroundTintList = ColorStateList.valueOf(
                    Color.argb(IMAGE_BARCODE_ALPHA, Color.red(c), Color.green(c), Color.blue(c)))
            }
            backgroundColor?.let { c ->
                viewHolder.swipeableView.backgroundTintList = ColorStateList.valueOf(c)
            }
            return viewHolder
        }

        override fun onBindViewHolder(holder: BarcodeItemViewHolder,
                                      position: Int) {
            val item: BarcodeItem = getItem(position)
            holder.binding.image.setImageBitmap(item.image)
            // Null formattedData marks an item still being fetched: the spinner shows, the raw
            // text becomes the title and the loading text the subtitle.
            if (item.formattedData != null) {
                holder.binding.progress.visibility = INVISIBLE
                holder.binding.title.text = item.formattedData!!.title
                holder.binding.subtitle.text = item.formattedData!!.subtitle
            } else {
                holder.binding.progress.visibility = VISIBLE
                holder.binding.title.text = item.text
                holder.binding.subtitle.text = itemLoadingText
            }
        }
    }

    override fun attachViewModel(viewModel: IBatchBarcodeListView.ViewModel) {
        this.viewModel = viewModel
        // Starts collecting right away, so the first emission fills the list.
        updateState()
    }

    fun updateState() {
        // Nothing is collected when the view has no lifecycle owner. Each call launches another
        // collector, and collection ends with that owner's lifecycle scope.
        findViewTreeLifecycleOwner()?.lifecycleScope?.let { scope ->
            viewModel.barcodes.onEach { list ->
                // Newest barcodes are shown first
                currentList = list.reversed().toList()
                barcodeItemAdapterVertical.submitList(currentList)
                // The emitted list and its reversed copy have the same size, so this emptiness
                // check matches what the adapter shows.
                if (list.isEmpty()) {
                    listBinding.batchBarcodeVerticalEmptyView.visibility = VISIBLE
                    listBinding.batchBarcodeSubmitButton.isEnabled = false
                    listBinding.batchBarcodeClearButton.isEnabled = false
                } else {
                    listBinding.batchBarcodeVerticalEmptyView.visibility = GONE
                    listBinding.batchBarcodeSubmitButton.isEnabled = true
                    listBinding.batchBarcodeClearButton.isEnabled = true
                }
                // The custom placeholder wins over the plural resource whenever one has been set.
                itemCountTextPlaceholder?.let { p ->
                    listBinding.batchBarcodeCodesCount.text = String.format(p, currentList.size)
                } ?: run {
                    listBinding.batchBarcodeCodesCount.text = context.resources.getQuantityString(R.plurals.batch_barcode_items_count,
                        currentList.size, currentList.size)
                }
            }.launchIn(scope)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun setBottomSheetBackgroundColor(color: Int) {
        listBinding.batchBarcodeBottomSheet.backgroundTintList = ColorStateList.valueOf(color)
        // Stored on the adapter only; rows pick it up when their holders are created.
        barcodeItemAdapterVertical.backgroundColor = color
    }

    fun setBottomSheetPrimaryColor(color: Int) {
        // The disabled state is listed first because an empty state array matches any state, so
        // the order makes the faded colour apply while the button is disabled.
        listBinding.batchBarcodeClearButton.setTextColor(
            ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_enabled),
                    intArrayOf()
                ),
                intArrayOf(
                    Color.argb(DISABLED_BUTTON_ALPHA, Color.red(color), Color.green(color), Color.blue(color)),
                    color
                )
            )
        )
        listBinding.batchBarcodeBottomSheetPeekArrow.imageTintList = ColorStateList.valueOf(color)
        listBinding.batchBarcodeVerticalEmptyView.setTextColor(color)
        barcodeItemAdapterVertical.primaryColor = color
        // Forces every visible row to be bound again after the adapter's colour changes.
        barcodeItemAdapterVertical.notifyDataSetChanged()
    }

    fun setItemsCountTextPlaceholder(placeholder: String) {
        // Not applied at once; the count text uses it on the next emission of the barcode flow.
        itemCountTextPlaceholder = placeholder
    }

    fun setItemsCountTextColor(color: Int) {
        listBinding.batchBarcodeCodesCount.setTextColor(color)
    }

    fun setItemsLoadingText(text: String) {
        // Used the next time a row without formatted data is bound.
        barcodeItemAdapterVertical.itemLoadingText = text
    }

    fun onBackPressed(): Boolean {
        // Any state other than collapsed, hidden included, is moved to collapsed and the back
        // press is consumed. Returning false lets the caller handle back when the sheet is already
        // collapsed.
        if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            return true
        }
        return false
    }


    private class BarcodeItemDiffCallback : DiffUtil.ItemCallback<BarcodeItem>() {
        override fun areItemsTheSame(oldItem: BarcodeItem, newItem: BarcodeItem): Boolean {
            // A row is identified by text plus format, so two scans of the same code in the same
            // format count as one item for diffing.
            return oldItem.text == newItem.text && oldItem.barcodeFormat == newItem.barcodeFormat
        }

        override fun areContentsTheSame(oldItem: BarcodeItem, newItem: BarcodeItem): Boolean {
            // Contents also compare formattedData, so when formatted data arrives for an item, its
            // row is rebound to drop the spinner; the image is not compared.
            return (oldItem.text == newItem.text
                    && oldItem.barcodeFormat == newItem.barcodeFormat
                    && oldItem.formattedData == newItem.formattedData)
        }
    }
}

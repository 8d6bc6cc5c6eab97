/*
 * Cancel control that inflates one layout holding a text button and an icon button, and shows only
 * one of them at a time. setText shows the text button and hides the icon, while
 * setImageDrawableResource does the reverse. Clicks on either child go to one listener. The colour
 * setters style both children, whichever one is visible.
 */
package io.gallero.sdk.ui.view.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import io.gallero.sdk.ui.base.databinding.GalleroCancelButtonBinding

class CancelView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Holds no state of its own; it reads and writes the text button only, so the icon button is
     * unaffected.
     */
    var isAllCaps: Boolean
        get() = this.binding.cancelBtn.isAllCaps
        set(allCaps) {
            this.binding.cancelBtn.isAllCaps = allCaps
        }

    val binding: GalleroCancelButtonBinding

    init {
        binding = GalleroCancelButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Each child gets a wrapper that passes the clicked child, not this FrameLayout, as the view.
     * A null l still installs wrappers, which then do nothing.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        // Forward clicks of both the text and the icon button to the given listener
        binding.cancelBtn.setOnClickListener {
            l?.onClick(it)
        }
        binding.cancelIconBtn.setOnClickListener {
            l?.onClick(it)
        }
    }

    override fun hasOnClickListeners(): Boolean {
        return binding.cancelBtn.hasOnClickListeners()
                && binding.cancelIconBtn.hasOnClickListeners()
    }

    fun setText(text: String) {
        binding.cancelBtn.text = text
        // An empty string hides the text button as well, so setText("") leaves both children GONE.
        binding.cancelBtn.visibility = if (text != "") View.VISIBLE else View.GONE
        binding.cancelIconBtn.visibility = View.GONE
    }

    fun setImageDrawableResource(@DrawableRes drawableRes: Int) {
        // The drawable is resolved through the text button's context, so theme attributes in it
        // follow that view's theme.
        binding.cancelIconBtn.setImageDrawable(
            ContextCompat.getDrawable(
                binding.cancelBtn.context,
                drawableRes
            )
        )
        binding.cancelIconBtn.visibility = View.VISIBLE
        binding.cancelBtn.visibility = View.GONE
    }

    /**
     * A ColorStateList lets the icon tint change with the button's pressed or enabled state. The
     * overload below applies one fixed colour.
     */
    fun setColorFilter(iconButtonState: ColorStateList, @ColorInt textColor: Int) {
        binding.cancelBtn.setTextColor(textColor)
        binding.cancelIconBtn.setColorFilter(iconButtonState)
    }

    fun setColorFilter(@ColorInt filterColor: Int, @ColorInt textColor: Int) {
        binding.cancelBtn.setTextColor(textColor)
        binding.cancelIconBtn.setColorFilter(filterColor)
    }
}

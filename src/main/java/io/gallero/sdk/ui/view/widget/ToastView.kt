/*
 * In-layout toast: a FrameLayout with a single TextView, styled from ToastView XML attributes at
 * construction and kept GONE until showToast is called. showToast sets the text, makes the view
 * visible and posts hideViewRunnable after DURATION_SHORT or DURATION_LONG. Because it first
 * removes any pending hide, repeated calls restart the timer instead of letting an earlier post
 * hide the newer message. Detaching from the window cancels the pending hide.
 */
package io.gallero.sdk.ui.view.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import io.gallero.sdk.ui.base.R

class ToastView : FrameLayout {

    companion object {
        /**
         * These durations are in milliseconds and are passed directly to postDelayed.
         */
        const val DURATION_SHORT = 4000L
        const val DURATION_LONG = 7000L
    }

    private val textView: TextView
    /**
     * One shared instance, so removeCallbacks can find and cancel the exact runnable that was
     * posted.
     */
    private var hideViewRunnable = Runnable { visibility = View.GONE }

    /**
     * This is the only constructor and it needs non-null attrs, so the view can only be built with
     * an AttributeSet, as during XML inflation.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        View.inflate(context, R.layout.gallero_sdk_view_toast, this)
        textView = findViewById(R.id.gallero_sdk_view_toast_text)
        // The background drawable is set before the tint, so the backgroundTintList applied below
        // colours this drawable.
        textView.setBackgroundResource(R.drawable.camera_hint_bg)

        // Each colour falls back to a library colour resource when its attribute is absent. The
        // finally block recycles the TypedArray even if reading fails.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ToastView)
        try {
            val backgroundColor = typedArray.getColor(
                R.styleable.ToastView_toast_text_background,
                ContextCompat.getColor(context, R.color.gallero_sdk_ui_polygonStrokeColor)
            )
            val textColor = typedArray.getColor(
                R.styleable.ToastView_toast_text_color,
                ContextCompat.getColor(context, R.color.gallero_sdk_textColorPrimary)
            )
            textView.backgroundTintList = ColorStateList.valueOf(backgroundColor)
            textView.setTextColor(textColor)
        } finally {
            typedArray.recycle()
        }
        visibility = View.GONE
    }

    enum class Duration {
        SHORT, LONG
    }

    /**
     * Show a toast message with text.
     *
     * @param text     message
     * @param duration toast display duration, see [DURATION_SHORT], [DURATION_LONG]
     */
    fun showToast(text: String, duration: Duration) {
        textView.text = text
        visibility = View.VISIBLE
        // For example, SHORT at 0 s followed by LONG at 3 s cancels the 4 s hide, so the view
        // stays up until 10 s.
        removeCallbacks(hideViewRunnable)
        val delay =
            if (duration == Duration.SHORT) DURATION_SHORT else DURATION_LONG
        postDelayed(hideViewRunnable, delay)
    }

    fun setTextColor(@ColorInt color: Int) {
        textView.setTextColor(color)
    }

    fun setToastBackgroundColor(@ColorInt color: Int) {
        textView.backgroundTintList = ColorStateList.valueOf(color)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the pending hide so it cannot run after detachment. Any visibility already set
        // stays as it is.
        removeCallbacks(hideViewRunnable)
    }
}

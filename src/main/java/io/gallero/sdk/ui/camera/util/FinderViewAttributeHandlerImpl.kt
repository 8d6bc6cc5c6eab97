/*
 * Reads the finder view id once from the IGalleroCameraView attributes when constructed and
 * returns it on request, with R.id.finder_overlay as the fallback.
 */
package io.gallero.sdk.ui.camera.util

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.IdRes
import io.gallero.sdk.base.R

class FinderViewAttributeHandlerImpl(context: Context, attrs: AttributeSet?) : FinderViewAttributeHandler {

    @IdRes
    private var finderViewId: Int = -1

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.IGalleroCameraView, 0, 0)
            try {
                finderViewId = typedArray.getResourceId(
                    R.styleable.IGalleroCameraView_finder_view_id,
                    R.id.finder_overlay
                )
            } finally {
                // In finally so the TypedArray is recycled even if the lookup throws.
                typedArray.recycle()
            }
        }
    }

    override fun getFinderViewId(): Int {
        // -1 stays when attrs was null; a missing attribute already yields finder_overlay through
        // getResourceId's default.
        return if (finderViewId == -1) {
            R.id.finder_overlay
        } else {
            finderViewId
        }
    }
}

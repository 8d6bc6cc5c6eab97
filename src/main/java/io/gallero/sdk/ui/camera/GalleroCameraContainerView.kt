/*
 * Puts one GalleroCameraView inside a FrameLayout and forwards IGalleroCameraView and
 * UiZoomDelegate to it through Kotlin class delegation. Every call of those interfaces goes
 * straight to the inner view; onResume and onPause are forwarded by hand.
 */
package io.gallero.sdk.ui.camera

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import io.gallero.sdk.camera.GalleroCameraView

/**
 * The camera of the ready-to-use screens. Both camera types are served by the SDK's GalleroCameraView
 * over the old camera API (the CameraX library is not part of this build), which this container
 * holds and to which every camera call goes.
 */
class GalleroCameraContainerView private constructor(
    context: Context,
    attrs: AttributeSet?,
    private val cameraView: GalleroCameraView
) : FrameLayout(context, attrs), IGalleroCameraView by cameraView, UiZoomDelegate by cameraView {

    /**
     * Builds the inner view from the same attrs before the private constructor runs, because
     * delegation needs the delegate as a constructor parameter.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, GalleroCameraView(context, attrs))

    constructor(context: Context) : this(context, null)

    enum class CameraType {
        CAMERA_X,
        CWAC_CAMERA
    }

    /**
     * Stays CWAC_CAMERA until setCameraType is called.
     */
    private var type: CameraType = CameraType.CWAC_CAMERA

    init {
        // The inner view reads the finder id from the same attributes but must not repeat this
        // view's id.
        cameraView.id = View.NO_ID
        addView(cameraView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setCameraType(cameraType: CameraType) {
        type = cameraType
    }

    fun onResume() = cameraView.onResume()

    fun onPause() = cameraView.onPause()
}

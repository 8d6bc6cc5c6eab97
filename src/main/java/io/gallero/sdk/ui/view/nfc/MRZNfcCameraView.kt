/*
 * Adapts the MRZ camera view for the NFC passport flow by supplying its own layout and moving the
 * finder overlay down by a dimension resource once the view is built.
 */
package io.gallero.sdk.ui.view.nfc

import android.content.Context
import android.util.AttributeSet
import android.view.View
import io.gallero.sdk.ui.camera.FinderOverlayView
import io.gallero.sdk.ui.nfc.R
import io.gallero.sdk.ui.view.mrz.MRZCameraView

internal class MRZNfcCameraView(context: Context, attrs: AttributeSet) : MRZCameraView(context, attrs) {

    init {
        findViewById<FinderOverlayView>(R.id.finder_overlay).apply {
            setVerticalOffset(resources.getDimensionPixelSize(R.dimen.mrz_nfc_finder_vertical_offset))
        }
    }

    override fun getLayoutRes(): Int = R.layout.gallero_sdk_mrz_nfc_camera_view

    override fun updateCameraPermissionView(isCameraPermissionGranted: Boolean) {
        super.updateCameraPermissionView(isCameraPermissionGranted)
        // The parent's permission views are updated first; the document finder is then shown only
        // while camera permission is granted.
        findViewById<View>(R.id.mrz_nfc_document_finder).visibility = if (isCameraPermissionGranted) VISIBLE else GONE
    }
}

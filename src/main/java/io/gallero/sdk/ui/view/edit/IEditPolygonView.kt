package io.gallero.sdk.ui.view.edit

import android.graphics.Bitmap
import android.graphics.PointF

import io.gallero.sdk.core.contourdetector.Line2D
import io.gallero.sdk.entity.RotationType

import kotlinx.coroutines.flow.StateFlow

/** Model interface of an EditPolygonView. */
interface IEditPolygonView {

    /** State of Page. */
    interface ViewModel {
        /** Image of the Page. */
        val image: StateFlow<Bitmap?>

        /** Rotation of the Page. */
        val rotation: StateFlow<RotationType>

        /** Vertical lines. */
        val vertical: StateFlow<List<Line2D?>>

        /** Horizontal lines. */
        val horizontal: StateFlow<List<Line2D?>>

        /** Polygon with the edges of the Page. */
        val polygon: StateFlow<List<PointF?>>

        /** Indicates if a task of Document Detection is running. */
        val isProcessing: StateFlow<Boolean>

        val fullPolygonSelected: StateFlow<Boolean>

        // User actions
        fun onCancelClick()
        /**
         * These return Unit, so no outcome is handed back to the caller.
         */
        fun onRotateClick()
        fun onDetectClick()
        fun onSaveClick()
        fun onResetClick()
        /**
         * Takes non-null points, while the polygon state may hold null entries.
         */
        fun onPolygonUpdated(polygon: List<PointF>)
        fun onSelectedPolygonStateChanged(selected: Boolean)
        fun onLicenseInvalid()
    }

    /**
     * Attach model to view.
     *
     * @param viewModel The model.
     */
    fun attachViewModel(viewModel: ViewModel)
}

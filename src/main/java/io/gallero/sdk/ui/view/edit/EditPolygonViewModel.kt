package io.gallero.sdk.ui.view.edit

import android.graphics.Bitmap
import android.graphics.PointF

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.gallero.sdk.core.contourdetector.Line2D
import io.gallero.sdk.entity.RotationType
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.interactor.CropAndRotateUseCase
import io.gallero.sdk.ui.view.interactor.DetectPolygonOnPageUseCase
import io.gallero.sdk.util.PolygonHelper
import io.gallero.sdk.util.log.LoggerProvider

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Edits a page's crop polygon and rotation; detection fills the editor state, and saving passes
 * the current polygon and rotation to the crop use case.
 */
class EditPolygonViewModel @Inject constructor(
    private val page: Page,
    private val cropAndRotateUseCase: CropAndRotateUseCase,
    private val detectPolygonOnPageUseCase: DetectPolygonOnPageUseCase,
    private val dispatchersProvider: IDispatchersProvider
) : ViewModel(), IEditPolygonView.ViewModel, Router by RouterImpl() {

    override val polygon = MutableStateFlow<List<PointF>>(emptyList())
    /**
     * A 1x1 placeholder bitmap is shown until the first non-null detection result replaces it.
     */
    override val image = MutableStateFlow(
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    )
    override val horizontal = MutableStateFlow<List<Line2D>>(emptyList())
    override val vertical = MutableStateFlow<List<Line2D>>(emptyList())
    override val fullPolygonSelected = MutableStateFlow(false)
    override val isProcessing = MutableStateFlow(false)
    override val rotation = MutableStateFlow(RotationType.ROTATION_0)

    /**
     * Stays true until the first non-null detection result is handled, so the page's stored
     * polygon is preferred only that one time.
     */
    private var needDetect: Boolean = true

    /**
     * Detection starts at construction, so the view gets its image and polygon without having to
     * ask.
     */
    init {
        detectOnPage()
    }

    override fun onSaveClick() {
        viewModelScope.launch {
            // Reads polygon and rotation as they are at the click, so edits made while processing
            // do not change this save.
            cropAndRotateUseCase
                .cropAndRotate(
                    polygon.value,
                    rotation.value,
                    page
                )
                .onStart {
                    // flowOn below moves onStart and onCompletion onto the io dispatcher as well;
                    // writing a MutableStateFlow value from there is allowed.
                    isProcessing.value = true
                }
                .onCompletion {
                    // onCompletion also runs when the flow fails, so isProcessing is cleared on
                    // errors too.
                    isProcessing.value = false
                }
                .flowOn(dispatchersProvider.io)
                .onEach {
                    navigate(EditPolygonNavigationEvent.Save(page = it))
                }
                .catch {
                    // catch sits after onEach, so a failure while navigating is also logged; on
                    // any failure the screen stays open.
                    LoggerProvider.getLogger().logException(it)
                }
                .launchIn(this)
        }
    }

    override fun onRotateClick() {
        // Only the rotation state changes here; the polygon is left as is and the rotation is
        // applied at save.
        rotation.value = RotationType.rotateClockwise(rotation.value)
    }

    override fun onResetClick() {
        // Only the polygon is replaced; fullPolygonSelected is left unchanged here.
        polygon.value = PolygonHelper.getFullPolygon()
    }

    override fun onDetectClick() {
        detectOnPage()
    }

    private fun detectOnPage() {
        viewModelScope.launch {
            detectPolygonOnPageUseCase
                .detectPolygonOnPage(page = page)
                .flowOn(dispatchersProvider.io)
                .onEach { documentHints ->
                    if (documentHints != null) {
                        // On the first detection the page's stored polygon wins over the detected one
                        val selectedPolygon =
                            if (page.polygon.isNotEmpty() && needDetect) page.polygon
                            else documentHints.polygon

                        // Example: with a stored polygon, the first detection shows the stored
                        // one, and a later onDetectClick shows the detected one.
                        needDetect = false
                        polygon.value = selectedPolygon
                        // List equality compares each PointF by x and y, so a polygon matching the
                        // full one point for point counts as fully selected.
                        fullPolygonSelected.value =
                            selectedPolygon == PolygonHelper.getFullPolygon()
                        image.value = documentHints.bitmap
                        // A null line list keeps the previously shown guides instead of clearing
                        // them.
                        documentHints.horizontal?.let { horizontal.value = it }
                        documentHints.vertical?.let { vertical.value = it }
                    }
                }
                .catch {
                    // A failed detection is only logged; the previous polygon and image stay.
                    LoggerProvider.getLogger().logException(it)
                }
                .launchIn(this)
        }
    }

    override fun onCancelClick() {
        viewModelScope.launch {
            navigate(CommonNavigationEvent.Cancel)
        }
    }

    override fun onLicenseInvalid() {
        viewModelScope.launch {
            navigate(CommonNavigationEvent.InvalidLicense)
        }
    }

    override fun onSelectedPolygonStateChanged(selected: Boolean) {
        // Mirrors the view's selection state as given; no check against the current polygon is
        // made.
        fullPolygonSelected.value = selected
    }

    override fun onPolygonUpdated(polygon: List<PointF>) {
        // Stores the polygon edited in the view as given; onSaveClick crops with it.
        this.polygon.value = polygon
    }
}

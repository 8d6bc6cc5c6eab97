/*
 * Robolectric tests for the multiple-objects scanner screen and its view model. The activity tests
 * launch MultipleObjectsDetectorActivity with the SDK forgotten or initialized and check its
 * result code or a coloured view. The view model tests build BusinessCardsScannerViewModel
 * directly around a DefaultMultipleObjectsDetector, feed it a JPEG of two synthetic cards and wait
 * for its navigation events or object count. Each view model test initializes the SDK first,
 * because the save use case takes its page processor, page file storage and image processor from
 * sdkUi.
 */
package io.gallero.screens

import android.content.Intent
import android.graphics.PointF
import android.os.Bundle
import android.widget.TextView
import io.gallero.multipleobjectsscanner.DefaultMultipleObjectsDetector
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.core.CoreTestSupport
import io.gallero.sdk.persistence.PageFileStorage
import io.gallero.sdk.ui.multipleobjects.R
import io.gallero.sdk.ui.view.interactor.DetectSaveMultipleObjectsUseCase
import io.gallero.sdk.ui.view.multiple_objects.BusinessCardsScannerNavigationEvent
import io.gallero.sdk.ui.view.multiple_objects.BusinessCardsScannerViewModel
import io.gallero.sdk.ui.view.multiple_objects.MultipleObjectsDetectorActivity
import io.gallero.sdk.ui.view.multiple_objects.configuration.MultipleObjectsDetectorConfigurationParams
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MultipleObjectsScreenTest {

    @Test
    fun notInitialisedAnswers502() {
        ScreenConfigs.forgetSdk()
        // With no initialized SDK the activity is expected to finish with result code 502.
        assertEquals(502, launch(MultipleObjectsDetectorActivity::class.java).resultCode())
    }

    @Test
    fun topBarButtonColoursMayBeLongs() {
        ScreenConfigs.initializeSdk()
        val activity = launch(MultipleObjectsDetectorActivity::class.java, Intent().putExtra("CUSTOM_CONFIGURATION", Bundle().apply {
            // The colours go in as Long ARGB values through putSerializable, checking that the
            // screen accepts Long extras for these keys.
            putSerializable(MultipleObjectsDetectorConfigurationParams.TOP_BAR_BUTTONS_ACTIVE_COLOR.key, 0xffff0000L)
            putSerializable(MultipleObjectsDetectorConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key, 0xff808080L)
        }))
        // the flash button is unchecked: its text takes the inactive colour
        assertEquals(0xff808080.toInt(), activity.findViewById<TextView>(R.id.flashButtonText).currentTextColor)
    }

    /**
     * Two cards as quadrilaterals in coordinates relative to the 640x480 image; 0.3 of 640 gives
     * each width, and 0.4 or 0.5 of 480 gives the heights checked below.
     */
    private val cards by lazy {
        CoreTestSupport.document(640, 480, listOf(
            listOf(PointF(0.1f, 0.1f), PointF(0.4f, 0.1f), PointF(0.4f, 0.5f), PointF(0.1f, 0.5f)),
            listOf(PointF(0.6f, 0.4f), PointF(0.9f, 0.4f), PointF(0.9f, 0.9f), PointF(0.6f, 0.9f))
        ))
    }

    private fun viewModel(): BusinessCardsScannerViewModel {
        ScreenConfigs.initializeSdk()
        val sdk = sdkUi()
        // behind the licence check: the SDK hands out its detector only when licensed
        val detector = DefaultMultipleObjectsDetector()
        // The same detector instance is given to both the view model and the save use case.
        return BusinessCardsScannerViewModel(
            detector, DetectSaveMultipleObjectsUseCase(sdk.pageProcessor(), sdk.pageFileStorage(), sdk.imageProcessor(), detector)
        )
    }

    @Test
    fun eachObjectOfATakenPictureBecomesAPage() {
        val viewModel = viewModel()
        val sdk = sdkUi()
        val events = viewModel.recordEvents()
        viewModel.imageSnapped(CoreTestSupport.jpeg(cards), CaptureInfo(0, false))
        val saved = awaitValue { events.filterIsInstance<BusinessCardsScannerNavigationEvent.SaveAndFinish>().firstOrNull() }
        assertEquals(2, saved.snappedObjects.size)
        // each page is its card alone: 192x192 and 192x240 pixels
        val ratios = saved.snappedObjects.map { page ->
            sdk.pageFileStorage().getImage(page.pageId, PageFileStorage.PageFileType.DOCUMENT)!!.let { it.width.toDouble() / it.height }
        }.sorted()
        // Sorting the width/height ratios removes any dependence on detection order: 192/240 gives
        // 0.8 and 192/192 gives 1.0.
        assertEquals(0.8, ratios[0], 0.05)
        assertEquals(1.0, ratios[1], 0.05)
    }

    @Test
    fun savedPagesStayAsTheyWereWhenSaveWasTapped() {
        val viewModel = viewModel()
        // With batch mode on, the test waits for both detected objects and taps save itself to get
        // SaveAndFinish.
        viewModel.setBatchEnabled(true)
        val events = viewModel.recordEvents()
        viewModel.imageSnapped(CoreTestSupport.jpeg(cards), CaptureInfo(0, false))
        // Waiting for the count of 2 makes sure the first snap is fully detected before save is
        // tapped.
        awaitValue { viewModel.snappedObjectsCount.value.takeIf { it == 2 } }
        viewModel.onSaveClicked()
        val saved = awaitValue { events.filterIsInstance<BusinessCardsScannerNavigationEvent.SaveAndFinish>().firstOrNull() }
        // a snap still being detected when save was tapped lands afterwards
        viewModel.imageSnapped(CoreTestSupport.jpeg(cards), CaptureInfo(0, false))
        // The count reaching 4 shows the late snap was detected and added after save, yet the list
        // in the earlier SaveAndFinish event still holds only the first two pages.
        awaitValue { viewModel.snappedObjectsCount.value.takeIf { it == 4 } }
        assertEquals(2, saved.snappedObjects.size)
    }
}

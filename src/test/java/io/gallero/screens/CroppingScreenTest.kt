/*
 * Robolectric tests of the cropping screen. The first launches the activity with a configuration
 * bundle and reads the result code it finishes with: 502 while the SDK counts as not initialised,
 * and 501 once it is, because the test SDK has no licence key and the licence check refuses. The
 * second builds EditPolygonViewModel from the SDK's own processors, waits for the detected
 * polygon, rotates once, saves, and checks the stored document image.
 */
package io.gallero.screens

import android.content.Intent
import io.gallero.sdk.entity.RotationType
import io.gallero.sdk.persistence.PageFileStorage
import io.gallero.sdk.ui.coroutines.DispatchersProvider
import io.gallero.sdk.ui.view.edit.CroppingActivity
import io.gallero.sdk.ui.view.edit.EditPolygonNavigationEvent
import io.gallero.sdk.ui.view.edit.EditPolygonViewModel
import io.gallero.sdk.ui.view.interactor.CropAndRotateUseCase
import io.gallero.sdk.ui.view.interactor.DetectPolygonOnPageUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CroppingScreenTest {

    @Test
    fun answers502NotInitialisedAnd501Initialised() {
        ScreenConfigs.initializeSdk()
        val configuration = ScreenConfigs.croppingConfiguration()
        // The configuration is built first because it stores a page, which needs the initialised
        // SDK; only then is the SDK forgotten for the launch.
        ScreenConfigs.forgetSdk()
        assertEquals(502, launch(CroppingActivity::class.java, Intent().putExtra("CUSTOM_CONFIGURATION", configuration)).resultCode())
        ScreenConfigs.initializeSdk()
        assertEquals(501, launch(CroppingActivity::class.java, Intent().putExtra("CUSTOM_CONFIGURATION", configuration)).resultCode())
    }

    @Test
    fun theDetectedPolygonCropsAndTurnsThePage() {
        ScreenConfigs.initializeSdk()
        val sdk = sdkUi()
        val page = ScreenConfigs.storedPage()
        val viewModel = EditPolygonViewModel(
            page, CropAndRotateUseCase(sdk.pageProcessor()),
            DetectPolygonOnPageUseCase(sdk.contourDetector(), sdk.pageFileStorage()), DispatchersProvider()
        )
        val events = viewModel.recordEvents()
        // The polygon starts out without four corners, so this polls until detection has filled
        // it.
        val polygon = awaitValue { viewModel.polygon.value.takeIf { it.size == 4 } }
        // the document covers about the middle 58% x 70% of the picture
        assertEquals(0.21f, polygon[0].x, 0.05f)
        viewModel.onRotateClick()
        assertEquals(RotationType.ROTATION_90, viewModel.rotation.value)
        viewModel.onSaveClick()
        val saved = awaitValue { events.filterIsInstance<EditPolygonNavigationEvent.Save>().firstOrNull() }.page
        val document = sdk.pageFileStorage().getImage(saved.pageId, PageFileStorage.PageFileType.DOCUMENT)!!
        // turned a quarter: the crop of a wide-ish 640x480 region comes out taller than wide
        assertTrue("${document.width}x${document.height}", document.height > document.width)
    }
}

/*
 * Robolectric tests of the document scanner screen. An SDK marked as not initialised makes the
 * launched activity finish with 502. With the SDK initialised but unlicensed, a document frame is
 * handed to the contour detector frame handler on the screen's camera view; it meets the licence
 * check, and the screen finishes with 501. The last test drives DocumentScannerCameraViewModel
 * directly: one snapped JPEG must produce a CloseSnapping event whose single page has a stored
 * document image.
 */
package io.gallero.screens

import android.Manifest
import io.gallero.sdk.R
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.contourdetector.ContourDetectorFrameHandler
import io.gallero.sdk.ui.coroutines.DispatchersProvider
import io.gallero.sdk.ui.view.camera.DocumentScannerActivity
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraView
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel
import io.gallero.sdk.ui.view.camera.DocumentScannerNavigationEvent
import io.gallero.sdk.ui.view.interactor.FilterDocumentPageUseCase
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DocumentScannerScreenTest {

    @Test
    fun notInitialisedAnswers502() {
        ScreenConfigs.forgetSdk()
        assertEquals(502, launch(DocumentScannerActivity::class.java).resultCode())
    }

    @Test
    fun aFrameMeetsTheRefusingLicenceCheck() {
        ScreenConfigs.initializeSdk()
        // Camera permission is granted before launch so that the screen sets up its camera view,
        // whose attached frame handler the test then reaches.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = launch(DocumentScannerActivity::class.java)
        val camera = activity.findViewById<DocumentScannerCameraView>(R.id.cameraView).binding.galleroCameraView
        camera.getAttachedFrameHandler(ContourDetectorFrameHandler::class.java)!!.handleFrame(documentFrame())
        // The result comes on the main looper after the frame, so this polls until the activity is
        // finishing and then reads its code.
        assertEquals(501, awaitValue { activity.resultCode().takeIf { activity.isFinishing } })
    }

    @Test
    fun aTakenPictureBecomesTheScannedPage() {
        ScreenConfigs.initializeSdk()
        val sdk = sdkUi()
        val viewModel = DocumentScannerCameraViewModel(
            sdk.contourDetector(), SaveTakenPictureUseCase(sdk.draftPagesRepository()), FilterDocumentPageUseCase(sdk.pageProcessor()),
            RemoveDraftPageUseCase(sdk.provideCleaner()), FinalizePagesUseCase(sdk.pageStorageProcessor()), DispatchersProvider()
        )
        val events = viewModel.recordEvents()
        viewModel.pageSnapped(ScreenConfigs.documentJpeg(), CaptureInfo(0, false))
        // With multi-page left as the view model starts, the first picture alone closes snapping.
        val close = awaitValue { events.filterIsInstance<DocumentScannerNavigationEvent.CloseSnapping>().firstOrNull() }
        assertEquals(1, close.snappedPages.size)
        assertNotNull(sdk.pageFileStorage().getImage(close.snappedPages[0].pageId, io.gallero.sdk.persistence.PageFileStorage.PageFileType.DOCUMENT))
    }
}

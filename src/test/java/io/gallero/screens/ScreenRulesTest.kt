/*
 * Robolectric tests of the rules all screens share. Result contracts must turn a result code and
 * intent into a GalleroActivityResult: the screen's value on RESULT_OK, the licence flag on 501,
 * the not-initialised flag on 502, and nothing on cancel. Configurations built with setters must
 * travel in the CUSTOM_CONFIGURATION bundle under their keys, and launched screens must apply them
 * to their views and view models. In multi-page mode the document scanner must keep snapping until
 * it holds the maximum number of pages, and only then close.
 */
package io.gallero.screens

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import io.gallero.sdk.R
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.coroutines.DispatchersProvider
import io.gallero.sdk.ui.entity.workflow.BasicWorkflowStepResult
import io.gallero.sdk.ui.entity.workflow.ScanDocumentPageWorkflowStep
import io.gallero.sdk.ui.view.camera.DocumentScannerActivity
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraView
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel
import io.gallero.sdk.ui.view.camera.DocumentScannerNavigationEvent
import io.gallero.sdk.ui.view.camera.configuration.DocumentScannerConfiguration
import io.gallero.sdk.ui.view.edit.CroppingActivity
import io.gallero.sdk.ui.view.edit.configuration.CroppingConfiguration
import io.gallero.sdk.ui.view.interactor.FilterDocumentPageUseCase
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase
import io.gallero.sdk.ui.view.multiple_objects.MultipleObjectsDetectorActivity
import io.gallero.sdk.ui.view.multiple_objects.configuration.MultipleObjectsDetectorConfiguration
import io.gallero.sdk.ui.view.workflow.WorkflowScannerActivity
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ScreenRulesTest {

    /**
     * Read on each use, so it returns the application of the test that is running.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Runs one screen's extractResult through four cases; extract wraps the screen's static
     * function so that different result types share one check. The error codes come with no intent
     * and leave the result null, and cancel returns null even when the intent holds a result.
     */
    private fun assertCodes(extract: (Int, Intent?) -> GalleroActivityResult<*>, ok: Intent, expected: Any) {
        with(extract(Activity.RESULT_OK, ok)) { assertEquals(expected, result); assertFalse(isLicenseInvalid || sdkIsNotInitialized) }
        with(extract(501, null)) { assertNull(result); assertTrue(isLicenseInvalid); assertFalse(sdkIsNotInitialized) }
        with(extract(502, null)) { assertNull(result); assertTrue(sdkIsNotInitialized); assertFalse(isLicenseInvalid) }
        assertNull(extract(Activity.RESULT_CANCELED, ok).result)
    }

    @Test
    fun resultContractsReadWhatTheScreensReturn() {
        val pages = listOf(Page(pageId = "a"), Page(pageId = "b"))
        assertCodes({ c, i -> DocumentScannerActivity.extractResult(c, i) }, Intent().putExtra("rtuResult", pages.toTypedArray()), pages)
        assertCodes({ c, i -> MultipleObjectsDetectorActivity.extractResult(c, i) }, Intent().putExtra("rtuResult", pages.toTypedArray()), pages)
        // Cropping returns a single page, so it is put as one Parcelable rather than an array.
        assertCodes({ c, i -> CroppingActivity.extractResult(c, i) }, Intent().putExtra("rtuResult", pages[0] as android.os.Parcelable), pages[0])
        val results = arrayListOf(BasicWorkflowStepResult(ScanDocumentPageWorkflowStep(), pages[1]))
        // Workflow results travel as a parcelable ArrayList of step results under the same
        // rtuResult key.
        assertCodes({ c, i -> WorkflowScannerActivity.extractResult(c, i) }, Intent().putParcelableArrayListExtra("rtuResult", results), results)
    }

    @Test
    fun configurationsTravelUnderTheirKeys() {
        val document = DocumentScannerActivity.ResultContract().createIntent(context, DocumentScannerConfiguration().apply { setMultiPageEnabled(true) })
        assertEquals(true, document.getBundleExtra("CUSTOM_CONFIGURATION")!!.getSerializable("multiPageEnabled"))
        val objects = MultipleObjectsDetectorActivity.ResultContract().createIntent(context, MultipleObjectsDetectorConfiguration().apply { setMaxNumberOfPages(3) })
        // setMaxNumberOfPages writes the maxNumberOfObjects key, and the value comes back as an
        // Int.
        assertEquals(3, objects.getBundleExtra("CUSTOM_CONFIGURATION")!!.getSerializable("maxNumberOfObjects"))
        val cropping = CroppingActivity.ResultContract().createIntent(context, CroppingConfiguration().apply { setDoneButtonTitle("Crop") })
        assertEquals("Crop", cropping.getBundleExtra("CUSTOM_CONFIGURATION")!!.getSerializable("DoneButtonTitle"))
        // The workflow screen takes its configuration and its Workflow together; the configuration
        // goes into the bundle and the workflow into its own WORKFLOW extra.
        val workflow = WorkflowScannerActivity.ResultContract().createIntent(
            context, WorkflowScannerActivity.InputParams(WorkflowScannerConfiguration().apply { setFlashEnabled(true) }, ScreenConfigs.documentWorkflow())
        )
        assertEquals(true, workflow.getBundleExtra("CUSTOM_CONFIGURATION")!!.getSerializable("flashEnabled"))
        assertEquals(1, workflow.getParcelableExtra<io.gallero.sdk.ui.entity.workflow.Workflow>("WORKFLOW")!!.steps.size)
    }

    @Test
    fun theScreensApplyTheirConfiguration() {
        ScreenConfigs.initializeSdk()
        // The intent comes from the screen's own ResultContract, so this checks that the screen
        // reads what the contract writes.
        val document = launch(DocumentScannerActivity::class.java, DocumentScannerActivity.ResultContract().createIntent(context, DocumentScannerConfiguration().apply {
            setMultiPageEnabled(true); setCancelButtonTitle("Close"); setFlashButtonHidden(true)
        }))
        assertTrue(document.cameraViewModel.multiPage.value)
        val view = document.findViewById<DocumentScannerCameraView>(R.id.cameraView).binding
        assertEquals("Close", view.cancelBtn.text.toString())
        assertEquals(View.GONE, view.flashBtn.visibility)
        // Cropping is launched from newIntent's bundle placed in a plain Intent; launch points
        // that Intent at the activity class.
        val cropping = launch(CroppingActivity::class.java, Intent().putExtra("CUSTOM_CONFIGURATION",
            CroppingActivity.newIntent(context, CroppingConfiguration().apply { setPage(ScreenConfigs.storedPage()); setDoneButtonTitle("Crop"); setRotateButtonHidden(true) })
                .getBundleExtra("CUSTOM_CONFIGURATION")))
        assertEquals("Crop", cropping.findViewById<TextView>(R.id.done).text.toString())
        assertEquals(View.GONE, cropping.findViewById<View>(R.id.rotate).visibility)
    }

    @Test
    fun multiPageClosesAtTheMaximumNumberOfPages() {
        ScreenConfigs.initializeSdk()
        val sdk = sdkUi()
        val viewModel = DocumentScannerCameraViewModel(
            sdk.contourDetector(), SaveTakenPictureUseCase(sdk.draftPagesRepository()), FilterDocumentPageUseCase(sdk.pageProcessor()),
            RemoveDraftPageUseCase(sdk.provideCleaner()), FinalizePagesUseCase(sdk.pageStorageProcessor()), DispatchersProvider()
        )
        // Both settings come before the first picture, so the maximum of 2 applies from the start.
        viewModel.setMultiPageEnabled(true)
        viewModel.setMaxNumberOfPages(2)
        val events = viewModel.recordEvents()
        viewModel.pageSnapped(ScreenConfigs.documentJpeg(), CaptureInfo(0, false))
        // The first page counts as done only once snappedPages holds it and processing has
        // finished; with one of two pages, no event may have been sent yet.
        awaitValue { viewModel.snappedPages.value.size.takeIf { it == 1 && !viewModel.pictureProcessing.value } }
        assertTrue(events.isEmpty())
        // The second picture reaches the maximum of 2, which closes snapping with both pages.
        viewModel.pageSnapped(ScreenConfigs.documentJpeg(), CaptureInfo(0, true))
        assertEquals(2, awaitValue { events.filterIsInstance<DocumentScannerNavigationEvent.CloseSnapping>().firstOrNull() }.snappedPages.size)
    }
}

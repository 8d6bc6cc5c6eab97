/*
 * Robolectric tests of the workflow scanner screen. The first test launches the screen
 * uninitialised for 502. It then launches it initialised with camera permission, hands a document
 * frame to the WorkflowFrameHandler attached to its camera view, and expects 501 from the refusing
 * licence check. The second test uses a two-step workflow: after a picture for the first step, the
 * finder must show the second step's title and the shutter must be visible again. The third drives
 * WorkflowCameraViewModel directly with a one-step workflow and expects a FinishWorkflow event
 * holding one result per step.
 */
package io.gallero.screens

import android.Manifest
import android.content.Intent
import android.view.View
import io.gallero.sdk.R
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.ui.coroutines.DispatchersProvider
import io.gallero.sdk.ui.entity.workflow.ContourDetectorWorkflowStepResult
import io.gallero.sdk.ui.entity.workflow.ScanDocumentPageWorkflowStep
import io.gallero.sdk.ui.entity.workflow.Workflow
import io.gallero.sdk.ui.entity.workflow.WorkflowScannersFactory
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase
import io.gallero.sdk.ui.view.interactor.SaveCameraFrameUseCase
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase
import io.gallero.sdk.ui.view.interactor.WorkflowDetectionUseCase
import io.gallero.sdk.ui.view.workflow.WorkflowCameraFragment
import io.gallero.sdk.ui.view.workflow.WorkflowCameraView
import io.gallero.sdk.ui.view.workflow.WorkflowCameraViewModel
import io.gallero.sdk.ui.view.workflow.WorkflowScannerActivity
import io.gallero.sdk.ui.view.workflow.WorkflowScannerNavigationEvent
import io.gallero.sdk.ui.view.workflow.camera.WorkflowFrameHandler
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WorkflowScreenTest {

    /**
     * Builds a fresh intent for each launch through the screen's ResultContract, with a default
     * configuration and the one-step document workflow.
     */
    private fun intent() = WorkflowScannerActivity.ResultContract().createIntent(
        RuntimeEnvironment.getApplication(),
        WorkflowScannerActivity.InputParams(io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfiguration(), ScreenConfigs.documentWorkflow())
    )

    @Test
    fun answers502NotInitialisedAnd501OnAFrameInitialised() {
        ScreenConfigs.forgetSdk()
        // A screen that finishes in onCreate is not started further, so its result code is already
        // set here.
        assertEquals(502, launch(WorkflowScannerActivity::class.java, intent()).resultCode())
        ScreenConfigs.initializeSdk()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = launch(WorkflowScannerActivity::class.java, intent())
        val camera = activity.findViewById<WorkflowCameraView>(R.id.workflowCameraView).binding.galleroCameraView
        camera.getAttachedFrameHandler(WorkflowFrameHandler::class.java)!!.handleFrame(documentFrame())
        // The refusal arrives on the main looper, so this polls until the activity is finishing.
        assertEquals(501, awaitValue { activity.resultCode().takeIf { activity.isFinishing } })
    }

    @Test
    fun theShutterComesBackForTheNextStep() {
        ScreenConfigs.initializeSdk()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val workflow = Workflow(listOf(ScanDocumentPageWorkflowStep(title = "Front"), ScanDocumentPageWorkflowStep(title = "Back")))
        val activity = launch(WorkflowScannerActivity::class.java, WorkflowScannerActivity.ResultContract().createIntent(
            RuntimeEnvironment.getApplication(), WorkflowScannerActivity.InputParams(WorkflowScannerConfiguration(), workflow)))
        // The camera fragment is found by the tag the screen gives it, and its view model is then
        // fed directly.
        val fragment = activity.supportFragmentManager.findFragmentByTag("CameraFragmentTAG") as WorkflowCameraFragment
        val view = activity.findViewById<WorkflowCameraView>(R.id.workflowCameraView).binding
        // the picture the camera hands the view after the shutter, as its picture callback does
        fragment.workflowCameraViewModel.pageSnapped(ScreenConfigs.documentJpeg(), CaptureInfo(0, true))
        // The finder title changing to "Back" shows that the workflow has moved to the second
        // step; only then is the shutter checked.
        awaitValue { view.finderTitle.text.takeIf { it == "Back" } }
        assertEquals(View.VISIBLE, view.shutterBtn.visibility)
    }

    @Test
    fun aTakenPictureFinishesTheDocumentStep() {
        ScreenConfigs.initializeSdk()
        val sdk = sdkUi()
        val scanners = WorkflowScannersFactory(RuntimeEnvironment.getApplication(), null, null)
        val viewModel = WorkflowCameraViewModel(
            scanners, SaveTakenPictureUseCase(sdk.draftPagesRepository()), SaveCameraFrameUseCase(sdk.draftPagesRepository()),
            WorkflowDetectionUseCase(scanners), RemoveDraftPageUseCase(sdk.provideCleaner()), FinalizePagesUseCase(sdk.pageStorageProcessor()),
            DispatchersProvider()
        )
        val events = viewModel.recordEvents()
        val workflow = ScreenConfigs.documentWorkflow()
        // The workflow has to be set before the picture so that the view model has a step for the
        // picture to belong to.
        viewModel.setWorkflow(workflow)
        viewModel.pageSnapped(ScreenConfigs.documentJpeg(), CaptureInfo(0, true))
        val finish = awaitValue { events.filterIsInstance<WorkflowScannerNavigationEvent.FinishWorkflow>().firstOrNull() }
        // There is one result per step, in the workflow's order: here exactly the one document
        // step.
        assertEquals(workflow.steps, finish.workflowResults.map { it.step })
        assertNotNull((finish.workflowResults[0] as ContourDetectorWorkflowStepResult).capturedPage)
    }
}

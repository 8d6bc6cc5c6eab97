package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.ui.entity.workflow.Workflow
import io.gallero.sdk.ui.entity.workflow.WorkflowScannersFactory
import io.gallero.sdk.ui.entity.workflow.WorkflowStep
import io.gallero.sdk.ui.entity.workflow.WorkflowStepError
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.workflow.camera.WorkflowFrameHandler

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Contract between the workflow camera screen and its view model. The view forwards user and
 * camera events through the ViewModel methods and renders the state it exposes.
 */
interface IWorkflowCameraView {

    /**
     * StateFlow members always hold a current value, so a view attached late reads the latest
     * camera, flash and processing state at once. SharedFlow members such as beepFlow and
     * workflowStepError carry one-off events. How many past events a late collector sees depends
     * on the implementing flow's replay setting.
     */
    interface ViewModel {
        /**
         * Provides step-by-step workflow and scanner parameters
         */
        val workflowScannersFactory: WorkflowScannersFactory

        /**
         * Notify whether an error is being processed
         */
        val errorProcessing: StateFlow<Boolean>

        /**
         * Notify about progress of processing of the captured picture
         */
        val pictureProcessing: StateFlow<Boolean>

        /**
         * Notify about camera is opened
         */
        val cameraOpened: StateFlow<Boolean>

        /**
         * Notify about flash is enabled or disabled
         */
        val flash: StateFlow<Boolean>

        /**
         * Notify if shutter sound is enabled or disabled
         */
        val shutterSoundEnabled: StateFlow<Boolean>

        /**
         * Flow that triggers a beep signal
         */
        val beepFlow: SharedFlow<Unit>

        /**
         * Notify about frame procedure result
         */
        val frameDataFlow: SharedFlow<WorkflowFrameHandler.DetectedFrameData>

        /**
         * State counterpart of setIgnoreBadAspectRatio. As a StateFlow it always has a value.
         */
        val ignoreBadAspectRatio: StateFlow<Boolean>

        /**
         * Flow that notifies about workflow step errors
         */
        val workflowStepError: SharedFlow<WorkflowStepError>

        /**
         * Flow of the current workflow step
         */
        val currentStep: SharedFlow<WorkflowStep>


        /**
         * Set current [Workflow]
         */
        fun setWorkflow(workflow: Workflow)

        /**
         * Trigger for the mode aspect ratio handling is changed
         */
        fun setIgnoreBadAspectRatio(value: Boolean)

        /**
         * Consumer of camera's license error state
         */
        fun onLicenseInvalid()

        /**
         * Consumer of the event that an error dialog was dismissed.
         */
        fun onErrorDialogClosed()

        /**
         * Consumer of any frame detecting result
         */
        fun onNewDetectionResult(detectedFrameData: WorkflowFrameHandler.DetectedFrameData)

        /**
         * Consumer of camera opened event
         */
        fun onCameraOpened()

        /**
         * Consumer of cancel button click event
         */
        fun onCancelClicked()

        /**
         * Consumer of flash's button click event
         */
        fun onFlashClicked()

        /**
         * Consumer of scanner page snap and cropping result event
         */
        fun pageSnapped(imageData: ByteArray, captureInfo: CaptureInfo)
    }

    /**
     * Attach [IPermissionViewModel]
     */
    fun attachPermissionViewModel(permissionViewModel: IPermissionViewModel)

    /**
     * Attach [ViewModel]
     */
    fun attachViewModel(viewModel: ViewModel)

    /**
     * Set custom [CameraModule] for camera configuration handling
     */
    fun setCameraModule(cameraModule: CameraModule)

    /**
     * Set camera orientation mode
     */
    fun setCameraOrientationMode(mode: CameraOrientationMode)

    /**
     * Set camera preview mode
     */
    fun setCameraPreviewMode(mode: CameraPreviewMode)
}

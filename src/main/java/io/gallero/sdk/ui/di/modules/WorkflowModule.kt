/*
 * Builds the fragment-scoped workflow camera setup: a scanners factory configured from the
 * module's constructor arguments, and the workflow camera view model. That view model receives the
 * factory together with the page-saving, detection, draft-removal and finalization use cases. Data
 * flows from the module's fields into the scanners factory, and then into the view model, which is
 * registered in the view-model map under its class key.
 */
package io.gallero.sdk.ui.di.modules

import android.app.Application
import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.entity.workflow.WorkflowScanner
import io.gallero.sdk.ui.entity.workflow.WorkflowScannersFactory
import io.gallero.sdk.ui.entity.workflow.WorkflowStep
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase
import io.gallero.sdk.ui.view.interactor.SaveCameraFrameUseCase
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase
import io.gallero.sdk.ui.view.interactor.WorkflowDetectionUseCase
import io.gallero.sdk.ui.view.workflow.WorkflowCameraViewModel
import java.util.HashMap

@Module
class WorkflowModule(
    private val customWorkflowScanners: HashMap<Class<out WorkflowStep>, Class<out WorkflowScanner>> = hashMapOf(),
    private val acceptedAngleScore: Double?,
    private val acceptedSizeScore: Double?
) {
    @PerFragment
    @Provides
    internal fun provideWorkflowScannersFactory(
        application: Application
    ): WorkflowScannersFactory {
        val workFlowScannersFactory = WorkflowScannersFactory(
            context = application,
            acceptedAngleScore = acceptedAngleScore,
            acceptedSizeScore = acceptedSizeScore
        )
        // Custom scanners are added after the factory is built and before it is returned, so the
        // view model only ever receives the factory with them already registered.
        workFlowScannersFactory.addScanners(customWorkflowScanners)
        return workFlowScannersFactory
    }

    @IntoMap
    @ViewModelKey(WorkflowCameraViewModel::class)
    @PerFragment
    @Provides
    fun provideWorkflowCameraViewModel(
        workflowScannersFactory: WorkflowScannersFactory,
        saveTakenPictureUseCase: SaveTakenPictureUseCase,
        saveCameraFrameUseCase: SaveCameraFrameUseCase,
        workflowDetectionUseCase: WorkflowDetectionUseCase,
        removeDraftPageUseCase: RemoveDraftPageUseCase,
        finalizePagesUseCase: FinalizePagesUseCase,
        dispatchersProvider: IDispatchersProvider,
    ): ViewModel {
        return WorkflowCameraViewModel(
            workflowScannersFactory = workflowScannersFactory,
            saveTakenPictureUseCase = saveTakenPictureUseCase,
            saveCameraFrameUseCase = saveCameraFrameUseCase,
            workflowDetectionUseCase = workflowDetectionUseCase,
            removeDraftPageUseCase = removeDraftPageUseCase,
            finalizePagesUseCase = finalizePagesUseCase,
            dispatchersProvider = dispatchersProvider,
        )
    }
}

package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.utils.CommonNavigationEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * This class provides the lambda function of the .catch function in the [WorkflowCameraViewModel] finalizePages method for the ERROR case.
 */
internal class FinalizePagesErrorLambda(private val model: WorkflowCameraViewModel) {

    @Suppress("UNUSED_PARAMETER", "RedundantSuspendModifier") //flow is required for compilation
    suspend fun invoke(
        flow: FlowCollector<Unit>,
        e: Throwable
    ) {
        model.logger.logException(e)
        // Cached pages are removed only when cleanupOnCancel is set. After logging, the screen is
        // cancelled either way.
        if (model.cleanupOnCancel) {
            model.removeCachedPages()
        }
        model.navigate(CommonNavigationEvent.Cancel)
    }
}

package io.gallero.sdk.ui.view.workflow

import kotlinx.coroutines.flow.FlowCollector

/**
 * This class provides the lambda function of the .catch function in the [WorkflowCameraViewModel] removeCachedPages method for the ERROR case.
 */
internal class RemoveCachedPagesErrorLambda(private val model: WorkflowCameraViewModel) {
    @Suppress("UNUSED_PARAMETER", "RedundantSuspendModifier") //flow is required for compilation
    suspend fun invoke(
        flow: FlowCollector<Unit>,
        e: Throwable
    ) {
        // The error is only logged and swallowed, so a failed removal neither cancels nor
        // navigates.
        model.logger.logException(e)
    }
}

/*
 * Runs page finalization as a flow. A failure goes to FinalizePagesErrorLambda, which cancels the
 * workflow, and each successful emission goes to FinalizeResultCollector, which finishes it.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.persistence.Page
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

/**
 * This class provides the lambda implementation of the [WorkflowCameraViewModel] finalizePages method functionality.
 */
internal class FinalizePagesLambda(
    private val model: WorkflowCameraViewModel,
    private val pagesToFinalize: ArrayList<Page>
) {
    @Suppress("RedundantSuspendModifier")
    suspend fun invoke() {
        // flowOn moves only the upstream finalize call and catch to the background dispatcher. The
        // collector still runs in the caller's context, and catch never sees exceptions thrown by
        // the collector.
        model.finalizePagesUseCase.finalizePages(pagesToFinalize)
            .catch(FinalizePagesErrorLambda(model)::invoke)
            .flowOn(model.dispatchersProvider.background)
            .collect(FinalizeResultCollector(model))
    }
}

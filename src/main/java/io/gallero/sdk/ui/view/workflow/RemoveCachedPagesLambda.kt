/*
 * Removes the given draft pages through the use case flow and logs any failure instead of
 * rethrowing it.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.persistence.Page
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

/**
 * This class provides the lambda implementation of the [WorkflowCameraViewModel] removeCachedPages -> removeDraftPageUseCase.removeDraftPages(pages) functionality.
 */
internal class RemoveCachedPagesLambda(
    private val model: WorkflowCameraViewModel,
    private val pages: List<Page>
) {
    @Suppress("RedundantSuspendModifier")
    suspend fun invoke() {
        // collect() with no action only drives the flow to completion. After catch logs an error,
        // the flow completes normally, so invoke returns without throwing.
        model.removeDraftPageUseCase.removeDraftPages(pages)
            .catch(RemoveCachedPagesErrorLambda(model)::invoke)
            .collect()
    }
}

/*
 * Flow catch handler that only logs the thrown exception; the collector is unused, so the flow
 * simply ends after the error.
 */
package io.gallero.sdk.ui.view.workflow

import kotlinx.coroutines.flow.FlowCollector

internal class RestartCurrentStepErrorLogger2(val model: WorkflowCameraViewModel) :
    suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        model.logger.logException(e)
    }
}

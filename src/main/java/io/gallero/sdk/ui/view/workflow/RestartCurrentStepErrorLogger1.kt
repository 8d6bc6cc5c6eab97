/*
 * Flow catch handler that only logs the thrown exception and never uses the collector, so nothing
 * is emitted after the error.
 */
package io.gallero.sdk.ui.view.workflow

import kotlinx.coroutines.flow.FlowCollector

internal class RestartCurrentStepErrorLogger1(val model: WorkflowCameraViewModel) :
    suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        model.logger.logException(e)
    }
}

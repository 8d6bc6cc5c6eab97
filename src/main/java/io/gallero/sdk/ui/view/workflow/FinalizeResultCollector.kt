/*
 * On each emission of the finalize flow, navigates to finish the workflow with the cached result
 * of every step that has one.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.entity.workflow.WorkflowStep
import io.gallero.sdk.ui.entity.workflow.WorkflowStepResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * This class provides the lambda function of the finalizePages.collect functionality for the SUCCESS case.
 */
class FinalizeResultCollector(private val model: WorkflowCameraViewModel) : FlowCollector<Unit> {

    @Suppress("RedundantSuspendModifier")
    override suspend fun emit(value: Unit) {
        val workflow = model.workflow
        // Results follow the order of workflow.steps and skip steps with no cached result. For
        // example, steps A, B and C with only A and C cached give [resultA, resultC].
        model.navigate(
            WorkflowScannerNavigationEvent.FinishWorkflow(
                workflow,
                model.workflow.steps.filter { model.stepsCache.stepResults[it] != null }
                    .map { model.stepsCache.stepResults[it]!! }
            )
        )
    }
}

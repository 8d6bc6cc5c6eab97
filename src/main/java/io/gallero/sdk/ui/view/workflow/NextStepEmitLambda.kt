/*
 * Emits the cached current step to currentStep and throws when none is cached.
 */
package io.gallero.sdk.ui.view.workflow

internal class NextStepEmitLambda(private val model: WorkflowCameraViewModel) {

    @Suppress("RedundantSuspendModifier")
    suspend fun invoke() {
        model.currentStep.emit(model.stepsCache.currentStep!!)
    }
}

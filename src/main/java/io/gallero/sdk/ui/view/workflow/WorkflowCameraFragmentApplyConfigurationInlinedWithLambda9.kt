/*
 * Forwards the configured document image size limit, a PageStorageProcessor.Configuration.Size, to
 * the fragment's view model.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.persistence.PageStorageProcessor
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class DocumentImageSizeLimitBlock(
    private val params: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment
) : Function1<Any, Unit> {
    /**
     * The Size object is passed through unchanged, and an entry of any other type throws at the
     * cast.
     */
    override operator fun invoke(it: Any) {
        fragment.workflowCameraViewModel.setDocumentImageSizeLimit(fragment.cameraConfiguration[this.params.key] as PageStorageProcessor.Configuration.Size)
    }
}

package io.gallero.sdk.ui.view.interactor

import io.gallero.sdk.persistence.Page
import io.gallero.sdk.persistence.PageStorageProcessor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take
import javax.inject.Inject

class FinalizePagesUseCase @Inject constructor(
    private val pageStorageProcessor: PageStorageProcessor,
) {

    /**
     * Nothing runs until the flow is collected. A throw on one page skips later pages and the
     * emit.
     */
    fun finalizePages(pages: List<Page>): Flow<Unit> = flow {
        pages.forEach { pageStorageProcessor.finalizeDraftPage(it) }
        emit(Unit)
    }.take(1) // Make sure that this flow will always emit only once
    // and the coroutine is terminated and closed

}

package io.gallero.sdk.ui.view.interactor

import io.gallero.sdk.persistence.Page
import io.gallero.sdk.persistence.cleanup.Cleaner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take
import javax.inject.Inject

internal class RemovePageUseCase @Inject constructor(
    private val cleaner: Cleaner,
) {

    /**
     * This uses cleanUpPagesData rather than the draft cleanup. A single page goes through the
     * list call.
     */
    fun removePage(page: Page): Flow<Unit> = flow {
        cleaner.cleanUpPagesData(listOf(page))
        emit(Unit)
    }.take(1) // Make sure that this flow will always emit only once
    // and the coroutine is terminated and closed

    fun removePages(pages: List<Page>): Flow<Unit> = flow {
        // Unit follows cleanup, so collectors can treat it as completion. A throw skips the emit.
        cleaner.cleanUpPagesData(pages)
        emit(Unit)
    }.take(1) // Make sure that this flow will always emit only once
    // and the coroutine is terminated and closed

}

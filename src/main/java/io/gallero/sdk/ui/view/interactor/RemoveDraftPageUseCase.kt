package io.gallero.sdk.ui.view.interactor

import io.gallero.sdk.persistence.Page
import io.gallero.sdk.persistence.cleanup.Cleaner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take
import javax.inject.Inject

class RemoveDraftPageUseCase @Inject constructor(
    private val cleaner: Cleaner,
) {

    /**
     * A single page is wrapped in a list so it uses the same draft cleanup call.
     */
    fun removeDraftPage(page: Page): Flow<Unit> = flow {
        cleaner.cleanUpDraftPagesData(listOf(page))
        emit(Unit)
    }.take(1) // Make sure that this flow will always emit only once
    // and the coroutine is terminated and closed

    fun removeDraftPages(pages: List<Page>): Flow<Unit> = flow {
        // Unit is emitted only after cleanup returns. If cleanup throws, nothing is emitted.
        cleaner.cleanUpDraftPagesData(pages)
        emit(Unit)
    }.take(1) // Make sure that this flow will always emit only once
    // and the coroutine is terminated and closed

}

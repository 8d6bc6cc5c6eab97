/*
 * Wraps PageProcessor.applyFilter in a cold flow that, when collected, filters the page and emits
 * the resulting page once.
 */
package io.gallero.sdk.ui.view.interactor

import io.gallero.sdk.docprocessing.PageProcessor
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.process.ImageFilterType

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

class FilterDocumentPageUseCase @Inject constructor(private val pageProcessor: PageProcessor) {
    /**
     * The filter runs again on each new collection.
     */
    fun applyFilter(page: Page, imageFilterType: ImageFilterType): Flow<Page> = flow {
        emit(pageProcessor.applyFilter(page, imageFilterType))
    }.take(1)
}

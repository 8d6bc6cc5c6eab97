/*
 * Erases each page's stored data in list order through the page storage processor. Stored pages
 * and drafts use separate erase calls, and an empty list does nothing.
 */
package io.gallero.sdk.persistence.cleanup

import io.gallero.sdk.persistence.Page
import io.gallero.sdk.persistence.PageStorageProcessor

/**
 * Removes the stored files of pages and draft pages.
 */
class Cleaner(private val pageStorageProcessor: PageStorageProcessor) {

    fun cleanUpPagesData(pages: List<Page>) {
        pages.forEach { pageStorageProcessor.erasePageData(it) }
    }

    fun cleanUpDraftPagesData(pages: List<Page>) {
        pages.forEach { pageStorageProcessor.eraseDraftPageData(it) }
    }
}

/*
 * Keeps the base class's page storage behaviour but resolves its pages folder through
 * DocumentStoreStrategy.sdkDirectory. Drafts therefore follow the same custom-path or default rule
 * and move along when that path changes.
 */
package io.gallero.sdk.persistence

import android.app.Application
import android.content.SharedPreferences
import java.io.File
import java.io.IOException

/**
 * Keeps pages that are not yet finalized, in "snapping_draft_pages" beside the stored pages.
 */
class DraftPageStorage(
        private val application: Application,
        private val preferences: SharedPreferences,
        pageStorageSettings: PageStorageSettings
) : PageStorageBase(pageStorageSettings) {

    @Throws(IOException::class)
    override fun getPagesDirectory(): File =
            DocumentStoreStrategy.sdkDirectory(application, preferences, DRAFT_PAGES_DIR_NAME)

    private companion object {
        const val DRAFT_PAGES_DIR_NAME = "snapping_draft_pages"
    }
}
